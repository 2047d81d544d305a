/*
 * Forms a tree: each node holds a title, an int id and a son_list of child nodes of the same type.
 * A recursive walk stops where son_list is null or empty.
 */
package com.veltalor.network.respons;

import java.util.List;

public class SonListBean {

    private String title;
    private int id;
    private List<SonListBean> son_list;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public List<SonListBean> getSon_list() {
        return son_list;
    }
}
