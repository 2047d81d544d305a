/*
 * Connects each view of the refund request screen to its field on RequestRefundAct and sends
 * clicks on the confirm button and the reason option to the activity's onViewClicked. bind looks
 * up every view in source by id, casts it to the field's type and stores it. unbind clears the
 * same thirteen fields so the activity no longer holds its views.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class RequestRefundAct$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.mallorder.RequestRefundAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // one of these ids must exist in the bound view tree.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_num_t, "field 'tvNumT'");
    target.tvNumT = finder.castView(view, R.id.tv_num_t, "field 'tvNumT'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
    target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        // The clicked view itself is passed on, so onViewClicked must tell btnOk and optReason
        // apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yuany, "field 'tvYuany'");
    target.tvYuany = finder.castView(view, R.id.tv_yuany, "field 'tvYuany'");
    view = finder.findRequiredView(source, R.id.rl_num, "field 'rlNum'");
    target.rlNum = finder.castView(view, R.id.rl_num, "field 'rlNum'");
    view = finder.findRequiredView(source, R.id.rl_xiaoj, "field 'rlXiaoj'");
    target.rlXiaoj = finder.castView(view, R.id.rl_xiaoj, "field 'rlXiaoj'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.opt_reason, "field 'optReason' and method 'onViewClicked'");
    target.optReason = finder.castView(view, R.id.opt_reason, "field 'optReason'");
    // This listener shares the same onViewClicked handler as btnOk, with the same debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the set of fields that bind filled; the target must not touch these views
    // after unbinding.
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvBrief = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvNumT = null;
    target.tvPayPrice = null;
    target.btnOk = null;
    target.tvYuany = null;
    target.rlNum = null;
    target.rlXiaoj = null;
    target.rv = null;
    target.optReason = null;
  }
}
