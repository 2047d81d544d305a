/*
 * Mutable event payload holding a car type's id and name as strings. Either one stays null if its
 * setter is never called.
 */
package com.example.danger.taiyang.event;

/**
 * 选中的车型（CarTypeGarageAct 发出，CommodityListAct 接收）
 */
public class CarTypeEvent {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
