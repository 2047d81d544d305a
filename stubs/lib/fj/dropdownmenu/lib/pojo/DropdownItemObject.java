package fj.dropdownmenu.lib.pojo;

/**
 * Stand-in for DropdownItemObject of the dropdown menu library (fj.dropdownmenu.lib): one item of a column.
 */
public class DropdownItemObject {
    private int id;
    private String text;
    private String value;

    public DropdownItemObject(int id, String text, String value) {
        this.id = id;
        this.text = text;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
