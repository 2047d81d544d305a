/*
 * Finds the address form's views in the inflated layout, stores five of them in the target
 * activity's fields, and sends clicks from three views to the activity's single onViewClicked
 * handler. Each click hands over the clicked view, so the handler must tell the three sources
 * apart by id. bind must run after the layout holding these ids exists; unbind only drops the
 * stored field references.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class NewAddressAct$$ViewBinder<T extends NewAddressAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    // ivDefa is both a field and a click source, so this one lookup serves both, and the
    // description names both roles for the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.iv_defa, "field 'ivDefa' and method 'onViewClicked'");
    target.ivDefa = finder.castView(view, R.id.iv_defa, "field 'ivDefa'");
    // ButterKnife's debouncing listener ignores taps that come in quick succession, so one tap
    // yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_xx_address, "field 'etXxAddress'");
    target.etXxAddress = finder.castView(view, R.id.et_xx_address, "field 'etXxAddress'");
    // opt_city and btn_ok are only click targets, so no field is assigned for them.
    view = finder.findRequiredView(source, R.id.opt_city, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.ivDefa = null;
    target.etXxAddress = null;
  }
}
