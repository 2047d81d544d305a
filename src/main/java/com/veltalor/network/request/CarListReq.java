/*
 * Gathers the eighteen string values of a car-list query, covering paging, keyword, filter, price
 * range and sort fields, each filled by its own setter. No getters are defined here, every value
 * is kept as text without parsing, and any field not set stays null.
 */
package com.veltalor.network.request;

public class CarListReq extends BaseRequest {

    private String brand_id;
    private String sales;
    private String price_tab;
    private String keywords;
    private String model_type;
    private String tab_id;
    /**
     * price_sort, down_sort and monthly_sort are separate fields with separate setters, so nothing
     * in this class stops more than one sort value being set at once.
     */
    private String price_sort;
    private String gearbox;
    private String down_sort;
    private String monthly_sort;
    private String style_id;
    private String energy;
    private String num;
    private String type;
    /**
     * start_price and end_price are stored as strings, so this class never checks that they are
     * numeric or that the start is no greater than the end.
     */
    private String start_price;
    private String token;
    private String end_price;
    /**
     * page and num are plain strings; a zero, negative or non-numeric value is stored unchanged.
     */
    private String page;

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPrice_sort(String price_sort) {
        this.price_sort = price_sort;
    }

    public void setDown_sort(String down_sort) {
        this.down_sort = down_sort;
    }

    public void setMonthly_sort(String monthly_sort) {
        this.monthly_sort = monthly_sort;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    public void setEnd_price(String end_price) {
        this.end_price = end_price;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPrice_tab(String price_tab) {
        this.price_tab = price_tab;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }
}
