/*
 * Binds WxPhoneBindAct's phone input into etPhone and sends clicks on the bind button, through a
 * debouncing listener, to the target's no-argument onViewClicked; unbind clears etPhone.
 */
package com.example.danger.taiyang.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class WxPhoneBindAct$$ViewBinder<T extends WxPhoneBindAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed here because the bind button is the only click source bound for this
        // target.
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
  }
}
