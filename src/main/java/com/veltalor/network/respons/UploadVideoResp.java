/*
 * Holds one DataBean with an int id and two Strings, path and url; nothing here relates path to
 * url or checks either one.
 */
package com.veltalor.network.respons;

public class UploadVideoResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String path;
        private String url;

        public int getId() {
            return id;
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }
    }
}
