/*
 * Gathers seven String values: token, order and product ids, a count, a type and a reason id.
 * Nothing is validated or read back in the class, so unset fields stay null.
 */
package com.veltalor.network.request;

public class ApplyAfterReq extends BaseRequest {

    private String token;
    private String order_id;
    /**
     * num is kept as a String, so a value such as "2" is passed along without any check that it is
     * a number.
     */
    private String num;
    private String order_listid;
    private String product_id;
    private String apply_type;
    private String reason_id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrder_listid(String order_listid) {
        this.order_listid = order_listid;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }
}
