/*
 * Holds a list of DataPojo entries, each with arriveTime, arriveAddress and nextAddress as
 * Strings.
 */
package com.veltalor.network.respons;

import java.util.List;

public class NewCarStatusResp extends BaseRespons {

    private List<DataPojo> data;

    public List<DataPojo> getData() {
        return data;
    }

    public static class DataPojo {

        /**
         * No ordering is applied here, so the entries keep the order of the list as filled.
         */
        private String arriveTime;
        private String arriveAddress;
        private String nextAddress;

        public String getArriveTime() {
            return arriveTime;
        }

        public String getArriveAddress() {
            return arriveAddress;
        }

        public String getNextAddress() {
            return nextAddress;
        }
    }
}
