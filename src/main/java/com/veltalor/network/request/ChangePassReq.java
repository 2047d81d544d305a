/*
 * Holds a token with the old and new password strings; the setters store them as given, without
 * comparing or checking them.
 */
package com.veltalor.network.request;

public class ChangePassReq extends BaseRequest {

    private String token;
    private String old_pass;
    private String pass;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOld_pass(String old_pass) {
        this.old_pass = old_pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
