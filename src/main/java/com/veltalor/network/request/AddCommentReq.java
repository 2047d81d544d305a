/*
 * Request body for submitting order comments, made of a token, an order id and a list of per-item
 * entries. Every field is set through a setter, and there are no getters.
 */
package com.veltalor.network.request;

import java.util.List;

public class AddCommentReq extends BaseRequest {

    private String token;
    private String order_id;
    private List<arrinfo> arrinfo;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setArrinfo(List<arrinfo> arrinfo) {
        this.arrinfo = arrinfo;
    }

    /**
     * Each entry carries its own order_id and return_id alongside the top-level order_id. imgarr
     * is one string, not a list, and star and type are strings too.
     */
    public static class arrinfo {

        private String return_id;
        private String order_id;
        private String content;
        private String imgarr;
        private String star;
        private String type;

        public void setReturn_id(String return_id) {
            this.return_id = return_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImgarr(String imgarr) {
            this.imgarr = imgarr;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
