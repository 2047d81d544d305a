/*
 * Wraps a list of id-title pairs under data. With no setters, the list and each title stay null
 * and each id stays 0 until filled.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CarClassResp extends BaseRespons {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
