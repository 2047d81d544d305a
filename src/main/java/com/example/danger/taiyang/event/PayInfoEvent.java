/*
 * Write-only event payload. The order number, price, phone and start time are all strings that
 * this class lets callers set but never read back.
 */
package com.example.danger.taiyang.event;

/**
 * 支付宝支付成功后的订单信息（PayTypeAct 发出）
 */
public class PayInfoEvent {

    private String ordenum;
    private String price;
    private String phone;
    private String startime;

    public void setOrdenum(String ordenum) {
        this.ordenum = ordenum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStartime(String startime) {
        this.startime = startime;
    }
}
