/*
 * Binds five text views of the pay-success screen to fields of a PaySuccessAct. bind finds each
 * view by its resource id in the source, casts it and stores it on the target. unbind sets the
 * same five fields back to null, so the fields hold views only between the two calls.
 */
package com.example.danger.taiyang.ui.act.car;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.danger.taiyang.R;

public class PaySuccessAct$$ViewBinder<T extends PaySuccessAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_order_hao, "field 'tvOrderHao'");
    target.tvOrderHao = finder.castView(view, R.id.tv_order_hao, "field 'tvOrderHao'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
    target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
    view = finder.findRequiredView(source, R.id.tv_phone_tel, "field 'tvPhoneTel'");
    target.tvPhoneTel = finder.castView(view, R.id.tv_phone_tel, "field 'tvPhoneTel'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
  }

  /**
   * Clears exactly the fields bind assigned, so the target stops holding view references.
   */
  @Override
  public void unbind(T target) {
    target.tvOrderHao = null;
    target.tvPayPrice = null;
    target.tvPhoneTel = null;
    target.tvStartTime = null;
    target.tvPayTime = null;
  }
}
