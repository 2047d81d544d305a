/*
 * Reads back a single order number nested under data. Until data is filled, getData returns null.
 */
package com.veltalor.network.respons;

public class AddOrderResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_number;

        public String getOrder_number() {
            return order_number;
        }
    }
}
