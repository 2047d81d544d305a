/*
 * Pairs an id with a uid, both unchecked Strings set through setters.
 */
package com.veltalor.network.request;

public class DeleteGarageReq extends BaseRequest {

    private String id;
    private String uid;

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
