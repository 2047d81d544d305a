/*
 * Holds a mobile number and a password as Strings; the setters store them unchanged, with no
 * check.
 */
package com.veltalor.network.request;

public class LoginNumPsdReq extends BaseRequest {

    private String mobile;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
