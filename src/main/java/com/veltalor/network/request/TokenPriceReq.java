/*
 * Holds a token and a price, both as strings set unchanged.
 */
package com.veltalor.network.request;

public class TokenPriceReq extends BaseRequest {

    private String token;
    private String price;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
