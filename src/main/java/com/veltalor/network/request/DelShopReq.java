/*
 * Holds the two string values of a delete request keyed by car_id and uid.
 */
package com.veltalor.network.request;

public class DelShopReq extends BaseRequest {

    private String car_id;
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }
}
