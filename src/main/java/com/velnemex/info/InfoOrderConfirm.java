/*
 * Holds one store's block of an order-confirmation response: store identity, text totals for
 * quantity, brokerage, amount, fare and the jf amount, a Gson JsonObject address, some flags, and
 * two nested lists of GoodsBean and CouponsBean. Every member is a plain field with a getter and
 * setter pair. No method computes, checks or links values, so totals, count and the lists stay
 * exactly as set or deserialised. Money and quantities are kept as strings such as "555.00", so a
 * caller doing arithmetic must parse them first and handle null when a key was absent.
 */
package com.velnemex.info;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Field names use the same snake_case as the keys in the sample block below, and nothing in the
 * class maps names explicitly, so keep each field equal to its response key when renaming.
 */
public class InfoOrderConfirm {

    /**
     * store_id : 1
     * store_name : 自营店铺
     * total_quantity : 5 //此店铺需要购买商品总数量
     * total_brokerage : 5.00 //此店铺订单总佣金
     * total_amount : 555.00 // 此店铺需要支付总金额
     * total_fare : 0.00 //此店铺需要支付总运费
     * total_jf_amount : 55 //此店铺需要使用积分总金额
     * goods : [{商品1},{商品2}...] //此店铺内需要购买的商品
     * coupons : [{优惠券1},{优惠券2}...] //此店铺可用优惠券
     */

    private String store_id;
    /**
     * Kept as received with no trimming or default, so it is null until set.
     */
    private String store_name;
    /**
     * Not listed in the sample block; a plain string that stays null when the response leaves it
     * out.
     */
    private String store_tbimage;
    /**
     * Kept as text, e.g. "5"; it is not tied to count or to the size of goods, so a caller that
     * changes goods must update it itself.
     */
    private String total_quantity;
    /**
     * Decimal text such as "5.00"; the sample shows two fraction digits, but no check here
     * enforces a format.
     */
    private String total_brokerage;
    /**
     * Total for this store as text, e.g. "555.00"; no code here recomputes it from goods prices,
     * the fare or a chosen coupon.
     */
    private String total_amount;
    /**
     * Fare as text, e.g. "0.00"; it is a separate value from each item's dbgd_fare and is not
     * summed from them.
     */
    private String total_fare;
    /**
     * Kept as text like the other totals; its getter and setter sit at the end of the class, after
     * the nested types.
     */
    private String total_jf_amount;

    // is_foreign = 是否是海外订单
    // order_remark = 是否需要订单备注
    // address = 购买的省市区
    // count是goods的总数量

    private JsonObject address;
    /**
     * Primitive boolean, so it reads false when the key is missing or never set.
     */
    private boolean order_remark;
    /**
     * Primitive int, 0 when absent; it is independent of goods, so goods.size() and count can
     * disagree unless the source keeps them equal.
     */
    private int count;
    /**
     * Held as a string, not a boolean, so callers must compare its text rather than test it
     * directly.
     */
    private String is_foreign;
    /**
     * Stored and returned by reference with no copy or empty default, so getGoods() is null until
     * set and changes to the returned list change this object.
     */
    private List<GoodsBean> goods;
    /**
     * Same reference handling as goods: null until set, and no check that each coupon fits
     * total_amount.
     */
    private List<CouponsBean> coupons;
    
    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_tbimage() {
        return store_tbimage;
    }

    public void setStore_tbimage(String store_tbimage) {
        this.store_tbimage = store_tbimage;
    }

    public String getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(String total_quantity) {
        this.total_quantity = total_quantity;
    }

    public String getTotal_brokerage() {
        return total_brokerage;
    }

    public void setTotal_brokerage(String total_brokerage) {
        this.total_brokerage = total_brokerage;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_fare() {
        return total_fare;
    }

    public void setTotal_fare(String total_fare) {
        this.total_fare = total_fare;
    }

    /**
     * Returns the live Gson JsonObject; adding or removing properties on it changes this confirm's
     * address.
     */
    public JsonObject getAddress() {
        return address;
    }

    public void setAddress(JsonObject address) {
        this.address = address;
    }

    public boolean isOrder_remark() {
        return order_remark;
    }

    public void setOrder_remark(boolean order_remark) {
        this.order_remark = order_remark;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIs_foreign() {
        return is_foreign;
    }

    public void setIs_foreign(String is_foreign) {
        this.is_foreign = is_foreign;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }
    
    /**
     * One item to buy in the store: the plain fields declared above hold spec, price, old price
     * and quantity, while the dbgd_ fields declared further down hold the item record; Java lets
     * the getters come before those fields.
     */
    public static class GoodsBean {

        /**
         * Despite the name, this is a boolean, so it defaults to false and cannot carry an id
         * value.
         */
        private boolean sku_id;

        private String spec;

        private String price;

        private String old_price;

        /**
         * Quantity as text, e.g. "2"; the outer total_quantity is not derived from these.
         */
        private String quantity;

        public String getDbgd_bar_code() {
            return dbgd_bar_code;
        }

        public void setDbgd_bar_code(String dbgd_bar_code) {
            this.dbgd_bar_code = dbgd_bar_code;
        }

        public String getDbgd_activity_id() {
            return dbgd_activity_id;
        }

        public void setDbgd_activity_id(String dbgd_activity_id) {
            this.dbgd_activity_id = dbgd_activity_id;
        }

        public boolean isSku_id() {
            return sku_id;
        }

        public void setSku_id(boolean sku_id) {
            this.sku_id = sku_id;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        /**
         * Every dbgd_ value is a string, including counts, times and ids, so sorting or comparing
         * them as numbers needs parsing; for example "10" sorts before "9" as text.
         */
        private String dbgd_id;
        private String dbgd_supplier_id;
        private String dbgd_big_dbct_id;
        private String dbgd_name;
        private String dbgd_des;
        private String dbgd_num;
        private String dbgd_fare;
        private String dbgd_credit;
        private String dbgd_status;
        private String dbgd_sales_status;
        private String dbgd_in_index;
        private String dbgd_speci;
        private String dbgd_tbimage;
        private String dbgd_images;
        private String dbgd_content;
        private String dbgd_tags;
        private String dbgd_sold_num;
        private String dbgd_view_count;
        private String dbgd_collect_count;
        private String dbgd_is_return;
        private String dbgd_add_admin_id;
        private String dbgd_update_admin_id;
        private String dbgd_create_time;
        private String dbgd_update_time;
        private String dbgd_type;
        private String dbgd_statuscate;
        private String dbgd_brand_id;
        private String dbgd_order_id;
        private String dbgd_activity_id;
        private String dbgd_bar_code;
        /**
         * dbgd_jf_price and jf_price below are two separate fields with no code linking them;
         * setting one leaves the other unchanged.
         */
        private String dbgd_jf_price;
        private String jf_price;

        public String getJf_price() {
            return jf_price;
        }

        public void setJf_price(String jf_price) {
            this.jf_price = jf_price;
        }

        public String getDbgd_id() {
            return dbgd_id;
        }

        public void setDbgd_id(String dbgd_id) {
            this.dbgd_id = dbgd_id;
        }

        public String getDbgd_supplier_id() {
            return dbgd_supplier_id;
        }

        public void setDbgd_supplier_id(String dbgd_supplier_id) {
            this.dbgd_supplier_id = dbgd_supplier_id;
        }

        public String getDbgd_big_dbct_id() {
            return dbgd_big_dbct_id;
        }

        public void setDbgd_big_dbct_id(String dbgd_big_dbct_id) {
            this.dbgd_big_dbct_id = dbgd_big_dbct_id;
        }

        public String getDbgd_name() {
            return dbgd_name;
        }

        public void setDbgd_name(String dbgd_name) {
            this.dbgd_name = dbgd_name;
        }

        public String getDbgd_des() {
            return dbgd_des;
        }

        public void setDbgd_des(String dbgd_des) {
            this.dbgd_des = dbgd_des;
        }

        public String getDbgd_num() {
            return dbgd_num;
        }

        public void setDbgd_num(String dbgd_num) {
            this.dbgd_num = dbgd_num;
        }

        public String getDbgd_fare() {
            return dbgd_fare;
        }

        public void setDbgd_fare(String dbgd_fare) {
            this.dbgd_fare = dbgd_fare;
        }

        public String getDbgd_credit() {
            return dbgd_credit;
        }

        public void setDbgd_credit(String dbgd_credit) {
            this.dbgd_credit = dbgd_credit;
        }

        public String getDbgd_status() {
            return dbgd_status;
        }

        public void setDbgd_status(String dbgd_status) {
            this.dbgd_status = dbgd_status;
        }

        public String getDbgd_sales_status() {
            return dbgd_sales_status;
        }

        public void setDbgd_sales_status(String dbgd_sales_status) {
            this.dbgd_sales_status = dbgd_sales_status;
        }

        public String getDbgd_in_index() {
            return dbgd_in_index;
        }

        public void setDbgd_in_index(String dbgd_in_index) {
            this.dbgd_in_index = dbgd_in_index;
        }

        public String getDbgd_speci() {
            return dbgd_speci;
        }

        public void setDbgd_speci(String dbgd_speci) {
            this.dbgd_speci = dbgd_speci;
        }

        public String getDbgd_tbimage() {
            return dbgd_tbimage;
        }

        public void setDbgd_tbimage(String dbgd_tbimage) {
            this.dbgd_tbimage = dbgd_tbimage;
        }

        public String getDbgd_images() {
            return dbgd_images;
        }

        public void setDbgd_images(String dbgd_images) {
            this.dbgd_images = dbgd_images;
        }

        public String getDbgd_content() {
            return dbgd_content;
        }

        public void setDbgd_content(String dbgd_content) {
            this.dbgd_content = dbgd_content;
        }

        public String getDbgd_tags() {
            return dbgd_tags;
        }

        public void setDbgd_tags(String dbgd_tags) {
            this.dbgd_tags = dbgd_tags;
        }

        public String getDbgd_sold_num() {
            return dbgd_sold_num;
        }

        public void setDbgd_sold_num(String dbgd_sold_num) {
            this.dbgd_sold_num = dbgd_sold_num;
        }

        public String getDbgd_view_count() {
            return dbgd_view_count;
        }

        public void setDbgd_view_count(String dbgd_view_count) {
            this.dbgd_view_count = dbgd_view_count;
        }

        public String getDbgd_collect_count() {
            return dbgd_collect_count;
        }

        public void setDbgd_collect_count(String dbgd_collect_count) {
            this.dbgd_collect_count = dbgd_collect_count;
        }

        public String getDbgd_is_return() {
            return dbgd_is_return;
        }

        public void setDbgd_is_return(String dbgd_is_return) {
            this.dbgd_is_return = dbgd_is_return;
        }

        public String getDbgd_add_admin_id() {
            return dbgd_add_admin_id;
        }

        public void setDbgd_add_admin_id(String dbgd_add_admin_id) {
            this.dbgd_add_admin_id = dbgd_add_admin_id;
        }

        public String getDbgd_update_admin_id() {
            return dbgd_update_admin_id;
        }

        public void setDbgd_update_admin_id(String dbgd_update_admin_id) {
            this.dbgd_update_admin_id = dbgd_update_admin_id;
        }

        public String getDbgd_create_time() {
            return dbgd_create_time;
        }

        public void setDbgd_create_time(String dbgd_create_time) {
            this.dbgd_create_time = dbgd_create_time;
        }

        public String getDbgd_update_time() {
            return dbgd_update_time;
        }

        public void setDbgd_update_time(String dbgd_update_time) {
            this.dbgd_update_time = dbgd_update_time;
        }

        public String getDbgd_type() {
            return dbgd_type;
        }

        public void setDbgd_type(String dbgd_type) {
            this.dbgd_type = dbgd_type;
        }

        public String getDbgd_statuscate() {
            return dbgd_statuscate;
        }

        public void setDbgd_statuscate(String dbgd_statuscate) {
            this.dbgd_statuscate = dbgd_statuscate;
        }

        public String getDbgd_brand_id() {
            return dbgd_brand_id;
        }

        public void setDbgd_brand_id(String dbgd_brand_id) {
            this.dbgd_brand_id = dbgd_brand_id;
        }

        public String getDbgd_order_id() {
            return dbgd_order_id;
        }

        public void setDbgd_order_id(String dbgd_order_id) {
            this.dbgd_order_id = dbgd_order_id;
        }

        public String getDbgd_jf_price() {
            return dbgd_jf_price;
        }

        public void setDbgd_jf_price(String dbgd_jf_price) {
            this.dbgd_jf_price = dbgd_jf_price;
        }
    }
    
    /**
     * One coupon offered for this store; all its values are text and nothing here checks them
     * against the store totals.
     */
    public static class CouponsBean {
        /**
         * id : 1
         * title : 中国大陆满减
         * coupon_type : 6
         * stime : 1509779452
         * etime : 1529779452
         * amount : 1.00
         * need_pay : 30.00 使用此优惠券在当前店铺需要支付多少金额
         * des : 说一下当前支付多少金额使用此优惠券时的优惠多少金额
         */

        private String id;
        private String title;
        private String coupon_type;
        /**
         * stime and etime are digit strings in the sample; comparing two of them as strings only
         * orders them correctly when both have the same length, so parse before comparing.
         */
        private String stime;
        private String etime;
        /**
         * Amount as text, e.g. "1.00"; no method applies it to total_amount.
         */
        private String amount;
        /**
         * Held apart from amount; the class does not compute one from the other, so both must come
         * from the source.
         */
        private String need_pay;
        private String des;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getNeed_pay() {
            return need_pay;
        }

        public void setNeed_pay(String need_pay) {
            this.need_pay = need_pay;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }

    /**
     * Accessors for total_jf_amount, placed after the nested classes; they behave like the other
     * plain accessors.
     */
    public String getTotal_jf_amount() {
        return total_jf_amount;
    }

    public void setTotal_jf_amount(String total_jf_amount) {
        this.total_jf_amount = total_jf_amount;
    }
}
