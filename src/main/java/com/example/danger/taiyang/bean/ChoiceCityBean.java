/*
 * Plain holder for a province, city and area choice, keeping each level's display name next to its
 * numeric id. It has only setters and getters and does no validation.
 */
package com.example.danger.taiyang.bean;

/**
 * 省市区选择结果
 */
public class ChoiceCityBean {

    private String province;
    private String city;
    private String area;
    /**
     * The int ids default to 0 until they are set, so an unset level reads as id 0, never as null.
     */
    private int provincId;
    private int cityId;
    private int areaId;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getProvincId() {
        return provincId;
    }

    public void setProvincId(int provincId) {
        this.provincId = provincId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }
}
