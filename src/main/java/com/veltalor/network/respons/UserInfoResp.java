/*
 * Holds one DataBean of eight Strings, including name, identity-card fields and image references.
 * There are no setters, so callers can read these values but can't change them through this class.
 */
package com.veltalor.network.respons;

public class UserInfoResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String kf_mobile;
        private String nickname;
        private String imgurl;
        /**
         * id_card, true_name and the two card image fields are returned by their getters as
         * stored, with no masking.
         */
        private String id_card;
        private String true_name;
        private String back_card_img;
        private String front_card_img;
        /**
         * sex is kept as a String, so nothing here limits it to a fixed set of values.
         */
        private String sex;

        public String getKf_mobile() {
            return kf_mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getId_card() {
            return id_card;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getBack_card_img() {
            return back_card_img;
        }

        public String getFront_card_img() {
            return front_card_img;
        }

        public String getSex() {
            return sex;
        }
    }
}
