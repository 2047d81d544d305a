package com.veltalor.network.respons;

import java.util.List;

/**
 * Holds a list of DataBean entries, each with six Strings and two int ids, id and coupon_id.
 */
public class MyCouponResp extends BaseRespons {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * type is a String here while TCouponListResp stores a field of the same name as an int,
         * so values from the two replies need conversion before comparing.
         */
        private String type;
        private String val;
        private String manzu;
        private String title;
        private String use_time;
        private String type_title;
        /**
         * id and coupon_id are separate values; both read 0 when unset.
         */
        private int id;
        private int coupon_id;

        public String getType() {
            return type;
        }

        public String getVal() {
            return val;
        }

        public String getManzu() {
            return manzu;
        }

        public String getTitle() {
            return title;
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

        public int getCoupon_id() {
            return coupon_id;
        }
    }
}
