/*
 * Base for wheel adapters. Subclasses supply a count and the text for each index. getItem inflates
 * or reuses a row, fills its TextView and sizes the text by whether the index is the current one.
 */
package com.example.danger.taiyang.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮文字适配器：按下标给出每一项的视图，当前项用大号字，其余用小号字
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int currentIndex;
    protected int maxsize;
    protected int minsize;

    /**
     * @param itemResource     项布局
     * @param itemTextResource 项布局里 TextView 的 id，0 表示项布局本身就是 TextView
     * @param currentIndex     当前项
     * @param maxsize          当前项字号(sp)
     * @param minsize          其它项字号(sp)
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentIndex, int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxsize = maxsize;
        this.minsize = minsize;
        inflater = LayoutInflater.from(context);
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes return null rather than a view; when the count is 0, every index
        // does.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            // A row passed back by the caller is reused. A newly inflated row is not attached to
            // the parent.
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        // With id 0, the row root itself must be a TextView, or the cast fails.
        TextView textView = itemTextResourceId == 0 ? (TextView) convertView
                : convertView.findViewById(itemTextResourceId);
        textView.setText(getItemText(index));
        // Single-argument setTextSize is in sp. With currentIndex 2, maxsize 18 and minsize 14,
        // index 2 shows at 18sp and every other index at 14sp.
        textView.setTextSize(index == currentIndex ? maxsize : minsize);
        return convertView;
    }
}
