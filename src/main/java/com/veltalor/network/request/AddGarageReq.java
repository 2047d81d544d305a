/*
 * Holds the nine string values of a garage-add request, each set through its own setter, under the
 * shared BaseRequest type. No getters are defined here and no setter checks or converts its input,
 * so any field never set stays null.
 */
package com.veltalor.network.request;

public class AddGarageReq extends BaseRequest {

    private String type;
    private String car_model;
    private String model_id;
    private String department_id;
    private String brand;
    private String uid;
    private String brand_id;
    /**
     * id sits beside uid, brand_id, model_id and department_id; nothing in this class links these
     * values or requires any of them.
     */
    private String id;
    private String is_moren;

    public void setIs_moren(String is_moren) {
        this.is_moren = is_moren;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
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

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public void setId(String id) {
        this.id = id;
    }
}
