/*
 * Models a list of order summaries, each with a nested product, a status object, prices and ids.
 * Its ProductBean and StatusInfoBean are separate types from the same-named ones in the order
 * detail response. This StatusInfoBean has no msg, so the two cannot stand in for each other.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CarOrderListResp extends BaseRespons {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private ProductBean product;
        private int plan_id;
        private String brief;
        private String pay_price;
        private String order_number;
        /**
         * status_info may be null, so reading orderStatus needs a null check first; an unfilled
         * orderStatus reads 0.
         */
        private StatusInfoBean status_info;
        private int id;

        public ProductBean getProduct() {
            return product;
        }

        public int getPlan_id() {
            return plan_id;
        }

        public String getBrief() {
            return brief;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getOrder_number() {
            return order_number;
        }

        public StatusInfoBean getStatus_info() {
            return status_info;
        }

        public int getId() {
            return id;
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

        public static class StatusInfoBean {

            private int orderStatus;

            public int getOrderStatus() {
                return orderStatus;
            }
        }
    }
}
