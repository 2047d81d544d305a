/*
 * Holds one DataBean with a list of ProductListBean items and a total_price String. Unlike the
 * other item classes shown, ProductListBean has setters, so callers can change an item in place
 * after it's filled; only id has no setter.
 */
package com.veltalor.network.respons;

import java.util.List;

public class ShopCarListResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ProductListBean> product_list;
        /**
         * total_price is a separate field, and nothing here recomputes it when an item's num or
         * new_price changes through the setters. After edits, a caller needs its own sum, e.g.
         * items "5.00"×2 and "3.50"×1 give 13.5.
         */
        private String total_price;

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public String getTotal_price() {
            return total_price;
        }

        public static class ProductListBean {

            private String imgurl;
            private String title;
            private String brief;
            private String new_price;
            private int num;
            /**
             * id has a getter but no setter, so it keeps the value it was filled with; car_id is a
             * separate int that setCar_id can reset.
             */
            private int id;
            private int car_id;
            private String send_type;
            private String create_time;

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getNew_price() {
                return new_price;
            }

            public void setNew_price(String new_price) {
                this.new_price = new_price;
            }

            public int getNum() {
                return num;
            }

            /**
             * setNum accepts any int, including 0 or a negative value; nothing here checks the
             * range.
             */
            public void setNum(int num) {
                this.num = num;
            }

            public int getId() {
                return id;
            }

            public int getCar_id() {
                return car_id;
            }

            public void setCar_id(int car_id) {
                this.car_id = car_id;
            }

            public String getSend_type() {
                return send_type;
            }

            public void setSend_type(String send_type) {
                this.send_type = send_type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
