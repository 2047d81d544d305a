/*
 * Connects a MineFragment to the views of its layout. bind looks up each view by resource ID in
 * source, stores fifteen of them in the fragment's fields, and wires twenty of them to the
 * fragment's single onViewClicked method. The fragment gets no hint of which view was clicked
 * other than the clickedView argument. unbind clears the stored fields again. bind has to run
 * before the fragment touches any of those fields, or they read as null.
 */
package com.example.danger.taiyang.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

/**
 * T is bounded by MineFragment so the fields and onViewClicked used below resolve on the target.
 * The fields must be non-private for these direct assignments from another class to compile.
 */
public class MineFragment$$ViewBinder<T extends com.example.danger.taiyang.ui.fragment.MineFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView throws an exception naming the quoted field or
   * method if source lacks the ID, and castView throws if the view is not of the field's type. A
   * layout change that drops or retypes one of these views therefore breaks binding at once rather
   * than leaving a null.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must come right after
    // its own findRequiredView. Moving it below the next lookup would attach the listener to the
    // wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_aut, "field 'tvAut'");
    target.tvAut = finder.castView(view, R.id.tv_aut, "field 'tvAut'");
    view = finder.findRequiredView(source, R.id.tv_msg_num, "field 'tvMsgNum'");
    target.tvMsgNum = finder.castView(view, R.id.tv_msg_num, "field 'tvMsgNum'");
    view = finder.findRequiredView(source, R.id.tv_dzf, "field 'tvDzf'");
    target.tvDzf = finder.castView(view, R.id.tv_dzf, "field 'tvDzf'");
    view = finder.findRequiredView(source, R.id.tv_dfh, "field 'tvDfh'");
    target.tvDfh = finder.castView(view, R.id.tv_dfh, "field 'tvDfh'");
    view = finder.findRequiredView(source, R.id.tv_dsh, "field 'tvDsh'");
    target.tvDsh = finder.castView(view, R.id.tv_dsh, "field 'tvDsh'");
    // The description names both the field and the click method, so a missing ll_msg is reported
    // against both uses.
    view = finder.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onViewClicked'");
    target.llMsg = finder.castView(view, R.id.ll_msg, "field 'llMsg'");
    // DebouncingOnClickListener ignores a click that arrives while its enabled flag, shared by all
    // such listeners, is still off after an earlier click, so a quick double tap reaches
    // onViewClicked once. target is final so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // Every clickable view forwards to this same handler, passing the clicked view through
        // unchanged so the fragment can branch on it.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onViewClicked'");
    target.rlUserInfo = finder.castView(view, R.id.rl_user_info, "field 'rlUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // ll and rl are only stored in fields and get no listener.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.item_zhifu, "field 'itemZhifu' and method 'onViewClicked'");
    target.itemZhifu = finder.castView(view, R.id.item_zhifu, "field 'itemZhifu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.item_fukuan, "field 'itemFukuan' and method 'onViewClicked'");
    target.itemFukuan = finder.castView(view, R.id.item_fukuan, "field 'itemFukuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dsy, "field 'tvDsy'");
    target.tvDsy = finder.castView(view, R.id.tv_dsy, "field 'tvDsy'");
    view = finder.findRequiredView(source, R.id.tv_dpj, "field 'tvDpj'");
    target.tvDpj = finder.castView(view, R.id.tv_dpj, "field 'tvDpj'");
    // From here on, views are looked up only to attach a listener and are not kept in fields, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.item_wancheng, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.item_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dzf, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dfh, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dsh, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dsy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dpj, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_guowuche, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_youhuij, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shdd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shenfen, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cheku, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_guanzhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pingjia, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // This listener also forwards without filtering, so any view wired here must be handled in
    // onViewClicked or its clicks do nothing there.
    view = finder.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields bind assigned, so the fragment drops its references to those
   * views. It does not remove the click listeners, which stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvAut = null;
    target.tvMsgNum = null;
    target.tvDzf = null;
    target.tvDfh = null;
    target.tvDsh = null;
    target.llMsg = null;
    target.rlUserInfo = null;
    target.ll = null;
    target.rl = null;
    target.itemZhifu = null;
    target.itemFukuan = null;
    target.tvDsy = null;
    // After unbind the fields read null, so fragment code that may run later must check them
    // before use.
    target.tvDpj = null;
  }
}
