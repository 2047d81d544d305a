/*
 * Collects the string values of an order-creation request, one setter per field, under the shared
 * BaseRequest type. Every setter stores its argument unchanged, and no getters are defined here,
 * so unset fields remain null.
 */
package com.veltalor.network.request;

public class AddOrderReq extends BaseRequest {

    private String token;
    private String address_id;
    private String product_type;
    private String enter_type;
    /**
     * num is text like every other field here, so a count is stored as given and never parsed or
     * range-checked in this class.
     */
    private String num;
    private String car_id;
    private String product_id;
    private String product_coupon_id;
    /**
     * remark takes any string, including an empty one, with no length limit applied here.
     */
    private String remark;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setEnter_type(String enter_type) {
        this.enter_type = enter_type;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_coupon_id(String product_coupon_id) {
        this.product_coupon_id = product_coupon_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
