/*
 * Connects OrderInfoAct's fields to the views of its layout. bind looks up every view by id, casts
 * it to the field's type and stores it on the target. It also gives the two action labels click
 * listeners that forward to onViewClicked. unbind sets the same 18 fields back to null, so the
 * views are no longer held after teardown.
 */
package com.example.danger.taiyang.ui.act.mine.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

/**
 * T is bounded to OrderInfoAct so the binder can assign the activity's package-private view fields
 * directly.
 */
public class OrderInfoAct$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.order.OrderInfoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, passed through to the finder; each lookup here is
   * required, so a missing id stops binding with an error that names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text appears only in the error message when the view is missing or the cast to
    // the field type fails.
    view = finder.findRequiredView(source, R.id.iv_pay_type, "field 'ivPayType'");
    target.ivPayType = finder.castView(view, R.id.iv_pay_type, "field 'ivPayType'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    // tv_1 is both a field and a click target, so its error text names the field and the method.
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The view that was clicked is passed on, and onViewClicked tells tv_1 from tv_2 by its
          // id.
          target.onViewClicked(p0);
        }
      });
    // tv_2 gets the same forwarding listener, so both labels share one handler.
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_car_pic, "field 'ivCarPic'");
    target.ivCarPic = finder.castView(view, R.id.iv_car_pic, "field 'ivCarPic'");
    view = finder.findRequiredView(source, R.id.tv_car_title, "field 'tvCarTitle'");
    target.tvCarTitle = finder.castView(view, R.id.tv_car_title, "field 'tvCarTitle'");
    view = finder.findRequiredView(source, R.id.tv_car_brief, "field 'tvCarBrief'");
    target.tvCarBrief = finder.castView(view, R.id.tv_car_brief, "field 'tvCarBrief'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_sun_price, "field 'tvSunPrice'");
    target.tvSunPrice = finder.castView(view, R.id.tv_sun_price, "field 'tvSunPrice'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    target.tvCouponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
    target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
    view = finder.findRequiredView(source, R.id.tv_caeat_time, "field 'tvCaeatTime'");
    target.tvCaeatTime = finder.castView(view, R.id.tv_caeat_time, "field 'tvCaeatTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.tv_ordernum, "field 'tvOrdernum'");
    target.tvOrdernum = finder.castView(view, R.id.tv_ordernum, "field 'tvOrdernum'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rlPay'");
    target.rlPay = finder.castView(view, R.id.rl_pay, "field 'rlPay'");
  }

  /**
   * Clears exactly the fields bind set, 18 in all, while leaving the click listeners on the views.
   */
  @Override public void unbind(T target) {
    target.ivPayType = null;
    target.tvPayType = null;
    target.tvOrderNum = null;
    target.tv1 = null;
    target.tv2 = null;
    target.ivCarPic = null;
    target.tvCarTitle = null;
    target.tvCarBrief = null;
    target.tvBrief = null;
    target.tvTotalPrice = null;
    target.tvSunPrice = null;
    target.tvCouponPrice = null;
    target.tvPayPrice = null;
    target.tvCaeatTime = null;
    target.tvPayTime = null;
    target.tvOrdernum = null;
    target.tvPhone = null;
    target.rlPay = null;
  }
}
