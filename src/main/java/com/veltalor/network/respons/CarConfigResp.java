/*
 * Models data as two lists, jiben and cheshen, of title-value string pairs. The two entry classes
 * have the same fields but are separate types, so a JibenBean cannot go into the cheshen list, and
 * the reverse holds too.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CarConfigResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<JibenBean> jiben;
        private List<CheshenBean> cheshen;

        public List<JibenBean> getJiben() {
            return jiben;
        }

        public List<CheshenBean> getCheshen() {
            return cheshen;
        }

        public static class JibenBean {

            private String title;
            /**
             * value is a String, so any numeric setting is kept as text and not parsed here.
             */
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }

        public static class CheshenBean {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
