/*
 * Collects a token, a mobile number, free-text content and a type_id, all Strings stored as given.
 * The content length and the mobile format are not checked here.
 */
package com.veltalor.network.request;

public class FeedBackReq extends BaseRequest {

    private String token;
    private String mobile;
    private String content;
    private String type_id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }
}
