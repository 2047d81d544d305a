/*
 * Row holder that caches child views by id. Each id is looked up in itemView once, and the result
 * is cast to the caller's type.
 */
package com.example.danger.taiyang.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
        views = new SparseArray<View>();
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a wrong target type fails where the result is assigned.
        return (T) view;
    }
}
