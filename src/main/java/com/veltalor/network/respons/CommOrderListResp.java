/*
 * Holds a list of orders, each a DataBean with a Status_infoBean and a son_list of SonListBean
 * items. data is a List at the top level here, so callers iterate it rather than reading one
 * object, and it may be null if never filled.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CommOrderListResp extends BaseRespons {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String order_number;
        private Status_infoBean status_info;
        /**
         * send_type is an int here, while ShopCarListResp stores a field of the same name as a
         * String.
         */
        private int send_type;
        private List<SonListBean> son_list;
        private String pay_price;
        private String buyafter_id;
        /**
         * order_status is a String and Status_infoBean.orderStatus is an int; they are separate
         * fields and nothing here keeps them in step.
         */
        private String order_status;

        public String getOrder_number() {
            return order_number;
        }

        public Status_infoBean getStatus_info() {
            return status_info;
        }

        public int getSend_type() {
            return send_type;
        }

        public List<SonListBean> getSon_list() {
            return son_list;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getBuyafter_id() {
            return buyafter_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public static class Status_infoBean {

            private String msg;
            private int orderStatus;

            public String getMsg() {
                return msg;
            }

            public int getOrderStatus() {
                return orderStatus;
            }
        }

        /**
         * Same shape as the order detail's ProductListBean minus its own id, so an item here can
         * be matched only by order_id and product_id.
         */
        public static class SonListBean {

            private String imgurl;
            private String title;
            private String brief;
            private String new_price;
            private int num;
            private int order_id;
            private int product_id;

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

            public int getOrder_id() {
                return order_id;
            }

            public int getProduct_id() {
                return product_id;
            }
        }
    }
}
