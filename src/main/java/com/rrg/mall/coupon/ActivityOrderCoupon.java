/*
 * Lists the order's available coupons that the caller passes in, marks the currently chosen one,
 * and returns the user's choice. A tap returns the row position together with the coupon's amount,
 * title and id. The "not use" button returns only position -1. Both paths finish with
 * SkipResult.SUCCESS, so the caller tells them apart by layoutPosition.
 */
package com.rrg.mall.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rrg.mall.R;
import com.rrg.mall.parcelable.OrderCouponsBean;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.base.tools.skip.SkipResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 选择订单优惠券：当前选中的一张有标记；返回 layoutPosition（-1 为不使用）及所选优惠券的金额、标题、id
 */
public class ActivityOrderCoupon extends BaseActivity {

    /**
     * Position of the coupon already chosen; each row's index is compared with it while binding,
     * and -1 matches no row.
     */
    private int layoutPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rrg_activity_order_coupon);
        setTitleText("选择优惠券");

        ArrayList<OrderCouponsBean> coupons = getIntent().getParcelableArrayListExtra("orderCoupons");
        // Defaults to 0 when the extra is missing, so the first coupon then shows as chosen.
        layoutPosition = getIntent().getIntExtra("layoutPosition", 0);

        RecyclerView recycler = findViewById(R.id.coupon_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<OrderCouponsBean, BaseViewHolder> adapter = new BaseQuickAdapter<OrderCouponsBean, BaseViewHolder>(R.layout.rrg_item_order_coupon, coupons) {
            @Override
            protected void convert(BaseViewHolder helper, OrderCouponsBean item) {
                helper.setText(R.id.coupon_amount, "¥" + item.getAmount());
                helper.setText(R.id.coupon_title, item.getTitle());
                helper.setText(R.id.coupon_des, item.getDes());
                // Start and end arrive as second counts in text; each is formatted by getDate and
                // the two are joined with " - ".
                helper.setText(R.id.coupon_time, getDate(item.getStime()) + " - " + getDate(item.getEtime()));
                // indexOf relies on equals, which OrderCouponsBean does not override, so rows are
                // matched by object identity.
                helper.setVisible(R.id.coupon_check, getData().indexOf(item) == layoutPosition);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderCouponsBean coupon = (OrderCouponsBean) adapter.getData().get(position);
                Intent data = new Intent();
                // The caller can pass this back as layoutPosition next time to restore the mark.
                data.putExtra("layoutPosition", position);
                data.putExtra("orderCouponAmount", coupon.getAmount());
                data.putExtra("orderCouponTitle", coupon.getTitle());
                data.putExtra("orderCouponId", coupon.getId());
                setResult(SkipResult.SUCCESS, data);
                finish();
            }
        });
        recycler.setAdapter(adapter);

        // 不使用优惠券
        findViewById(R.id.coupon_not_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only layoutPosition is returned here; the amount, title and id extras are
                // absent.
                setResult(SkipResult.SUCCESS, new Intent().putExtra("layoutPosition", -1));
                finish();
            }
        });
    }

    // 秒 -> 日期
    private static String getDate(String seconds) {
        // Multiplies in long: 2,000,000,000 seconds becomes 2,000,000,000,000 ms, which int
        // arithmetic would overflow. The text uses Locale.CHINA and the device time zone.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(ToolsText.getInt(seconds) * 1000L));
    }
}
