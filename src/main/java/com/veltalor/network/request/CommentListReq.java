/*
 * Carries type, return_id and the paging pair num and page, all Strings stored as given. Unlike
 * most requests here, it has no token field.
 */
package com.veltalor.network.request;

public class CommentListReq extends BaseRequest {

    private String type;
    private String return_id;
    private String num;
    private String page;

    public void setType(String type) {
        this.type = type;
    }

    public void setReturn_id(String return_id) {
        this.return_id = return_id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
