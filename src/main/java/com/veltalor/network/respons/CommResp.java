/*
 * Holds a two-level listing: each DataBean is a titled group, and its son list holds the SonBean
 * entries under it, each with a title, an image url and an int id. Getters hand back the stored
 * lists themselves, so changing a returned list changes this object.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CommResp extends BaseRespons {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private List<SonBean> son;

        public String getTitle() {
            return title;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public static class SonBean {

            private String title;
            private String imgurl;
            private int id;

            public String getTitle() {
                return title;
            }

            public String getImgurl() {
                return imgurl;
            }

            public int getId() {
                return id;
            }
        }
    }
}
