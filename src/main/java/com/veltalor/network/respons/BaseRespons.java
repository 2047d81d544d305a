/*
 * Holds the code and msg that every response class here inherits; both are read-only.
 */
package com.veltalor.network.respons;

public class BaseRespons {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
