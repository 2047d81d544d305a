/*
 * Pairs a mobile number with a type string, both stored unchecked by their setters.
 */
package com.veltalor.network.request;

public class GetCodeReq extends BaseRequest {

    private String mobile;
    private String type;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }
}
