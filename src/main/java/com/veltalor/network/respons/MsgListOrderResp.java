/*
 * Holds a list of DataPojo entries, each with three Strings: createTime, title and content.
 */
package com.veltalor.network.respons;

import java.util.List;

public class MsgListOrderResp extends BaseRespons {

    private List<DataPojo> data;

    public List<DataPojo> getData() {
        return data;
    }

    public static class DataPojo {

        /**
         * createTime is text, so sorting or comparing by time needs parsing first.
         */
        private String createTime;
        private String title;
        private String content;

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
