/*
 * Holds a list of DataBean entries, each with three Strings (brand_icon, brand, car_model) and
 * three ints (is_moren, id, type).
 */
package com.veltalor.network.respons;

import java.util.List;

public class MyGarageResp extends BaseRespons {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String brand_icon;
        private String brand;
        private String car_model;
        /**
         * is_moren is an int rather than a boolean, so nothing here restricts it to 0 or 1 or
         * checks how many entries have it set.
         */
        private int is_moren;
        private int id;
        private int type;

        public String getBrand_icon() {
            return brand_icon;
        }

        public String getBrand() {
            return brand;
        }

        public String getCar_model() {
            return car_model;
        }

        public int getIs_moren() {
            return is_moren;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }
}
