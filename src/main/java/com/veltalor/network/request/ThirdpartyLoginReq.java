/*
 * Holds two string values for a login request and, unlike most classes here, exposes a getter as
 * well as a setter for each.
 */
package com.veltalor.network.request;

public class ThirdpartyLoginReq extends BaseRequest {
    private String openid;
    private String sftype;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getSftype() {
        return sftype;
    }

    public void setSftype(String sftype) {
        this.sftype = sftype;
    }
}
