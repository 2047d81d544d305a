/*
 * Holds a list of DataBean entries, each with title, val, use_time and type_title as Strings and
 * type and id as ints.
 */
package com.veltalor.network.respons;

import java.util.List;

public class TCouponListResp extends BaseRespons {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private int type;
        /**
         * val is a String, so using it as an amount needs parsing first; nothing here checks its
         * format.
         */
        private String val;
        private String use_time;
        private String type_title;
        private int id;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getVal() {
            return val;
        }

        public String getUse_time() {
            return use_time;
        }

        public String getType_title() {
            return type_title;
        }

        public int getId() {
            return id;
        }
    }
}
