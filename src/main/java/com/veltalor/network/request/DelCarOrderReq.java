/*
 * Pairs a token with an order id; both Strings remain null until their setters are called.
 */
package com.veltalor.network.request;

public class DelCarOrderReq extends BaseRequest {

    private String token;
    private String order_id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
