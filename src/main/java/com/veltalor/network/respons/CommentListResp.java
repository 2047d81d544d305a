/*
 * Holds a list of review entries, each a DataBean with a star value, text, a time, a mobile and a
 * list of ImgarrBean image urls.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CommentListResp extends BaseRespons {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String head_img;
        /**
         * star is an int, so an entry without one reads 0; nothing here limits its range.
         */
        private int star;
        private String content;
        private String create_time;
        private String mobile;
        /**
         * Each ImgarrBean wraps one imgurl; the list is null when not set, so guard before
         * iterating.
         */
        private List<ImgarrBean> imgarr;

        public String getHead_img() {
            return head_img;
        }

        public int getStar() {
            return star;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMobile() {
            return mobile;
        }

        public List<ImgarrBean> getImgarr() {
            return imgarr;
        }

        public static class ImgarrBean {

            private String imgurl;

            public String getImgurl() {
                return imgurl;
            }
        }
    }
}
