/*
 * Carries a token and a type string, each stored unchecked by its setter.
 */
package com.veltalor.network.request;

public class CarOrderReq extends BaseRequest {

    private String token;
    private String type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
