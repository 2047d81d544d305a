/*
 * Holds three string values for a car payment request, each set unchanged by its own setter; unset
 * fields stay null.
 */
package com.veltalor.network.request;

public class CarPayReq extends BaseRequest {

    private String token;
    private String pay_type;
    private String order_number;

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
