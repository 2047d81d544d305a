/*
 * Looks up views under source by resource id, stores five of them in fields of the ShopCartAct
 * target, and sends clicks on five views to the target's single onViewClicked. Each listener is a
 * debouncing one. bind must run before the target reads these fields, and unbind clears the fields
 * again.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class ShopCartAct$$ViewBinder<T extends ShopCartAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is missing under source. The quoted string names the
    // field in that error message.
    target.recycview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycview, "field 'recycview'"), R.id.recycview, "field 'recycview'");
    target.tvSumPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sum_price, "field 'tvSumPrice'"), R.id.tv_sum_price, "field 'tvSumPrice'");
    View view;
    // iv_type is both a field and a click source, so it is looked up once, then cast and given a
    // listener.
    view = (View) finder.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onViewClicked'");
    target.ivType = (ImageView) finder.castView(view, R.id.iv_type, "field 'ivType'");
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouopTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_couop_title, "field 'tvCouopTitle'"), R.id.tv_couop_title, "field 'tvCouopTitle'");
    target.rlCouop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_couop, "field 'rlCouop'"), R.id.rl_couop, "field 'rlCouop'");
    // From here on, views are bound only for clicks and the view variable is reused. Because every
    // listener calls the same onViewClicked, the target must tell the views apart by the id of the
    // view passed in.
    view = (View) finder.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_coupon, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_goumai, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared. The click listeners set in bind stay attached to their views.
    target.recycview = null;
    target.tvSumPrice = null;
    target.ivType = null;
    target.tvCouopTitle = null;
    target.rlCouop = null;
  }
}
