/*
 * Looks up a DSHOrderFragment's two view fields by id in the source on bind, and clears both on
 * unbind.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.view.View;

import butterknife.ButterKnife;

import com.example.danger.taiyang.R;

public class DSHOrderFragment$$ViewBinder<T extends DSHOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycview, "field 'recycview'");
    target.recycview = finder.castView(view, R.id.recycview, "field 'recycview'");
    // refreshRelativeLayout is bound to the view with id radio; the quoted field name appears in
    // the error if that view is missing.
    view = finder.findRequiredView(source, R.id.radio, "field 'refreshRelativeLayout'");
    target.refreshRelativeLayout = finder.castView(view, R.id.radio, "field 'refreshRelativeLayout'");
  }

  /**
   * After this, both fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.recycview = null;
    target.refreshRelativeLayout = null;
  }
}
