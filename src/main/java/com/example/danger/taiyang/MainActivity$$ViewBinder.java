/*
 * Binds MainActivity's five clickable views for ButterKnife: bind looks up each view by id in
 * source, stores it in the matching field on the target and sends its clicks to
 * target.onViewClicked, while unbind clears those fields. Every view goes to the same handler, so
 * onViewClicked must tell them apart by the View it receives.
 */
package com.example.danger.taiyang;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.view.DragFloatActionButton;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_frist, "field 'ivFrist' and method 'onViewClicked'");
    target.ivFrist = finder.castView(view, R.id.iv_frist, "field 'ivFrist'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo' and method 'onViewClicked'");
    target.ivTwo = finder.castView(view, R.id.iv_two, "field 'ivTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_three, "field 'ivThree' and method 'onViewClicked'");
    target.ivThree = finder.castView(view, R.id.iv_three, "field 'ivThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_min, "field 'ivMin' and method 'onViewClicked'");
    target.ivMin = finder.castView(view, R.id.iv_min, "field 'ivMin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = finder.castView(view, R.id.btn_phone, "field 'btnPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the fields set in bind so the target no longer holds the views; the click listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivFrist = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.ivMin = null;
    target.btnPhone = null;
  }
}
