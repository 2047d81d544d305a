/*
 * Bundles uid, type, product id and token as Strings. Each is set independently with no
 * validation, so any mix of set and null fields is possible.
 */
package com.veltalor.network.request;

public class CollectReq extends BaseRequest {

    private String uid;
    private String type;
    private String product_id;
    private String token;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
