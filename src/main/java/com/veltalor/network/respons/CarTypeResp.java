/*
 * Models a two-level list in which each group has a title and a model_list of title-id entries.
 * Reaching a model takes two indexes, e.g. getData().get(0).getModel_list().get(1), and either
 * list may be null.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CarTypeResp extends BaseRespons {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private List<ModelListBean> model_list;

        public String getTitle() {
            return title;
        }

        public List<ModelListBean> getModel_list() {
            return model_list;
        }

        public static class ModelListBean {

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
