/*
 * Plain holder for one entry of a letter-sorted list: an id and name, the first letter used for
 * grouping, a head text and a selected flag. Each field is read and written through its own getter
 * and setter, with no checks.
 */
package com.example.danger.taiyang.ui.act.citychack;

/**
 * 按首字母排序的列表项（城市 / 品牌）
 */
public class SortModel {

    private String id;
    private String name;
    private String letters;//显示数据拼音的首字母
    private String head;
    private boolean selected;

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

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
