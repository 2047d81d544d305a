/*
 * Holds one DataBean with four Strings: token, uid, id and nickname.
 */
package com.veltalor.network.respons;

public class LoginResp extends BaseRespons {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Nothing here stores the token anywhere else; a caller that needs it later must keep it
         * itself.
         */
        private String token;
        private String uid;
        /**
         * uid and id are separate fields, both Strings.
         */
        private String id;
        private String nickname;

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
