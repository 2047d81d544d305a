/*
 * Holds a list of keywords: DataBean's hot_list contains HotListBean entries, each wrapping a
 * single hot_name string.
 */
package com.veltalor.network.respons;

import java.util.List;

public class KeyWordResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when not filled, so check it before iterating.
         */
        private List<HotListBean> hot_list;

        public List<HotListBean> getHot_list() {
            return hot_list;
        }

        public static class HotListBean {

            private String hot_name;

            public String getHot_name() {
                return hot_name;
            }
        }
    }
}
