/*
 * Holds the two string values of an address-delete request, each set unchanged by a setter.
 */
package com.veltalor.network.request;

public class DelAddressReq extends BaseRequest {

    private String token;
    private String address_id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
