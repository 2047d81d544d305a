/*
 * Wraps a single order_id string, set by its only setter.
 */
package com.veltalor.network.request;

public class NewCarStuatsReq extends BaseRequest {

    private String order_id;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
