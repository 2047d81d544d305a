/*
 * Holds the six string values of an authentication request, each stored as given by its own setter
 * under BaseRequest; no getters exist here.
 */
package com.veltalor.network.request;

public class AuthentReq extends BaseRequest {

    /**
     * back_card and front_card are set independently, so nothing here requires both to be present.
     */
    private String back_card;
    private String front_card;
    private String token;
    private String id_card;
    private String uid;
    private String true_name;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public void setFront_card(String front_card) {
        this.front_card = front_card;
    }

    public void setBack_card(String back_card) {
        this.back_card = back_card;
    }
}
