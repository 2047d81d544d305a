/*
 * Carries six string values for an order request built from a product, a spec and a plan, each
 * stored as given by its own setter under BaseRequest.
 */
package com.veltalor.network.request;

public class CarXiaDanReq extends BaseRequest {

    private String token;
    private String spec_id;
    private String plan_id;
    /**
     * mobile is kept as raw text; no format or length check happens here.
     */
    private String mobile;
    /**
     * coupon_id may simply be left unset, in which case it stays null.
     */
    private String coupon_id;
    private String product_id;


    public void setToken(String token) {
        this.token = token;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }
}
