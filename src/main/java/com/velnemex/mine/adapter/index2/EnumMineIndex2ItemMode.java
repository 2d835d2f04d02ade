/*
 * Row kinds of the personal center list; their ordinals act as RecyclerView view types.
 */
package com.velnemex.mine.adapter.index2;

/**
 * 个人中心的行：用户块、两列按钮、整行按钮
 */
public enum EnumMineIndex2ItemMode {
    USER,
    GRID,
    LIST
}
