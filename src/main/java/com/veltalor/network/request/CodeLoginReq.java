/*
 * Pairs a mobile number with the yzm string; both are stored unchecked by their setters.
 */
package com.veltalor.network.request;

public class CodeLoginReq extends BaseRequest {

    private String mobile;
    private String yzm;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }
}
