/*
 * Binds two views of a CarListAct's layout to its fields: bind finds each required view by
 * resource id through the ButterKnife finder, casts it to the field's type and assigns it, and
 * unbind clears both fields again.
 */
package com.example.danger.taiyang.ui.act.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.mbg.library.RefreshRelativeLayout;

public class CarListAct$$ViewBinder<T extends CarListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycview, "field 'recycview'");
    target.recycview = (RecyclerView) finder.castView(view, R.id.recycview, "field 'recycview'");
    // The refresh layout field is looked up under R.id.radio; the quoted text names the field in
    // the finder's error if that id is not found.
    view = finder.findRequiredView(source, R.id.radio, "field 'refreshRelativeLayout'");
    target.refreshRelativeLayout = (RefreshRelativeLayout) finder.castView(view, R.id.radio, "field 'refreshRelativeLayout'");
  }

  @Override public void unbind(T target) {
    target.recycview = null;
    target.refreshRelativeLayout = null;
  }
}
