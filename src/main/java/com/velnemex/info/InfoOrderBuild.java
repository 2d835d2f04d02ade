/*
 * Result of building an order: the order name, the amount to pay, the order number, a method
 * string and the payment options offered for it.
 */
package com.velnemex.info;

import java.util.ArrayList;

/**
 * 生成的订单：订单号、应付金额和可用的支付方式
 */
public class InfoOrderBuild {

    private String order_name;
    private String pay_amount;
    private String order_sn;
    private String method;
    /**
     * An ArrayList of Serializable InfoPayway items, so the whole list can be put into an Intent
     * extra.
     */
    private ArrayList<InfoPayway> payway;

    public String getOrder_name() {
        return order_name;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getMethod() {
        return method;
    }

    public ArrayList<InfoPayway> getPayway() {
        return payway;
    }
}
