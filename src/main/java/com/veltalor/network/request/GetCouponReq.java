/*
 * Holds the two string values of a coupon request, coupon_id and token, each set unchanged.
 */
package com.veltalor.network.request;

public class GetCouponReq extends BaseRequest {

    private String token;
    private String coupon_id;

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
