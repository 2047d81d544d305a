/*
 * Holds only an openid String and, unlike most classes here, doesn't extend BaseRespons.
 */
package com.veltalor.network.respons;

/**
 * 微信 oauth2/access_token 接口的返回
 */
public class WXOpenidResp {

    private String openid;

    public String getOpenid() {
        return openid;
    }
}
