/*
 * Binds MyGarageAct's views: it looks up the required RecyclerView and stores it in the target's
 * recycview field. It then gives the two add buttons debouncing click listeners that both call the
 * target's onViewClicked with the clicked view. unbind clears that field again.
 */
package com.example.danger.taiyang.ui.act.mine.mygarage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class MyGarageAct$$ViewBinder<T extends MyGarageAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycview, "field 'recycview'");
    target.recycview = finder.castView(view, R.id.recycview, "field 'recycview'");
    // Both buttons share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_manully_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the recycler field is cleared; the button listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.recycview = null;
  }
}
