/*
 * Wraps a single token string, set by its only setter.
 */
package com.veltalor.network.request;

public class TokenReq extends BaseRequest {

    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
