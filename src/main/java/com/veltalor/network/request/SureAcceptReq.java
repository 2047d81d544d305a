/*
 * Pairs an order id with a token; both Strings stay null until their setters run.
 */
package com.veltalor.network.request;

public class SureAcceptReq extends BaseRequest {

    private String order_id;
    private String token;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
