/*
 * Carries a token and a type with the paging values page and num, all kept as Strings. Nothing
 * here checks that the paging values hold numbers.
 */
package com.veltalor.network.request;

public class CommOrderListReq extends BaseRequest {

    private String token;
    private String type;
    private String page;
    private String num;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
