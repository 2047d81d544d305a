/*
 * Connects a SearchAct to its layout. bind fetches each required view by id, stores four of them
 * in the target's fields, and gives five views a click listener that forwards to the one
 * onViewClicked method, passing along the view that was clicked. unbind nulls the stored fields.
 */
package com.example.danger.taiyang.ui.act.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.view.FlowLayout;

public class SearchAct$$ViewBinder<T extends SearchAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onViewClicked'");
    target.ivBack1 = (ImageView) finder.castView(view, R.id.iv_back1, "field 'ivBack1'");
    // A DebouncingOnClickListener ignores further clicks until the one it just handled has been
    // posted back, so a quick double tap reaches onViewClicked once; doClick takes the place of
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.flow, "field 'flow'");
    target.flow = (FlowLayout) finder.castView(view, R.id.flow, "field 'flow'");
    view = finder.findRequiredView(source, R.id.history, "field 'history'");
    target.history = (FlowLayout) finder.castView(view, R.id.history, "field 'history'");
    view = finder.findRequiredView(source, R.id.et_contnt, "field 'etContnt'");
    target.etContnt = (EditText) finder.castView(view, R.id.et_contnt, "field 'etContnt'");
    // The next four views are looked up only to attach listeners and are not kept in fields, yet
    // findRequiredView still makes binding fail if any of these ids is absent.
    view = finder.findRequiredView(source, R.id.tv_ss, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.dele_ls, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ss_comm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the four view fields are cleared; the click listeners set in bind remain on their views
   * and keep a reference to target for as long as those views exist.
   */
  @Override public void unbind(T target) {
    target.ivBack1 = null;
    target.flow = null;
    target.history = null;
    target.etContnt = null;
  }
}
