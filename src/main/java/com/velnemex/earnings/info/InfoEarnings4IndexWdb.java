package com.velnemex.earnings.info;

/**
 * 收益首页（template/riches、specialView/viphtyg），与 v4 同样的数据
 */
public class InfoEarnings4IndexWdb extends InfoEarnings4Index {
}
