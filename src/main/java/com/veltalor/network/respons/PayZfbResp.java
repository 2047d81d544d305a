/*
 * data is a plain String here rather than a nested bean, returned as stored.
 */
package com.veltalor.network.respons;

public class PayZfbResp extends BaseRespons {

    private String data;

    public String getData() {
        return data;
    }
}
