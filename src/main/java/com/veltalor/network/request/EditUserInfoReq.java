/*
 * Holds a token plus head_img, nickname and sex, each a String. Any field not set stays null, and
 * no setter checks its value.
 */
package com.veltalor.network.request;

public class EditUserInfoReq extends BaseRequest {

    private String token;
    private String head_img;
    private String nickname;
    private String sex;

    public void setToken(String token) {
        this.token = token;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
