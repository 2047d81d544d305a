package com.veltalor.network.respons;

public class SonListBean {

    private String title;
    private int id;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }
}
