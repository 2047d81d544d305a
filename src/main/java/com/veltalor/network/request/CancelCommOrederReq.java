/*
 * Carries a token, an order id and an is_pay value, each a String set by its own setter and null
 * until set.
 */
package com.veltalor.network.request;

public class CancelCommOrederReq extends BaseRequest {

    private String token;
    private String order_id;
    private String is_pay;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }
}
