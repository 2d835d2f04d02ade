/*
 * Tests the order confirmation screen against MallApi's buyer state. open builds the screen from a
 * goods id or cart ids and waits for the quantity label. Coupon picks go through the real coupon
 * activity, whose result is handed back with receiveResult. Totals are checked as the shown
 * payable amount after shipping and coupon. Placing the order is checked through the pay intent
 * the screen starts and the order the server records. setUp logs in and clears all buyers, so
 * addresses come only from AddressTest.addAddress calls.
 */
package com.velnemex.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rrg.mall.coupon.ActivityOrderCoupon;
import com.rrg.mall.parcelable.OrderCouponsBean;
import com.velnemex.base.tools.Tools;
import com.velnemex.mall.UI.OrderConfirmActivity;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import shopstub.MallApi;

import static com.velnemex.mall.Rows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    private OrderConfirmActivity order;

    @Before
    public void setUp() {
        Shop.fresh();
        Shop.login(Shop.PHONE);
        Shop.server().state(MallApi.class).buyers.clear();
    }

    private static MallApi.Buyer buyer() {
        return Shop.server().state(MallApi.class).buyer(Shop.server(), Shop.PHONE);
    }

    /**
     * key is "goods_id" or "cart_ids"; a null quantity leaves that extra out, and counted is the
     * item count the label must show before the screen counts as loaded.
     */
    private OrderConfirmActivity open(String key, String value, String quantity, String counted) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class).putExtra(key, value);
        if (quantity != null) {
            intent.putExtra("quantity", quantity);
        }
        order = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // Waiting on this label makes sure the order data has arrived before any assertion reads
        // the screen.
        awaitText(R.id.buy9580_quantity, "共" + counted + "商品 合计：");
        return order;
    }

    private String text(int id) {
        return ((TextView) order.findViewById(id)).getText().toString();
    }

    private void awaitText(final int id, final String value) {
        // Polls until the text matches, because labels change after server replies.
        Shop.await(() -> value.equals(text(id)));
    }

    private ShadowActivity.IntentForResult toCoupons() {
        order.findViewById(R.id.to_coupons).performClick();
        // Returns the coupon screen's start request; the caller builds that screen itself.
        return shadowOf(order).getNextStartedActivityForResult();
    }

    /** Opens the coupon screen, taps the coupon at position and hands its result back. */
    private void pickCoupon(int position) {
        ShadowActivity.IntentForResult toCoupon = toCoupons();
        ActivityOrderCoupon coupons = Robolectric.buildActivity(ActivityOrderCoupon.class, toCoupon.intent).setup().get();
        row(coupons.findViewById(R.id.coupon_recycler), position).performClick();
        // Whatever result code and intent the coupon screen set when finishing go back to the
        // order unchanged.
        shadowOf(order).receiveResult(toCoupon.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    @Test
    public void orderIsConfirmedChangedGivenACouponAndBuilt() {
        AddressTest.addAddress("张三", "1");
        open("goods_id", "2", "2", "2");
        // 45.00 x 2 + 运费 8.00，自动用第一张券（满50减5）
        assertEquals("实付¥93.0", text(R.id.buy9580_price));
        assertEquals("1张", text(R.id.order_confirm_num));
        assertEquals("收货人：张三", text(R.id.buy9580_username));
        // 5 points per unit times 2 units gives +10.00 points.
        assertEquals("+10.00积分", text(R.id.buy9580_jf_price));
        RecyclerView goods = order.findViewById(R.id.buy9580_goods);
        assertEquals("手撕牛肉干", Rows.text(goods, 0, R.id.text_name));
        // Goods rows show ¥, the price and the points together.
        assertEquals("¥45.00+5积分", Rows.text(goods, 0, R.id.text_price));

        // 3 件满 99 免运费，满100减20 排在前面
        order.findViewById(R.id.buy9580_add).performClick();
        // Raising the quantity to 3 is also saved on the server, as the pending entry's quantity
        // shows.
        awaitText(R.id.buy9580_quantity, "共3商品 合计：");
        assertEquals("3", text(R.id.buy9580_num));
        assertEquals(3, buyer().pending.get(0).quantity);
        // 3 x 45.00 = 135.00 ships free, and the 20-off coupon replaces the 5-off one: 135 - 20 =
        // 115.0.
        assertEquals("实付¥115.0", text(R.id.buy9580_price));
        assertEquals("优惠券：20.00元（满100减20）", text(R.id.order_confirm_title));

        // 改选满50减5
        ShadowActivity.IntentForResult toCoupon = toCoupons();
        assertEquals(ActivityOrderCoupon.class.getName(), toCoupon.intent.getComponent().getClassName());
        // Request code 99; the intent carries the order's coupon list, two coupons at this
        // subtotal.
        assertEquals(99, toCoupon.requestCode);
        List<OrderCouponsBean> sent = toCoupon.intent.getParcelableArrayListExtra("orderCoupons");
        assertEquals(2, sent.size());
        ActivityOrderCoupon coupons = Robolectric.buildActivity(ActivityOrderCoupon.class, toCoupon.intent).setup().get();
        RecyclerView rows = coupons.findViewById(R.id.coupon_recycler);
        // Only the coupon in use shows its check mark.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.coupon_check).getVisibility());
        assertEquals(View.INVISIBLE, row(rows, 1).findViewById(R.id.coupon_check).getVisibility());
        assertEquals("满50减5", Rows.text(rows, 1, R.id.coupon_title));
        row(rows, 1).performClick();
        // Tapping a coupon finishes the coupon screen at once.
        assertTrue(coupons.isFinishing());
        shadowOf(order).receiveResult(toCoupon.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("优惠券：5.00元(满50减5)", text(R.id.order_confirm_title));
        // 135 - 5 = 130.0.
        assertEquals("实付¥130.0", text(R.id.buy9580_price));

        ((EditText) order.findViewById(R.id.buy9580_remark)).setText("周末送货");
        // Clearing earlier started intents, such as the coupon screen's, leaves the pay intent as
        // the next one.
        shadowOf(order).clearNextStartedActivities();
        order.findViewById(R.id.buy9580_buy).performClick();
        // Building the order is a server call, so the test waits for the start.
        Shop.await(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivity();
        // The pay screen is named by a class string inside the app's own package.
        assertEquals(Tools.getApplicationId(), pay.getComponent().getPackageName());
        assertEquals("com.callalio.pay.UI.Buy9580PayDialog", pay.getComponent().getClassName());
        Map<String, Object> built = buyer().orders.get(0);
        assertEquals(built.get("order_sn"), pay.getStringExtra("order_sn"));
        // The amount is the payable total to two decimals, and order_sn matches the order the
        // server built.
        assertEquals("130.00", pay.getStringExtra("pay_amount"));
        assertEquals("手撕牛肉干", pay.getStringExtra("order_name"));
        assertEquals("order/pay", pay.getStringExtra("method"));
        assertEquals(3, ((List<?>) pay.getSerializableExtra("pay_way")).size());
        // The server records the chosen coupon's id and the remark, and the buyer still holds two
        // coupons after the order is built.
        assertEquals("1", built.get("coupon_id"));
        assertEquals("周末送货", built.get("remark"));
        assertEquals(2, buyer().coupons.size());
    }

    @Test
    public void orderFromTenThousandTakesACoupon() {
        AddressTest.addAddress("张三", "1");
        open("goods_id", "20", "1", "1");
        // 12999.00，免运费，满500减80
        assertEquals("实付¥12919.0", text(R.id.buy9580_price));
        order.findViewById(R.id.buy9580_add).performClick();
        awaitText(R.id.buy9580_quantity, "共2商品 合计：");
        // Two units: 25998.00 - 80 = 25918.0.
        assertEquals("实付¥25918.0", text(R.id.buy9580_price));

        pickCoupon(2);
        // The coupon at position 2 takes 5 off instead, 25998 - 5 = 25993.0, and its id "1" goes
        // with the order.
        assertEquals("实付¥25993.0", text(R.id.buy9580_price));
        order.findViewById(R.id.buy9580_buy).performClick();
        Shop.await(() -> !buyer().orders.isEmpty());
        assertEquals("1", buyer().orders.get(0).get("coupon_id"));
    }

    @Test
    public void haitunCouponIsTakenWithTheGoodsCurrency() {
        Shop.brand("haitun");
        AddressTest.addAddress("张三", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("goods_id", "2").putExtra("quantity", "2").putExtra("currency", "港币");
        order = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        awaitText(R.id.buy9580_quantity, "共2商品 合计：");
        // Same goods and quantity as the first test, so the same 93.0.
        assertEquals("实付港币93.0", text(R.id.buy9580_price));
        // Under this brand the 5-off coupon is at position 0.
        pickCoupon(0);
        assertEquals("优惠券：5.00元(满50减5)", text(R.id.order_confirm_title));
    }

    @Test
    public void refusedWithoutAddressCouponDroppedAndCartChecksOut() {
        open("goods_id", "2", "1", "1");
        assertEquals(View.VISIBLE, order.findViewById(R.id.buy9580_add_address).getVisibility());
        order.findViewById(R.id.buy9580_reduce).performClick();
        // Reducing at quantity 1 is refused with a toast.
        assertEquals("当前已经时最小购买数量", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.buy9580_buy).performClick();
        // Without an address the buy is refused and no order reaches the server.
        assertEquals("请选择正确的收货地址！|", ShadowToast.getTextOfLatestToast());
        assertTrue(buyer().orders.isEmpty());

        ShadowActivity.IntentForResult toCoupon = toCoupons();
        ActivityOrderCoupon coupons = Robolectric.buildActivity(ActivityOrderCoupon.class, toCoupon.intent).setup().get();
        coupons.findViewById(R.id.coupon_not_use).performClick();
        // Not using a coupon returns layoutPosition -1, which the order shows as none selected.
        assertEquals(-1, shadowOf(coupons).getResultIntent().getIntExtra("layoutPosition", 0));
        shadowOf(order).receiveResult(toCoupon.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("优惠券：未选择", text(R.id.order_confirm_title));

        // 购物车：2 x 12.80 + 168.00，免运费，满100减20
        open("cart_ids", "1,2", null, "3");
        // Cart orders hide the quantity editor; the count of 3 comes from the cart lines.
        assertEquals(View.GONE, order.findViewById(R.id.buy9580_edit_num).getVisibility());
        // 193.60 after free shipping, minus 20, gives 173.6.
        assertEquals("实付¥173.6", text(R.id.buy9580_price));

        Intent gone = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class).putExtra("goods_id", "999");
        order = Robolectric.buildActivity(OrderConfirmActivity.class, gone).setup().get();
        // An unknown goods id ends in an alert dialog, and its positive button closes the screen.
        Shop.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("商品不存在或已下架", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.await(order::isFinishing);
    }
}
