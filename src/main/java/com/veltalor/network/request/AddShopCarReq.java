/*
 * Collects five String parameters through setters only. num and new_price are stored as text and
 * never parsed or checked here, and unset fields remain null.
 */
package com.veltalor.network.request;

public class AddShopCarReq extends BaseRequest {

    private String uid;
    private String addtype;
    private String num;
    private String product_id;
    private String new_price;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAddtype(String addtype) {
        this.addtype = addtype;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setNew_price(String new_price) {
        this.new_price = new_price;
    }
}
