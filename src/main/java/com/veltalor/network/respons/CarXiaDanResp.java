/*
 * Models the data of an order response: an int id, plus the order number, pay price and creation
 * time as Strings. Until data is filled, getData returns null, and the id of an unfilled DataBean
 * reads 0.
 */
package com.veltalor.network.respons;

public class CarXiaDanResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String order_number;
        private String pay_price;
        private String create_time;

        public int getId() {
            return id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
