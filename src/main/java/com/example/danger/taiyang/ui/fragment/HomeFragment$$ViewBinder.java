/*
 * Connects HomeFragment's view fields and its click handler to the inflated layout, for use with
 * ButterKnife. bind finds each view by id with findRequiredView, which fails with the given
 * description if the id is absent, then casts it into the matching field of the target. Clickable
 * views get a DebouncingOnClickListener that forwards the view to target.onViewClicked.
 * ll_dishoufu is both stored in a field and clickable; ll_address, rl_secarch, et_secarch,
 * ll_diyuegong, ll_gaoyanzi, ll_suv, ll_duogongn, ll_zd and ll_tj only get a listener. unbind sets
 * to null each of the 26 fields that bind assigns and leaves the listeners in place.
 */
package com.example.danger.taiyang.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;
import com.stx.xhb.xbanner.XBanner;

/**
 * T is bounded by HomeFragment so that bind and unbind can write the fragment's view fields
 * directly; those fields therefore cannot be private.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it is cast or
    // given a listener.
    View view;
    // The quoted description is only used in the error that is raised when the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.recycview_item, "field 'recycviewItem'");
    // The cast target comes from the type of the field being assigned, so a view of another class
    // fails here with the field named in the message.
    target.recycviewItem = finder.castView(view, R.id.recycview_item, "field 'recycviewItem'");
    view = finder.findRequiredView(source, R.id.recycview_icon, "field 'recycviewIcon'");
    target.recycviewIcon = finder.castView(view, R.id.recycview_icon, "field 'recycviewIcon'");
    view = finder.findRequiredView(source, R.id.rv_pingtai_che, "field 'rvPingtaiChe'");
    target.rvPingtaiChe = finder.castView(view, R.id.rv_pingtai_che, "field 'rvPingtaiChe'");
    view = finder.findRequiredView(source, R.id.rv_main_car, "field 'rvMainCar'");
    target.rvMainCar = finder.castView(view, R.id.rv_main_car, "field 'rvMainCar'");
    view = finder.findRequiredView(source, R.id.rv_reco_car, "field 'rvRecoCar'");
    target.rvRecoCar = finder.castView(view, R.id.rv_reco_car, "field 'rvRecoCar'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.home_xb, "field 'homeXb'");
    target.homeXb = finder.castView(view, R.id.home_xb, "field 'homeXb'");
    view = finder.findRequiredView(source, R.id.recycview_price, "field 'recycviewPrice'");
    target.recycviewPrice = finder.castView(view, R.id.recycview_price, "field 'recycviewPrice'");
    view = finder.findRequiredView(source, R.id.tv_title_one, "field 'tvTitleOne'");
    target.tvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'tvTitleOne'");
    view = finder.findRequiredView(source, R.id.tv_content_one, "field 'tvContentOne'");
    target.tvContentOne = finder.castView(view, R.id.tv_content_one, "field 'tvContentOne'");
    view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
    target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
    // The description names both the field and the method because this one view fills both roles.
    view = finder.findRequiredView(source, R.id.ll_dishoufu, "field 'llDishoufu' and method 'onViewClicked'");
    target.llDishoufu = finder.castView(view, R.id.ll_dishoufu, "field 'llDishoufu'");
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this binder calls the same onViewClicked, passing the clicked view so
        // the handler receives which view was pressed.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_two, "field 'tvTitleTwo'");
    target.tvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'tvTitleTwo'");
    view = finder.findRequiredView(source, R.id.tv_content_two, "field 'tvContentTwo'");
    target.tvContentTwo = finder.castView(view, R.id.tv_content_two, "field 'tvContentTwo'");
    view = finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
    target.ivTwo = finder.castView(view, R.id.iv_two, "field 'ivTwo'");
    view = finder.findRequiredView(source, R.id.tv_title_three, "field 'tvTitleThree'");
    target.tvTitleThree = finder.castView(view, R.id.tv_title_three, "field 'tvTitleThree'");
    view = finder.findRequiredView(source, R.id.iv_three, "field 'ivThree'");
    target.ivThree = finder.castView(view, R.id.iv_three, "field 'ivThree'");
    view = finder.findRequiredView(source, R.id.tv_content_three, "field 'tvContentThree'");
    target.tvContentThree = finder.castView(view, R.id.tv_content_three, "field 'tvContentThree'");
    view = finder.findRequiredView(source, R.id.tv_title_four, "field 'tvTitleFour'");
    target.tvTitleFour = finder.castView(view, R.id.tv_title_four, "field 'tvTitleFour'");
    view = finder.findRequiredView(source, R.id.iv_four, "field 'ivFour'");
    target.ivFour = finder.castView(view, R.id.iv_four, "field 'ivFour'");
    // The id and the field are spelled with "contrent" as they stand, and both spellings must stay
    // matched with the layout and HomeFragment.
    view = finder.findRequiredView(source, R.id.tv_contrent_four, "field 'tvContrentFour'");
    target.tvContrentFour = finder.castView(view, R.id.tv_contrent_four, "field 'tvContrentFour'");
    view = finder.findRequiredView(source, R.id.tv_title_five, "field 'tvTitleFive'");
    target.tvTitleFive = finder.castView(view, R.id.tv_title_five, "field 'tvTitleFive'");
    view = finder.findRequiredView(source, R.id.iv_five, "field 'ivFive'");
    target.ivFive = finder.castView(view, R.id.iv_five, "field 'ivFive'");
    view = finder.findRequiredView(source, R.id.tv_content_five, "field 'tvContentFive'");
    target.tvContentFive = finder.castView(view, R.id.tv_content_five, "field 'tvContentFive'");
    // Bound as a NestedScrollView, and rl_title on the next lookup as a RelativeLayout, following
    // the declared types of the target fields.
    view = finder.findRequiredView(source, R.id.nestview, "field 'nestview'");
    target.nestview = finder.castView(view, R.id.nestview, "field 'nestview'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // From here on, views are looked up only to attach a listener and are stored in no field, so
    // the description mentions only the method.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both rl_secarch and et_secarch forward to onViewClicked, so a tap on either one reaches the
    // same handler.
    view = finder.findRequiredView(source, R.id.rl_secarch, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_secarch, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_diyuegong, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gaoyanzi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_suv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_duogongn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_zd and ll_tj are wired the same way as the views before them; an id missing from the
    // layout makes bind fail before any later listener is attached.
    view = finder.findRequiredView(source, R.id.ll_zd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tj, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only fields are cleared. The listeners stay on their views and still hold target, so the
   * fragment must not use these fields after unbind.
   */
  @Override
  public void unbind(T target) {
    target.recycviewItem = null;
    target.recycviewIcon = null;
    target.rvPingtaiChe = null;
    target.rvMainCar = null;
    target.rvRecoCar = null;
    target.tvCity = null;
    target.homeXb = null;
    target.recycviewPrice = null;
    target.tvTitleOne = null;
    target.tvContentOne = null;
    target.ivOne = null;
    // llDishoufu is cleared here like the other fields, but the listener attached to that view in
    // bind remains.
    target.llDishoufu = null;
    target.tvTitleTwo = null;
    target.tvContentTwo = null;
    target.ivTwo = null;
    target.tvTitleThree = null;
    target.ivThree = null;
    target.tvContentThree = null;
    target.tvTitleFour = null;
    target.ivFour = null;
    target.tvContrentFour = null;
    target.tvTitleFive = null;
    target.ivFive = null;
    target.tvContentFive = null;
    target.nestview = null;
    target.rlTitle = null;
  }
}
