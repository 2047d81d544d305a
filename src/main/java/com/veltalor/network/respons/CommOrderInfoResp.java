/*
 * Holds the detail of a single order in one DataBean: the order's own fields, a Status_infoBean
 * with a message, and product_list with one ProductListBean per line item. Every getter returns
 * its field as stored, with no parsing or defaults added, so an absent object field reads back as
 * null and an absent int as 0.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CommOrderInfoResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_number;
        private String create_time;
        private String pay_time;
        /**
         * pay_price, total_price and coupon_price are Strings, so any sum or difference needs
         * parsing first; Double.parseDouble on a non-numeric value throws NumberFormatException.
         */
        private String pay_price;
        private String order_mobile;
        private int id;
        private String product_type;
        /**
         * buyafter_id is a String while id is an int, so the two can't be compared without
         * conversion.
         */
        private String buyafter_id;
        /**
         * Carries only a msg string; getStatus_info().getMsg() throws NullPointerException if
         * status_info was never set.
         */
        private Status_infoBean status_info;
        private String total_price;
        private String coupon_price;
        private String order_user;
        private String address;
        private List<ProductListBean> product_list;

        public String getOrder_number() {
            return order_number;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getOrder_mobile() {
            return order_mobile;
        }

        public int getId() {
            return id;
        }

        public String getProduct_type() {
            return product_type;
        }

        public String getBuyafter_id() {
            return buyafter_id;
        }

        public Status_infoBean getStatus_info() {
            return status_info;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getOrder_user() {
            return order_user;
        }

        public String getAddress() {
            return address;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public static class Status_infoBean {

            private String msg;

            public String getMsg() {
                return msg;
            }
        }

        public static class ProductListBean {

            private int product_id;
            /**
             * Three separate int ids; each reads 0 when unset, which can't be told apart from a
             * real 0.
             */
            private int order_id;
            private String imgurl;
            private String title;
            private String brief;
            private String new_price;
            /**
             * num is an int count while new_price is a String, so a line total needs new_price
             * parsed before multiplying, e.g. "19.90" with num 3 gives 59.7.
             */
            private int num;
            private int id;

            public int getProduct_id() {
                return product_id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getTitle() {
                return title;
            }

            public String getBrief() {
                return brief;
            }

            public String getNew_price() {
                return new_price;
            }

            public int getNum() {
                return num;
            }

            public int getId() {
                return id;
            }
        }
    }
}
