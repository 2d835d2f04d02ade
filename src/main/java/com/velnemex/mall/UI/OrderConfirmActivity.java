/*
 * Shows an order confirmation page for the goods named in the launching intent. It loads the order
 * preview from the server, and lets the user change the quantity, address, coupon and delivery
 * type before placing the order. CreateData posts the goods, quantity, cart and sku ids to the
 * confirm endpoint. Its success handler rebuilds the coupon list, address, goods list and total
 * texts, and starts a second request for fare and totals. The quantity buttons and the address
 * result both call CreateData again, so the page reloads from the server. Fields carry state
 * between these steps: usad_id must be set before ordering, orderCouponId and layoutPosition hold
 * the coupon choice, and totalAmount and totalPrice keep display strings that are parsed back into
 * numbers later. Pressing buy either launches a WeChat mini program or posts the order build
 * request and opens a pay screen with the returned fields.
 */
package com.velnemex.mall.UI;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rrg.mall.coupon.ActivityOrderCoupon;
import com.rrg.mall.parcelable.OrderCouponsBean;
import com.rrg.tools.ToolsNum;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.app.AppName;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.SkipRequest;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.info.InfoChgNum;
import com.velnemex.info.InfoOrderBuild;
import com.velnemex.info.InfoOrderConfirm;
import com.velnemex.info.InfoOrderConfirmAddressBean;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.Buy9580OrderConfirmAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity holding the confirm page state; the views are bound in CreateView and filled by the
 * asynchronous response handlers.
 */
public class OrderConfirmActivity extends BaseActivity {

    private TextView buy9580Fare;
    private TextView buy9580Num;
    private EditText buy9580Remark;
    private TextView buy9580Amount;
    private TextView buy9580JfAmount;
    private TextView buy9580Price;
    private TextView buy9580JfPrice;
    private RecyclerView buy9580Goods;
    private TextView buy9580Phone;
    private TextView buy9580UserName;
    private TextView buy9580Address;
    private TextView buy9580Quantity;
    /**
     * Goods total as displayed, currency prefix included, captured in initText and parsed back in
     * onActivityResult.
     */
    private String totalAmount;
    /**
     * Amount to pay as displayed, in the form "实付" plus currency plus number, captured in initText
     * so the coupon result can strip the prefix.
     */
    private String totalPrice;
    private RadioButton orderConfirmRadio1;
    /**
     * Request code for the coupon screen, matched in onActivityResult.
     */
    private static final int toActivityOrderCoupon = 99;
    /**
     * Address id of the chosen receiver; it is set in initAddress only when the server address id
     * is not "0", and both order paths refuse to go on while it is empty.
     */
    private String usad_id;
    /**
     * Quantity sent to the confirm endpoint; it starts from the intent extra and is replaced by
     * the text of buy9580Num whenever the buttons change it.
     */
    private String quantity;
    private String goods_id;
    private String sku_id;
    private String cart_ids;
    private String mCurrency;
    /**
     * Coupon id sent as coupon_id when building the order; null means no coupon is applied.
     */
    private String orderCouponId;
    /**
     * Index of the coupon chosen on the coupon screen, passed back to that screen so it can mark
     * the selection; -1 on return means the coupon was cleared.
     */
    private int layoutPosition;
    /**
     * Parcelable copies of the coupons from the last confirm response; they are rebuilt on each
     * reload and read by initOrderChgNum and the coupon screen.
     */
    private ArrayList<OrderCouponsBean> orderCouponsBeans;

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to ToolsUmeng; paired with the call in onPause.
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        // CreateView must run first, because the response handlers started by CreateData write
        // into views found there and read the ids taken from the intent.
        CreateView();
        CreateData();
    }

    private void CreateView() {
        Intent intent = getIntent();
        // Any of these extras may be missing; a missing quantity also hides the quantity editor
        // further down.
        goods_id = intent.getStringExtra("goods_id");            //商品id
        quantity = intent.getStringExtra("quantity");            //商品数量
        sku_id = intent.getStringExtra("sku_id");                //商品规格id
        cart_ids = intent.getStringExtra("cart_ids");            //购物车id组
        mCurrency = intent.getStringExtra("currency");

        buy9580Remark = (EditText) findViewById(R.id.buy9580_remark);
        buy9580Phone = (TextView) findViewById(R.id.buy9580_phone);
        buy9580Quantity = (TextView) findViewById(R.id.buy9580_quantity);
        buy9580Goods = (RecyclerView) findViewById(R.id.buy9580_goods);
        buy9580Amount = (TextView) findViewById(R.id.buy9580_amount);
        buy9580JfAmount = (TextView) findViewById(R.id.buy9580_jf_amount);
        buy9580Price = (TextView) findViewById(R.id.buy9580_price);
        buy9580JfPrice = (TextView) findViewById(R.id.buy9580_jf_price);
        buy9580Fare = (TextView) findViewById(R.id.buy9580_fare);

        buy9580Num = (TextView) findViewById(R.id.buy9580_num);
        // The quantity text is the source the plus and minus buttons parse, so it must stay a
        // plain integer.
        buy9580Num.setText(quantity);

        // The layout_order_confirm block is shown only in the WuJiuBa app variant.
        if (AppName.isWuJiuBa()) {
            findViewById(R.id.layout_order_confirm).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_order_confirm).setVisibility(View.GONE);
        }

        orderConfirmRadio1 = (RadioButton) findViewById(R.id.order_confirm_radio1);
        // Express delivery is preselected; initOrderBuild sends post_type 1 while this button is
        // checked and 2 otherwise.
        orderConfirmRadio1.setChecked(true);

        if (TextUtils.isEmpty(quantity)) {
            //没有数量时隐藏数量编辑
            findViewById(R.id.buy9580_edit_num).setVisibility(View.GONE);
        }

        findViewById(R.id.buy9580_reduce).setOnClickListener(new View.OnClickListener() {//减小数量
            @Override
            public void onClick(View view) {
                // Parses the displayed count; at 1 or below the count is reset to 1 and only a
                // toast is shown, with no request. For example, 3 becomes 2 and the page reloads.
                Integer num = Integer.valueOf(buy9580Num.getText().toString());
                if (num <= 1) {
                    num = 1;
                    buy9580Num.setText(num + "");
                    ToolsToast.showLongToast("当前已经时最小购买数量");
                } else {
                    num -= 1;
                    buy9580Num.setText(num + "");
                    quantity = buy9580Num.getText().toString();
                    CreateData();
                }
            }
        });

        findViewById(R.id.buy9580_add).setOnClickListener(new View.OnClickListener() {//添加数量
            @Override
            public void onClick(View view) {
                // No upper limit is checked here; 2 becomes 3, and the new quantity is posted
                // through CreateData so the server recomputes the totals.
                Integer add = Integer.valueOf(buy9580Num.getText().toString());
                add = add + 1;
                buy9580Num.setText(add + "");
                quantity = buy9580Num.getText().toString();
                CreateData();
            }
        });

        findViewById(R.id.buy9580_buy).setOnClickListener(new View.OnClickListener() {//点击购买
            @Override
            public void onClick(View view) {

                // The mini program path is taken only in the Youwx variant with a logged-in user;
                // every other case builds the order through the API.
                if (AppName.isYouwx() && Tools.isLogin()) {//有象微信
                    ywxPay();
                } else {
                    initOrderBuild();//通过api平台生成订单
                }
            }
        });
    }

    //微信小程序(有象微信)
    private void ywxPay() {
        // Creates the WeChat API handle for this app id on each purchase tap.
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID);

        // Same address check as initOrderBuild, so no mini program is launched without a receiver.
        if (TextUtils.isEmpty(usad_id)) {
            ToolsToast.showToast("请选择正确的收货地址！|");
            return;
        }

        // The launch request is built from the constants below; the page's quantity, coupon and
        // remark are not added to it.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "/pages/app/pay?merchantNo=M1000000001&orderSn=2018111905539&amount=100&notifyUrl=https%3A%2F%2Fwx.mall.example%2FNotify%2FMallNotice%2FasyncYcPay%2Fappid%2F10055&secret=abc";
        //拉起小程序页面的可带参路径，不填默认拉起主页，
        // 可以赋空值去清空这个字段，但不可以不填
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // Hands the request to the WeChat SDK, which opens the release build of the mini program
        // at the given path.
        api.sendReq(req);
    }

    // 生成订单
    private void initOrderBuild() {

        // An empty usad_id means no address was loaded or chosen, so the order is not sent.
        if (TextUtils.isEmpty(usad_id)) {
            ToolsToast.showToast("请选择正确的收货地址！|");
            return;
        }

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("usad_id", usad_id);                //地址id
        // Null when no coupon is in effect; the value comes either from initOrderChgNum or from
        // the coupon screen result.
        map.put("coupon_id", orderCouponId);        //优惠券id
        map.put("remark", buy9580Remark.getText().toString());        //留言
        map.put("post_type", orderConfirmRadio1.isChecked() ? 1 : 2);                //物流选择 1快递 2自提

        // On success the returned order name, amount, serial number, method and pay way are handed
        // to the pay screen; this callback defines no onError of its own.
        ToolsHttp.post(OrderConfirmActivity.this, "https://oem.mall.example/Api/order/build", map, new HttpCallback<InfoOrderBuild>() {

            @Override
            public void onSuccess(int code, String msg, InfoOrderBuild confirmData) {
                Intent intent = new Intent();
                // The pay screen is opened by class name inside this application's package, so
                // this class has no compile-time link to it.
                intent.setClassName(Tools.getApplicationId(), "com.callalio.pay.UI.Buy9580PayDialog");
                intent.putExtra("order_name", confirmData.getOrder_name());
                intent.putExtra("pay_amount", confirmData.getPay_amount());
                intent.putExtra("order_sn", confirmData.getOrder_sn());
                intent.putExtra("method", confirmData.getMethod());
                intent.putExtra("pay_way", confirmData.getPayway());
                startActivity(intent);
            }
        });
    }

    // 修改商品数量
    private void initOrderChgNum(final InfoOrderConfirm confirmData) {

        // Posts the quantity shown on screen; confirmData is used only for its points amount in
        // the texts below.
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("quantity", buy9580Num.getText().toString());
        map.put("goods_id", goods_id);
        map.put("sku_id", sku_id);

        ToolsHttp.post(OrderConfirmActivity.this, "https://oem.mall.example/Api/order/chg_num", map, new HttpCallback<InfoChgNum>() {

            @Override
            public void onSuccess(int code, String msg, InfoChgNum infoChgNum) {

                // The fare text comes from this response and replaces the one initText wrote if
                // this callback runs after it.
                buy9580Fare.setText(infoChgNum.getTotal_fare()); //配送费：￥

                String s = ToolsNum.toWan(infoChgNum.getTotal_amount());
                // The converted total must parse as a double; the coupon comparison below uses
                // this number.
                Double allprice = Double.valueOf(s);//合计总金额

                // The first coupon is applied automatically, and its id is recorded only when it is
                // applied. The price only drops when the total is strictly greater than the
                // coupon's face value. For example, 120 with a coupon of 20 shows 100.0, while 20
                // with a coupon of 20 shows 20.0.
                if (orderCouponsBeans.size() != 0) {//判断优惠券
                    OrderCouponsBean orderCouponsBean = orderCouponsBeans.get(0);
                    Double couponMoney = Double.valueOf(orderCouponsBean.getAmount());//优惠券面额
                    orderCouponId = allprice > couponMoney ? orderCouponsBean.getId() : null;

                    if (allprice > couponMoney) {
                        buy9580Quantity.setText("共" + infoChgNum.getTotal_quantity() + "商品 合计：");
                        buy9580Amount.setText((AppName.isHaitun() ? mCurrency : BaseApplication.CURRENCY) + (allprice - couponMoney));
                        buy9580Price.setText("实付" + (AppName.isHaitun() ? mCurrency : BaseApplication.CURRENCY) + (allprice - couponMoney));

                        // The points text does not depend on the coupon; both points fields show
                        // the same confirm response value.
                        set_JF_price(confirmData.getTotal_jf_amount(), buy9580JfPrice);
                        set_JF_price(confirmData.getTotal_jf_amount(), buy9580JfAmount);


                    } else {
                        buy9580Price.setText("实付" + (AppName.isHaitun() ? mCurrency : BaseApplication.CURRENCY) + allprice);
                        buy9580Quantity.setText("共" + infoChgNum.getTotal_quantity() + "商品 合计：");
                        buy9580Amount.setText((AppName.isHaitun() ? mCurrency : BaseApplication.CURRENCY) + allprice);
                        set_JF_price(confirmData.getTotal_jf_amount(), buy9580JfPrice);
                        set_JF_price(confirmData.getTotal_jf_amount(), buy9580JfAmount);


                    }
                } else {
                    buy9580Price.setText("实付" + (AppName.isHaitun() ? mCurrency : BaseApplication.CURRENCY) + allprice);
                    buy9580Quantity.setText("共" + infoChgNum.getTotal_quantity() + "商品 合计：");
                    buy9580Amount.setText((AppName.isHaitun() ? mCurrency : BaseApplication.CURRENCY) + allprice);
                    set_JF_price(confirmData.getTotal_jf_amount(), buy9580JfPrice);
                    set_JF_price(confirmData.getTotal_jf_amount(), buy9580JfAmount);

                }
            }
        });
    }

    /**
     * Writes the points or voucher suffix into the given view, or clears the view when the amount
     * is empty, "0" or "0.00". Other zero forms such as "0.0" are still shown.
     */
    private void set_JF_price(String totalJfAmount, TextView textView) {
        if (!TextUtils.isEmpty(totalJfAmount) && !TextUtils.equals("0", totalJfAmount) && !TextUtils.equals("0.00", totalJfAmount)) {

            // The TCYP variant describes the amount as a cash voucher already used; the other
            // variants show it as extra points, e.g. "+50积分".
            if (AppName.isTCYP()) {
                textView.setText(" 已抵用" + totalJfAmount + "现金券");
            } else {
                textView.setText("+" + totalJfAmount + "积分");
            }

        } else {
            textView.setText("");
        }
    }

    // 从Cart到生成订单页面的接口
    private void CreateData() {
        // Every reload posts the current field values, so a changed quantity or chosen address is
        // reflected in the response.
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("goods_id", goods_id);        //商品id
        map.put("quantity", quantity);        //商品数量
        map.put("cart_ids", cart_ids);        //购物车id组
        map.put("sku_id", sku_id);            //商品规格id

        ToolsHttp.post(OrderConfirmActivity.this, "https://oem.mall.example/Api/order/confirm", map, new HttpCallback<InfoOrderConfirm>() {

            @Override
            public void onError(int code, String msg, Throwable e) {
                // A failed confirm request shows the server message, and dismissing the dialog
                // closes the page.
                ToolsDialog.showHintDialog(OrderConfirmActivity.this.context, msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        OrderConfirmActivity.this.finish();
                    }
                });
            }

            @Override
            public void onSuccess(int code, String msg, InfoOrderConfirm confirmData) {
                // initCoupons must run before initOrderChgNum, because the totals callback reads
                // orderCouponsBeans. initAddress sets usad_id for the buy button.
                initCoupons(confirmData);
                initAddress(confirmData);        //地址
                initOrderChgNum(confirmData);    //数量与金额
                initGoods(confirmData); //添加商品
                initText(confirmData);
            }
        });
    }

    /**
     * Converts the server coupons into parcelable beans so they can be passed to the coupon
     * screen, then updates the coupon summary and entry.
     */
    private void initCoupons(InfoOrderConfirm data) {
        // A new list on each reload, so coupons from an earlier response do not remain.
        orderCouponsBeans = new ArrayList<>();
        List<InfoOrderConfirm.CouponsBean> couponsBean = data.getCoupons();
        for (int i = 0; i < couponsBean.size(); i++) {
            InfoOrderConfirm.CouponsBean bean = couponsBean.get(i);

            OrderCouponsBean orderCouponsBean = new OrderCouponsBean();
            orderCouponsBean.setCoupon_type(bean.getCoupon_type());
            orderCouponsBean.setNeed_pay(bean.getNeed_pay());
            orderCouponsBean.setAmount(bean.getAmount());
            orderCouponsBean.setTitle(bean.getTitle());
            orderCouponsBean.setEtime(bean.getEtime());
            orderCouponsBean.setStime(bean.getStime());
            orderCouponsBean.setDes(bean.getDes());
            orderCouponsBean.setId(bean.getId());
            orderCouponsBeans.add(orderCouponsBean);
        }
        TextView orderConfirmTitel = (TextView) findViewById(R.id.order_confirm_title);
        TextView orderConfirmNum = (TextView) findViewById(R.id.order_confirm_num);

        // Shows the coupon count, e.g. three coupons give "3张".
        orderConfirmNum.setText(orderCouponsBeans.size() + "张");

        // The first coupon is shown as the default, matching the one initOrderChgNum applies
        // automatically.
        if (orderCouponsBeans.size() != 0) {
            OrderCouponsBean orderCouponsBean = orderCouponsBeans.get(0);//第1张优惠券
            orderConfirmTitel.setText("优惠券：" + orderCouponsBean.getAmount() + "元（" + orderCouponsBean.getTitle() + "）");
        } else {
            orderConfirmTitel.setText("优惠券：未选择");
        }
        AutoLinearLayout autoLinearLayout = (AutoLinearLayout) findViewById(R.id.to_coupons);
        // The coupon entry is hidden in the JFmall variant.
        if (AppName.isJFmall()) {
            autoLinearLayout.setVisibility(View.GONE);
        } else {
            autoLinearLayout.setVisibility(View.VISIBLE);
        }

        // The listener is attached again on every reload and reads the fields at click time, so it
        // passes the current list and selection.
        findViewById(R.id.to_coupons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderConfirmActivity.this, ActivityOrderCoupon.class);
                intent.putParcelableArrayListExtra("orderCoupons", orderCouponsBeans);
                intent.putExtra("layoutPosition", layoutPosition);

                startActivityForResult(intent, toActivityOrderCoupon);
            }
        });
    }

    /**
     * Fills the fare, goods total, amount to pay and item count from the confirm response, all
     * with the same undiscounted total, then stores the shown texts.
     */
    private void initText(InfoOrderConfirm confirmData) {//数据绑定

        String totalFare = ToolsNum.toWan(confirmData.getTotal_fare());
        // This local value shadows the field of the same name, which is why the field is written
        // through this further down.
        String totalAmount = ToolsNum.toWan(confirmData.getTotal_amount());
        buy9580Fare.setText((AppName.isHaitun() ? mCurrency : BaseApplication.CURRENCY) + totalFare);
        buy9580Amount.setText((AppName.isHaitun() ? mCurrency : BaseApplication.CURRENCY) + totalAmount);

        set_JF_price(confirmData.getTotal_jf_amount(), buy9580JfAmount);

        set_JF_price(confirmData.getTotal_jf_amount(), buy9580JfPrice);
        buy9580Price.setText("实付" + (AppName.isHaitun() ? mCurrency : BaseApplication.CURRENCY) + totalAmount);

        // Item count text uses the confirm response; initOrderChgNum writes its own version if its
        // callback runs later.
        buy9580Quantity.setText("共" + confirmData.getTotal_quantity() + "件商品  合计：");

        // Snapshots of the display strings; onActivityResult recovers the numbers by stripping the
        // prefixes, so these formats must stay in step with that parsing.
        this.totalAmount = buy9580Amount.getText().toString();//商品总金额
        totalPrice = buy9580Price.getText().toString();//实付金额
    }

    private void initGoods(InfoOrderConfirm confirmData) {//生成商品Item
        List<InfoOrderConfirm.GoodsBean> goodsBeanList = confirmData.getGoods();

        // Vertical scrolling is turned off in the layout manager, so the goods list does not
        // scroll by itself.
        buy9580Goods.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // A new adapter is created on each reload with the goods of the latest response and the
        // page currency.
        Buy9580OrderConfirmAdapter mAdapter = new Buy9580OrderConfirmAdapter(R.layout.include_order_list_detail, goodsBeanList, mCurrency);
        buy9580Goods.setAdapter(mAdapter);
    }

    /**
     * Parses the address JSON string from the confirm response; an address id of "0" means no
     * address, so the add view is shown instead of the selected one.
     */
    private void initAddress(InfoOrderConfirm confirmData) {//初始化地址

        //找到控件用于赋值
        buy9580UserName = (TextView) findViewById(R.id.buy9580_username);
        buy9580Address = (TextView) findViewById(R.id.buy9580_address);
        View selAddressView = findViewById(R.id.buy9580_sel_address);
        View addAddressView = findViewById(R.id.buy9580_add_address);
        InfoOrderConfirmAddressBean confirmAddressBean = new Gson().fromJson(confirmData.getAddress(), InfoOrderConfirmAddressBean.class);

        if ("0".equals(confirmAddressBean.getUsad_id())) {
            selAddressView.setVisibility(View.GONE);
            addAddressView.setVisibility(View.VISIBLE);
        } else {
            selAddressView.setVisibility(View.VISIBLE);
            addAddressView.setVisibility(View.GONE);

            //给外层对象保留默认的地址id
            usad_id = confirmAddressBean.getUsad_id();

            buy9580UserName.setText("收货人：" + confirmAddressBean.getUsad_surename());
            buy9580Phone.setText(confirmAddressBean.getUsad_phone());
            // Province, city, prefecture and street are joined with no separator between them.
            buy9580Address.setText(confirmAddressBean.getProvince() + confirmAddressBean.getCity() + confirmAddressBean.getPrefecture() + confirmAddressBean.getUsad_address());
        }

        // Both the selected-address and add-address views open the same address screen, tagged
        // with Type "OrderConfirm".
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderConfirmActivity.this.context, AddressActivity.class);
                intent.putExtra("Type", "OrderConfirm");
                // SkipRequest.ADDRESS is matched in onActivityResult together with result 8933.
                startActivityForResult(intent, SkipRequest.ADDRESS);
            }
        };

        selAddressView.setOnClickListener(clickListener);
        addAddressView.setOnClickListener(clickListener);
    }

    // 处理地址选择和优惠券选择的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After an address is chosen the whole page is reloaded, so the address, totals and
        // coupons come from the server again; other result codes from the address screen are
        // ignored.
        if (SkipRequest.ADDRESS == requestCode && 8933 == resultCode) {//刷新整页面
            CreateData();

        } else if (toActivityOrderCoupon == requestCode) {//优惠券

            // Nothing changes when the coupon screen returns without a result intent.
            if (data == null) {
                return;
            }

            layoutPosition = data.getIntExtra("layoutPosition", 0);
            String orderCouponAmount = data.getStringExtra("orderCouponAmount");
            String orderCouponTitle = data.getStringExtra("orderCouponTitle");

            TextView orderConfirmTitel = (TextView) findViewById(R.id.order_confirm_title);
            // Position -1 clears the coupon; the price texts are left as they are.
            if (layoutPosition == -1) {
                orderCouponId = null;
                orderConfirmTitel.setText("优惠券：未选择");

            } else {
                Double allPrice;
                if (AppName.isHaitun()) {
                    // Strips the "实付" and currency prefix from the snapshot to get the number
                    // back, e.g. "实付" plus currency plus "120" gives 120.0.
                    allPrice = Double.valueOf(totalPrice.replaceAll("实付" + mCurrency, ""));     //实付金额
                } else {
                    allPrice = Double.valueOf(totalPrice.replaceAll("实付" + BaseApplication.CURRENCY, ""));     //实付金额
                }

                Double amountPrice = Double.valueOf(totalAmount.replaceAll(AppName.isHaitun() ? mCurrency : BaseApplication.CURRENCY, ""));     //商品总金额
                // The coupon amount extra must be a numeric string, or Double.valueOf throws.
                Double couponPrice = Double.valueOf(orderCouponAmount);

                // A coupon larger than either total is ignored without feedback. layoutPosition
                // has already been updated from the result by this point; orderCouponId keeps the
                // coupon in use.
                if (amountPrice < couponPrice) {
                    return;
                }
                if (allPrice < couponPrice) {
                    return;
                }
                // The coupon id is taken from the result only after both totals are at least the
                // coupon amount.
                orderCouponId = data.getStringExtra("orderCouponId");
                // Both totals come from the initText snapshots, so coupons do not stack. For
                // example, with a total of 120, choosing 20 shows 100.0, and choosing 30
                // afterwards shows 90.0, not 70.0.
                buy9580Price.setText("实付" + BaseApplication.CURRENCY + (amountPrice - couponPrice));
                orderConfirmTitel.setText("优惠券：" + orderCouponAmount + "元(" + orderCouponTitle + ")");
                buy9580Amount.setText(BaseApplication.CURRENCY + (allPrice - couponPrice));

            }
        }

    }
}
