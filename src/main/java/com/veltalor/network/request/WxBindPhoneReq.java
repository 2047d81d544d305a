/*
 * Holds three string values for a phone-binding request with a getter and a setter for each, like
 * ThirdpartyLoginReq but with mobile added.
 */
package com.veltalor.network.request;

public class WxBindPhoneReq extends BaseRequest {
    private String mobile;
    private String openid;
    private String sftype;

    /**
     * The explicit empty no-argument constructor leaves all three fields null until their setters
     * run.
     */
    public WxBindPhoneReq() {

    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSftype() {
        return sftype;
    }

    public void setSftype(String sftype) {
        this.sftype = sftype;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
