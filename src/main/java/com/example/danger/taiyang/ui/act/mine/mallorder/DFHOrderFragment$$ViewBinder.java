/*
 * Binds a DFHOrderFragment's two view fields through ButterKnife: bind looks up each required view
 * by id in the source and casts it into the target's field, and unbind sets both fields back to
 * null.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.view.View;

import butterknife.ButterKnife;

import com.example.danger.taiyang.R;

public class DFHOrderFragment$$ViewBinder<T extends DFHOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recycview = finder.castView((View) finder.findRequiredView(source, R.id.recycview, "field 'recycview'"), R.id.recycview, "field 'recycview'");
    // This field takes the view whose id is radio.
    target.refreshRelativeLayout = finder.castView((View) finder.findRequiredView(source, R.id.radio, "field 'refreshRelativeLayout'"), R.id.radio, "field 'refreshRelativeLayout'");
  }

  @Override public void unbind(T target) {
    target.recycview = null;
    target.refreshRelativeLayout = null;
  }
}
