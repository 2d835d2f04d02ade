package com.velnemex.base.enu;

/**
 * 列表底部“更多”的状态
 */
public enum EnumListMore {
    NONE,       // 没有更多（隐藏）
    SUCCEED,    // 本页加载完成，可能还有
    LOADING,    // 加载中
    ERROR       // 加载失败，点击重试
}
