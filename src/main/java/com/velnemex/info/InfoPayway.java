/*
 * Payment option holding a code and a display name; Serializable so it can travel inside intents.
 */
package com.velnemex.info;

import java.io.Serializable;

/**
 * 支付方式（随订单传给支付界面）
 */
public class InfoPayway implements Serializable {

    private String pay_way;
    private String pay_name;
}
