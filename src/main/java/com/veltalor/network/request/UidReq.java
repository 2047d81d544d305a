/*
 * Holds a product_id and a uid as strings, each set unchanged.
 */
package com.veltalor.network.request;

public class UidReq extends BaseRequest {

    private String product_id;
    private String uid;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
