/*
 * Holds the two string values of a delete request for a collect entry, set by two setters.
 */
package com.veltalor.network.request;

public class DelCollectReq extends BaseRequest {

    private String collect_id;
    private String uid;

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
