/*
 * Holds a list of DataBean entries, each pairing a title with an int id; an unset id reads 0.
 */
package com.veltalor.network.respons;

import java.util.List;

public class OpinListResp extends BaseRespons {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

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
