/*
 * Models a list of address records with read-only getters. No field is assigned in the class, so
 * every object getter returns null and every int getter returns 0 until the fields are filled.
 */
package com.veltalor.network.respons;

import java.util.List;

public class AddresListResp extends BaseRespons {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * is_default is an int here, while the address request takes a boolean, so a record's
         * value cannot be passed straight to setIs_default.
         */
        private int is_default;
        private String username;
        private String mobile;
        private String xx_address;
        private int id;
        /**
         * These region ids are ints, but the address request takes Strings, so reusing one there
         * needs a conversion such as String.valueOf.
         */
        private int province_id;
        private int city_id;
        private int county_id;
        private String province;
        private String city;
        private String county;
        private String address;

        public int getIs_default() {
            return is_default;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getXx_address() {
            return xx_address;
        }

        public int getId() {
            return id;
        }

        public int getProvince_id() {
            return province_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getCounty_id() {
            return county_id;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }
    }
}
