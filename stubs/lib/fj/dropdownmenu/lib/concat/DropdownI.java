package fj.dropdownmenu.lib.concat;

import fj.dropdownmenu.lib.pojo.DropdownItemObject;

/**
 * Stand-in for DropdownI of the dropdown menu library (fj.dropdownmenu.lib): the callback of a column.
 */
public interface DropdownI {

    interface SingleRow {
        void onSingleChanged(DropdownItemObject item);
    }
}
