/*
 * Binds ChangePasswordAct's three text fields, etOldPass, etNewPass and etQuerenPass, into the
 * activity. Taps on btn_ok go through a debounced listener to the no-argument onViewClicked.
 * unbind nulls the three fields.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class ChangePasswordAct$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.ChangePasswordAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_pass, "field 'etOldPass'");
    target.etOldPass = finder.castView(view, R.id.et_old_pass, "field 'etOldPass'");
    view = finder.findRequiredView(source, R.id.et_new_pass, "field 'etNewPass'");
    target.etNewPass = finder.castView(view, R.id.et_new_pass, "field 'etNewPass'");
    view = finder.findRequiredView(source, R.id.et_queren_pass, "field 'etQuerenPass'");
    target.etQuerenPass = finder.castView(view, R.id.et_queren_pass, "field 'etQuerenPass'");
    // btn_ok is looked up only to attach its listener and is not stored, so unbind leaves it out.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    // The debounced listener drops quick repeat taps, so a double tap does not run onViewClicked
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etOldPass = null;
    target.etNewPass = null;
    target.etQuerenPass = null;
  }
}
