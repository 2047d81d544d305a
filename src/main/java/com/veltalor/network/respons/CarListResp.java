/*
 * Models a list of summary entries, each with an image URL, title, brief, three price strings and
 * an int id. Entries expose getters only and are never assigned here, so unfilled strings return
 * null and id returns 0.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CarListResp extends BaseRespons {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imgurl;
        private String title;
        private String brief;
        /**
         * guidance_price, down_payments and monthly_price are text, so comparing or sorting by
         * them needs parsing first.
         */
        private String guidance_price;
        private String down_payments;
        private String tab_title;
        private String monthly_price;
        private int id;

        public String getImgurl() {
            return imgurl;
        }

        public String getTitle() {
            return title;
        }

        public String getBrief() {
            return brief;
        }

        public String getGuidance_price() {
            return guidance_price;
        }

        public String getDown_payments() {
            return down_payments;
        }

        public String getTab_title() {
            return tab_title;
        }

        public String getMonthly_price() {
            return monthly_price;
        }

        public int getId() {
            return id;
        }
    }
}
