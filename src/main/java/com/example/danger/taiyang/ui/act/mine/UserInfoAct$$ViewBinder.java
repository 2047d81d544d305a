/*
 * Links the target's avatar image, nickname input and two radio buttons to its fields, and sends
 * taps on three views to one click handler. bind fails if any of the seven ids is missing from the
 * layout. The three clickable views are looked up only for their listeners and are never stored.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class UserInfoAct$$ViewBinder<T extends UserInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.rb_nan, "field 'rbNan'");
    target.rbNan = finder.castView(view, R.id.rb_nan, "field 'rbNan'");
    view = finder.findRequiredView(source, R.id.rb_nv, "field 'rbNv'");
    target.rbNv = finder.castView(view, R.id.rb_nv, "field 'rbNv'");
    // Each listener passes the tapped view on, and the handler tells the three apart by id.
    view = finder.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_change_psd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four stored fields are cleared; the listeners stay attached.
   */
  @Override
  public void unbind(T target) {
    target.ivHead = null;
    target.etNickname = null;
    target.rbNan = null;
    target.rbNv = null;
  }
}
