/*
 * Models one order's details under data: number, prices, times, mobile, plan id and brief, plus
 * nested status_info and product objects. All values are read through getters and never assigned
 * in these classes, so each nested object can be null and must be checked before its fields are
 * read. Prices and times are Strings, so nothing here formats or parses them.
 */
package com.veltalor.network.respons;

public class CarOrderInfoResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_number;
        private String pay_price;
        private String create_time;
        private String mobile;
        private String pay_time;
        private StatusInfoBean status_info;
        private ProductBean product;
        /**
         * plan_id is an int, so an order without one reads 0.
         */
        private int plan_id;
        private String brief;
        /**
         * total_price, coupon_price and pay_price are separate strings; nothing here derives
         * pay_price from the other two.
         */
        private String total_price;
        private String coupon_price;

        public String getOrder_number() {
            return order_number;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPay_time() {
            return pay_time;
        }

        public StatusInfoBean getStatus_info() {
            return status_info;
        }

        public ProductBean getProduct() {
            return product;
        }

        public int getPlan_id() {
            return plan_id;
        }

        public String getBrief() {
            return brief;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        /**
         * Unlike the status type in the order list response, this one also carries msg alongside
         * the int orderStatus.
         */
        public static class StatusInfoBean {

            private int orderStatus;
            private String msg;

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getMsg() {
                return msg;
            }
        }

        public static class ProductBean {

            private String imgurl;
            private String title;
            private String brief;

            public String getImgurl() {
                return imgurl;
            }

            public String getTitle() {
                return title;
            }

            public String getBrief() {
                return brief;
            }
        }
    }
}
