/*
 * Connects AddressManageAct to its layout. bind looks up the list view by id and stores it in
 * recycview, then gives the new-address button a debounced listener that calls onViewClicked.
 * unbind clears recycview so the activity no longer holds the view.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class AddressManageAct$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.AddressManageAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycview, "field 'recycview'");
    target.recycview = finder.castView(view, R.id.recycview, "field 'recycview'");
    // The button is looked up only to attach its listener and is not kept in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_new_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recycview = null;
  }
}
