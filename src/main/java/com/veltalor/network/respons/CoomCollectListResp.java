/*
 * Holds a flat list of DataBean entries, each with image, title, price, sale and scale fields plus
 * an int collect_id.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CoomCollectListResp extends BaseRespons {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imgurl;
        private String title;
        /**
         * new_price, sale_num and good_scale are all Strings, so sorting by them compares text:
         * "100" sorts before "9" unless the values are parsed to numbers first.
         */
        private String new_price;
        private String sale_num;
        private String good_scale;
        private int collect_id;

        public String getImgurl() {
            return imgurl;
        }

        public String getTitle() {
            return title;
        }

        public String getNew_price() {
            return new_price;
        }

        public String getSale_num() {
            return sale_num;
        }

        public String getGood_scale() {
            return good_scale;
        }

        public int getCollect_id() {
            return collect_id;
        }
    }
}
