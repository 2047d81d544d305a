/*
 * Models a list of entries, each with an image URL, title, tab title, brief, three price strings
 * and an int id. The fields match the entry type of the car list response but use camelCase names,
 * so the two entry types are not interchangeable.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CollCarResp extends BaseRespons {

    private List<DataPojo> data;

    public List<DataPojo> getData() {
        return data;
    }

    /**
     * Unfilled strings read null and id reads 0.
     */
    public static class DataPojo {

        private String imgurl;
        private String title;
        private String tabTitle;
        private String brief;
        private String guidancePrice;
        private String downPayments;
        private String monthlyPrice;
        private int id;

        public String getImgurl() {
            return imgurl;
        }

        public String getTitle() {
            return title;
        }

        public String getTabTitle() {
            return tabTitle;
        }

        public String getBrief() {
            return brief;
        }

        public String getGuidancePrice() {
            return guidancePrice;
        }

        public String getDownPayments() {
            return downPayments;
        }

        public String getMonthlyPrice() {
            return monthlyPrice;
        }

        public int getId() {
            return id;
        }
    }
}
