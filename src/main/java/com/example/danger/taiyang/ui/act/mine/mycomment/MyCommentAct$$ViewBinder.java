/*
 * Looks up the tab_layout and view_pager views, casts them and assigns them to the activity's
 * tabLayout and viewPager fields; unbind sets both fields back to null.
 */
package com.example.danger.taiyang.ui.act.mine.mycomment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyCommentAct$$ViewBinder<T extends MyCommentAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    // Each lookup is required, so a layout missing either id makes binding fail instead of leaving
    // a field null.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
