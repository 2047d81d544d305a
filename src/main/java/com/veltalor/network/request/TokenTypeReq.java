/*
 * Carries a token, type, page and price, all Strings stored as given. page and price are text, so
 * nothing here parses them or checks their range.
 */
package com.veltalor.network.request;

public class TokenTypeReq extends BaseRequest {

    private String token;
    private String type;
    private String page;
    private String price;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
