/*
 * Holds six string values for a list query, an optional keyword plus several ids, each set by its
 * own setter. Nothing here requires any field, so unset filters remain null.
 */
package com.veltalor.network.request;

public class CommListReq extends BaseRequest {

    private String brand_id;
    private String keywords;
    private String uid;
    private String department_id;
    private String typeid;
    private String model_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }
}
