/*
 * Wraps a product-list reply: the top-level object holds one DataBean, and its product_list holds
 * one ProductListBean per item. Nothing here assigns the fields, so values only arrive from
 * outside by reflection. Until then, object fields read null and ints read 0.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CommListResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if the list was never filled, so check it before iterating.
         */
        private List<ProductListBean> product_list;

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public static class ProductListBean {

            private String imgurl;
            private String new_price;
            private String title;
            private String sale_num;
            private String good_scale;
            private int id;

            public String getImgurl() {
                return imgurl;
            }

            public String getNew_price() {
                return new_price;
            }

            public String getTitle() {
                return title;
            }

            public String getSale_num() {
                return sale_num;
            }

            public String getGood_scale() {
                return good_scale;
            }

            public int getId() {
                return id;
            }
        }
    }
}
