/*
 * Connects the form screen's views to its fields and routes taps on the send-code label and the
 * confirm button to one shared handler. bind looks up each view by resource id, failing if any is
 * absent, and casts it into the target's field. For the two clickable views it also installs a
 * debouncing listener. unbind clears the fields so the screen stops holding the views.
 */
package com.example.danger.taiyang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class ForgetPsdAct$$ViewBinder<T extends ForgetPsdAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // The same view object is both stored as a field and used as a click source, so the listener
    // goes on it right after the cast.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_psd, "field 'etPsd'");
    target.etPsd = finder.castView(view, R.id.et_psd, "field 'etPsd'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the five field references are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPsd = null;
    target.btnOk = null;
  }
}
