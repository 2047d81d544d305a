package fj.dropdownmenu.lib.ion;

import android.support.v4.app.Fragment;
import android.view.View;

import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.lang.reflect.Field;

/**
 * Stand-in for ViewUtils of the dropdown menu library (fj.dropdownmenu.lib): puts the views of the
 * fragment's @ViewInject fields in place, and gives each DropdownColumnView the mask it shows when open.
 */
public class ViewUtils {

    public static void injectFragmentViews(Fragment fragment, View root, View mask) {
        for (Field field : fragment.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject == null) {
                continue;
            }
            View view = root.findViewById(inject.value());
            if (view instanceof DropdownColumnView) {
                ((DropdownColumnView) view).setMask(mask);
            }
            try {
                field.setAccessible(true);
                field.set(fragment, view);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
