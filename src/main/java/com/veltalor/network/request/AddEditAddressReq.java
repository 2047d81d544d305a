/*
 * Holds the values of an address request as write-only state: each setter stores one value and
 * nothing in the class reads it back. Unset String fields stay null and is_default stays false.
 */
package com.veltalor.network.request;

public class AddEditAddressReq extends BaseRequest {

    private String token;
    private String username;
    private String mobile;
    private String province_id;
    private String city_id;
    private String county_id;
    /**
     * The only primitive field, so it is never absent: an unset flag reads false rather than null.
     */
    private boolean is_default;
    private String address;
    /**
     * No setter checks or clears any other field, so the values can be set in any order.
     */
    private String id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(String id) {
        this.id = id;
    }
}
