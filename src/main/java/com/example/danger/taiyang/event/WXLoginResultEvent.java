/*
 * Carries one authorization code string, fixed at construction and read through its getter.
 */
package com.example.danger.taiyang.event;

/**
 * 微信登录授权结果（code）
 */
public class WXLoginResultEvent {

    private String code;

    public WXLoginResultEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
