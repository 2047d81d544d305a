/*
 * Finds the single list view by id, failing if it is absent, and stores it in the target's
 * recycview field; unbind nulls that field again.
 */
package com.example.danger.taiyang.ui.act.mine.aftersaleorder;

import android.view.View;

import butterknife.ButterKnife;

import com.example.danger.taiyang.R;

public class AllAfterOrderFragment$$ViewBinder<T extends AllAfterOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycview, "field 'recycview'");
    target.recycview = finder.castView(view, R.id.recycview, "field 'recycview'");
  }

  @Override
  public void unbind(T target) {
    target.recycview = null;
  }
}
