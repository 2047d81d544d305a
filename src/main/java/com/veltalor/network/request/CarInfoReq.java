/*
 * Pairs a product id with a token; both are Strings that stay null until their setters run.
 */
package com.veltalor.network.request;

public class CarInfoReq extends BaseRequest {

    private String product_id;
    private String token;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
