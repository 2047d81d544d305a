/*
 * Process-wide holder for one car style id, so that separate selection screens can read what
 * another screen stored.
 */
package com.example.danger.taiyang.bean;

/**
 * 选车页之间共享的车型 id
 */
public class CarDataSingleton {

    private static CarDataSingleton instance;
    private String style_id;

    private CarDataSingleton() {
    }

    /**
     * Synchronized lazy creation, so that concurrent first calls still share a single instance.
     */
    public static synchronized CarDataSingleton getInstance() {
        if (instance == null) {
            instance = new CarDataSingleton();
        }
        return instance;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }
}
