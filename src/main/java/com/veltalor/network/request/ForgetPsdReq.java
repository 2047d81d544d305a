/*
 * Holds a mobile number, the yzm string and a password; the setters store each value unchanged and
 * unchecked.
 */
package com.veltalor.network.request;

public class ForgetPsdReq extends BaseRequest {

    private String mobile;
    private String yzm;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
