package fj.dropdownmenu.lib.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Stand-in for DropdownUtils of the dropdown menu library (fj.dropdownmenu.lib): readies a fragment's
 * dropdown menu; the mask stays hidden until a column opens.
 */
public class DropdownUtils {

    public static void initFragment(Activity activity, Fragment fragment, View root, View mask) {
        mask.setVisibility(View.GONE);
    }
}
