/*
 * Reuses every row type and binding of AdapterEarningsIndex4 unchanged and only adds a
 * constructor.
 */
package com.velnemex.earnings.adapter.index2;

/**
 * 收益首页（积分商城、海豚）：与 v4 同样的行，数据为 InfoEarnings4IndexWdb
 */
public class AdapterEarningsIndex4Wdb extends AdapterEarningsIndex4 {

    public AdapterEarningsIndex4Wdb(OnEarningsIndex4ItemClickListener listener) {
        super(listener);
    }
}
