/*
 * Carries four string values for a cancel request, each stored unchanged by its setter; fields
 * never set stay null.
 */
package com.veltalor.network.request;

public class ApplyCancelReq extends BaseRequest {

    private String order_id;
    private String token;
    private String order_listid;
    private String buyafter_id;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_listid(String order_listid) {
        this.order_listid = order_listid;
    }

    public void setBuyafter_id(String buyafter_id) {
        this.buyafter_id = buyafter_id;
    }
}
