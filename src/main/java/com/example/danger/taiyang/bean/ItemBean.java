/*
 * Mutable public holder for one entry: an icon resource id, a title and a Class to open.
 */
package com.example.danger.taiyang.bean;

/**
 * 首页功能入口：图标、标题、跳转页面
 */
public class ItemBean {

    public int iconId;
    public String title;
    public Class aClass;
}
