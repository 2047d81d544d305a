/*
 * Wraps one integer result code set at construction. The class itself does not interpret the
 * value.
 */
package com.example.danger.taiyang.event;

/**
 * 微信支付结果：0 成功，-2 取消，其他失败
 */
public class WxPayResultEvent {

    private int result;

    public WxPayResultEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
