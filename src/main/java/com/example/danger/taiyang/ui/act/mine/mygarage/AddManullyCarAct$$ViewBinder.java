/*
 * Binds the two text inputs to the target's fields and makes the confirm button call the
 * no-argument click handler. The button is not stored, so unbind clears only the two inputs.
 */
package com.example.danger.taiyang.ui.act.mine.mygarage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class AddManullyCarAct$$ViewBinder<T extends AddManullyCarAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_brand, "field 'etBrand'");
    target.etBrand = finder.castView(view, R.id.et_brand, "field 'etBrand'");
    view = finder.findRequiredView(source, R.id.et_model, "field 'etModel'");
    target.etModel = finder.castView(view, R.id.et_model, "field 'etModel'");
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // The tapped view is dropped because the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etBrand = null;
    target.etModel = null;
  }
}
