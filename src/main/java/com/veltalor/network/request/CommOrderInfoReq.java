/*
 * Carries four string values for an order-detail request, each stored unchanged by its own setter;
 * no getters are defined and any field left unset stays null.
 */
package com.veltalor.network.request;

public class CommOrderInfoReq extends BaseRequest {

    private String token;
    private String after_type;
    private String order_listid;
    private String order_number;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setAfter_type(String after_type) {
        this.after_type = after_type;
    }

    public void setOrder_listid(String order_listid) {
        this.order_listid = order_listid;
    }
}
