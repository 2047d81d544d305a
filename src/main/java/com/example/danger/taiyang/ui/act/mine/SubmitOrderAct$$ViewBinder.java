/*
 * Looks up views in a SubmitOrderAct layout, stores them in the activity's fields and sends their
 * clicks to its single onViewClicked handler, using ButterKnife's Finder on the given source. bind
 * finds each required id, casts it into the matching field and attaches debounced click listeners.
 * unbind nulls the same ten fields afterwards. bind must run before the fields are read.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class SubmitOrderAct$$ViewBinder<T extends SubmitOrderAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source; the quoted text names the field for
    // that error message.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_xx_address, "field 'tvXxAddress'");
    target.tvXxAddress = finder.castView(view, R.id.tv_xx_address, "field 'tvXxAddress'");
    view = finder.findRequiredView(source, R.id.recycview, "field 'recycview'");
    target.recycview = finder.castView(view, R.id.recycview, "field 'recycview'");
    // tv_coupon is both a field and a click target, so the same view is stored and also given a
    // listener.
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, and the clicked
    // view is passed on so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_youfei, "field 'tvYoufei'");
    target.tvYoufei = finder.castView(view, R.id.tv_youfei, "field 'tvYoufei'");
    view = finder.findRequiredView(source, R.id.tv_xiaoji, "field 'tvXiaoji'");
    target.tvXiaoji = finder.castView(view, R.id.tv_xiaoji, "field 'tvXiaoji'");
    view = finder.findRequiredView(source, R.id.tv_sum_price, "field 'tvSumPrice'");
    target.tvSumPrice = finder.castView(view, R.id.tv_sum_price, "field 'tvSumPrice'");
    view = finder.findRequiredView(source, R.id.tv_sum_t_price, "field 'tvSumTPrice'");
    target.tvSumTPrice = finder.castView(view, R.id.tv_sum_t_price, "field 'tvSumTPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    // ll_opt_address, btn_yy and btn_go_pay get no field; they only forward clicks to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_opt_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_yy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared; the click listeners stay attached and still
    // reference target.
    target.tvName = null;
    target.tvAddress = null;
    target.tvXxAddress = null;
    target.recycview = null;
    target.tvCoupon = null;
    target.tvYoufei = null;
    target.tvXiaoji = null;
    target.tvSumPrice = null;
    target.tvSumTPrice = null;
    target.tvNum = null;
  }
}
