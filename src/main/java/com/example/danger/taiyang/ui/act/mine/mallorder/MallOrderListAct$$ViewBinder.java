/*
 * Wires MallOrderListAct's tab layout and view pager fields to their views. bind looks up each
 * required view by id in the source and casts it into the target's field. unbind sets both fields
 * back to null so the views are no longer held.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.view.View;

import butterknife.ButterKnife;

import com.example.danger.taiyang.R;

public class MallOrderListAct$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.mallorder.MallOrderListAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
