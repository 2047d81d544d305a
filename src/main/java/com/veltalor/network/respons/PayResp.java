/*
 * Holds one DataPojo with six Strings: appid, mchId, prepayId, nonceStr, timestamp and sign.
 */
package com.veltalor.network.respons;

public class PayResp extends BaseRespons {

    private DataPojo data;

    public DataPojo getData() {
        return data;
    }

    public static class DataPojo {

        private String appid;
        private String mchId;
        private String prepayId;
        private String nonceStr;
        /**
         * timestamp is a String, so it's passed on as text and nothing here converts it to a
         * number.
         */
        private String timestamp;
        /**
         * sign is stored as given; nothing here computes it or checks it against the other fields.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getMchId() {
            return mchId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
