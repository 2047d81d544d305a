/*
 * Holds one DataPojo whose wuliu list holds WuliuPojo entries, each with status, context and time
 * as Strings.
 */
package com.veltalor.network.respons;

import java.util.List;

public class WuliuResp extends BaseRespons {

    private DataPojo data;

    public DataPojo getData() {
        return data;
    }

    public static class DataPojo {

        /**
         * The list keeps the order it was filled in; nothing here sorts entries by time, which is
         * text and would need parsing to compare.
         */
        private List<WuliuPojo> wuliu;

        public List<WuliuPojo> getWuliu() {
            return wuliu;
        }

        public static class WuliuPojo {

            private String status;
            private String context;
            private String time;

            public String getStatus() {
                return status;
            }

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
