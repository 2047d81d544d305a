/*
 * Models data as two lists, price_tab and car_model, of title-id entries. PriceTabBean and
 * CarModelBean have the same fields but are distinct types, so entries from one list cannot go
 * into the other. Either list, or data itself, is null until filled.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CatTabResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PriceTabBean> price_tab;
        private List<CarModelBean> car_model;

        public List<PriceTabBean> getPrice_tab() {
            return price_tab;
        }

        public List<CarModelBean> getCar_model() {
            return car_model;
        }

        public static class PriceTabBean {

            private String title;
            private int id;

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id;
            }
        }

        public static class CarModelBean {

            private String title;
            private int id;

            public String getTitle() {
                return title;
            }

            public int getId() {
                return id;
            }
        }
    }
}
