/*
 * Holds four string values for a payment request, each stored as given by its own setter. Unlike
 * CarPayReq it adds data_type; unset fields stay null.
 */
package com.veltalor.network.request;

public class PayReq extends BaseRequest {

    private String token;
    private String order_number;
    private String pay_type;
    private String data_type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }
}
