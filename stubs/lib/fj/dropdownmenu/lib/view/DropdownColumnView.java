package fj.dropdownmenu.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;

import java.util.List;

/**
 * Stand-in for DropdownColumnView of the dropdown menu library (fj.dropdownmenu.lib): a column of items,
 * hidden until its DropdownButton is tapped. A tap on an item shows it on the button, closes the column
 * and reports it through DropdownI.SingleRow; a tap on the mask closes the column.
 */
public class DropdownColumnView extends ListView {
    private static final int COLOR_SELECTED = Color.parseColor("#2fa6fa");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private DropdownI.SingleRow singleRow;
    private List<DropdownItemObject> items;
    private int selectedId;
    private DropdownButton button;
    private View mask;

    public DropdownColumnView(Context context) {
        this(context, null);
    }

    public DropdownColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setVisibility(GONE);
    }

    public DropdownColumnView setSingleRow(DropdownI.SingleRow singleRow) {
        this.singleRow = singleRow;
        return this;
    }

    public DropdownColumnView setSingleRowList(List<DropdownItemObject> items, int selectedId) {
        this.items = items;
        this.selectedId = selectedId;
        return this;
    }

    public DropdownColumnView setButton(DropdownButton button) {
        this.button = button;
        return this;
    }

    /** The mask shown under an open column; set by ViewUtils.injectFragmentViews. */
    public void setMask(View mask) {
        this.mask = mask;
    }

    /** Puts the items in the column and the chosen one on the button, which then opens the column. */
    public void show() {
        setAdapter(new ArrayAdapter<DropdownItemObject>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getText());
                view.setTextColor(getItem(position).getId() == selectedId ? COLOR_SELECTED : COLOR_NORMAL);
                return view;
            }
        });
        for (DropdownItemObject item : items) {
            if (item.getId() == selectedId) {
                button.setText(item.getText());
            }
        }
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DropdownItemObject item = items.get(position);
                selectedId = item.getId();
                button.setText(item.getText());
                close();
                singleRow.onSingleChanged(item);
            }
        });
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVisibility() == VISIBLE) {
                    close();
                } else {
                    open();
                }
            }
        });
    }

    private void open() {
        // another open column is closed through its mask
        if (mask.getVisibility() == VISIBLE) {
            mask.performClick();
        }
        ((ArrayAdapter) getAdapter()).notifyDataSetChanged();
        setVisibility(VISIBLE);
        button.setSelected(true);
        mask.setVisibility(VISIBLE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    private void close() {
        setVisibility(GONE);
        button.setSelected(false);
        mask.setVisibility(GONE);
    }
}
