package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for DropdownButton of the dropdown menu library (fj.dropdownmenu.lib): shows the text of the
 * item chosen in its DropdownColumnView; a tap opens or closes that column.
 */
public class DropdownButton extends TextView {

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
