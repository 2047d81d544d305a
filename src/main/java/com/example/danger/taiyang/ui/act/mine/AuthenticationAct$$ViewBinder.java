/*
 * Connects AuthenticationAct's layout to its fields. bind finds each required view by id and casts
 * it into the matching field. For rlZ, rlF, ivZ, ivF and btnSubm it also adds a debounced listener
 * that passes the tapped view to the one onViewClicked(View) handler. unbind sets every bound
 * field back to null.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class AuthenticationAct$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.AuthenticationAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners use clickedView rather than this local,
    // so reusing it does not change which view the handler receives.
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.ll_z, "field 'llZ'");
    target.llZ = finder.castView(view, R.id.ll_z, "field 'llZ'");
    // findRequiredView throws if the layout has no view with this id, so every id here must exist
    // in AuthenticationAct's layout.
    view = finder.findRequiredView(source, R.id.rl_z, "field 'rlZ' and method 'onViewClicked'");
    target.rlZ = finder.castView(view, R.id.rl_z, "field 'rlZ'");
    // All five clickable views share one handler, so onViewClicked has to tell them apart by the
    // passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_f, "field 'llF'");
    target.llF = finder.castView(view, R.id.ll_f, "field 'llF'");
    view = finder.findRequiredView(source, R.id.rl_f, "field 'rlF' and method 'onViewClicked'");
    target.rlF = finder.castView(view, R.id.rl_f, "field 'rlF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // llPic and ll are kept only as fields and get no click listener.
    view = finder.findRequiredView(source, R.id.ll_pic, "field 'llPic'");
    target.llPic = finder.castView(view, R.id.ll_pic, "field 'llPic'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_z, "field 'ivZ' and method 'onViewClicked'");
    target.ivZ = finder.castView(view, R.id.iv_z, "field 'ivZ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_f, "field 'ivF' and method 'onViewClicked'");
    target.ivF = finder.castView(view, R.id.iv_f, "field 'ivF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_subm, "field 'btnSubm' and method 'onViewClicked'");
    target.btnSubm = finder.castView(view, R.id.btn_subm, "field 'btnSubm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etCode = null;
    target.llZ = null;
    target.rlZ = null;
    target.llF = null;
    target.rlF = null;
    target.llPic = null;
    target.ll = null;
    target.ivZ = null;
    target.ivF = null;
    target.btnSubm = null;
  }
}
