/*
 * Looks up the view with id recycview and stores it in the fragment's recycview field on bind,
 * then clears that field on unbind, so the field is only usable between the two calls.
 */
package com.example.danger.taiyang.ui.act.mine.order;

import android.view.View;

import butterknife.ButterKnife;

import com.example.danger.taiyang.R;

public class AlreadyPaidOrderFragment$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.order.AlreadyPaidOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The required lookup fails when the layout has no view with this id, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.recycview, "field 'recycview'");
    target.recycview = finder.castView(view, R.id.recycview, "field 'recycview'");
  }

  @Override public void unbind(T target) {
    // Nulling the field drops the fragment's reference to the old view.
    target.recycview = null;
  }
}
