/*
 * Connects an order-details activity's fields to views in its layout and sends clicks back to it.
 * bind looks up each view by resource id on the given source, casts it to the field's declared
 * type and stores it on the target. The tv_1 and tv_2 views also get click handlers that forward
 * to the target's onViewClicked. unbind clears the same fields, so it belongs after bind, once the
 * target no longer needs its views.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class MallOrderInfoAct$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.mallorder.MallOrderInfoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run before the target reads any bound field; the finder decides how to search the source
   * for each id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is only needed until it is cast and,
    // for the clickable ones, given a listener.
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field and method so that failure message points at what is missing.
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and it is the only thing that distinguishes a tap on tv_1
        // from one on tv_2 in the shared handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners; castView fails if a found view is not of
    // the field's type.
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.tv_order_name, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.tv_wuliu_time, "field 'tvWuliuTime'");
    target.tvWuliuTime = finder.castView(view, R.id.tv_wuliu_time, "field 'tvWuliuTime'");
    view = finder.findRequiredView(source, R.id.tv_name_address, "field 'tvNameAddress'");
    target.tvNameAddress = finder.castView(view, R.id.tv_name_address, "field 'tvNameAddress'");
    view = finder.findRequiredView(source, R.id.tv_xxaddress, "field 'tvXxaddress'");
    target.tvXxaddress = finder.castView(view, R.id.tv_xxaddress, "field 'tvXxaddress'");
    view = finder.findRequiredView(source, R.id.tv_sum_price, "field 'tvSumPrice'");
    target.tvSumPrice = finder.castView(view, R.id.tv_sum_price, "field 'tvSumPrice'");
    view = finder.findRequiredView(source, R.id.tv_yh_price, "field 'tvYhPrice'");
    target.tvYhPrice = finder.castView(view, R.id.tv_yh_price, "field 'tvYhPrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.tv_ordernum, "field 'tvOrdernum'");
    target.tvOrdernum = finder.castView(view, R.id.tv_ordernum, "field 'tvOrdernum'");
    // The list is bound like the text fields, with no adapter or layout manager attached here.
    view = finder.findRequiredView(source, R.id.recycview_order, "field 'recycviewOrder'");
    target.recycviewOrder = finder.castView(view, R.id.recycview_order, "field 'recycviewOrder'");
    view = finder.findRequiredView(source, R.id.rl_pay_time, "field 'rlPayTime'");
    target.rlPayTime = finder.castView(view, R.id.rl_pay_time, "field 'rlPayTime'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  /**
   * Releases the view references so the target stops holding the layout after teardown; the
   * listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here, so each new binding needs a matching reset in
    // this method.
    target.tv1 = null;
    target.tv2 = null;
    target.ivType = null;
    target.llType = null;
    target.tvOrderType = null;
    target.tvOrderNum = null;
    target.tvOrderName = null;
    target.tvWuliuTime = null;
    target.tvNameAddress = null;
    target.tvXxaddress = null;
    target.tvSumPrice = null;
    target.tvYhPrice = null;
    target.tvPrice = null;
    target.tvOrderTime = null;
    target.tvPayTime = null;
    target.tvOrdernum = null;
    target.recycviewOrder = null;
    target.rlPayTime = null;
    target.tvType = null;
  }
}
