/*
 * Attaches the views of a car-details screen to the fields of a NewCarInfoAct and detaches them
 * again. bind looks up each required view by its resource id in the source, casts it to the
 * field's type and stores it on the target. For seven of those views it also installs a click
 * listener that forwards to the target's single onViewClicked method. unbind clears every field
 * that bind sets, so the two lists have to change together when a view is added or removed.
 */
package com.example.danger.taiyang.ui.act.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;
import com.stx.xhb.xbanner.XBanner;

/**
 * T is bounded by NewCarInfoAct so the binder can write that activity's package-visible view
 * fields directly, without reflection.
 */
public class NewCarInfoAct$$ViewBinder<T extends NewCarInfoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is absent from the source, findRequiredView throws and
   * binding stops at that view, leaving later fields unset. The description string names the
   * field, and the method where one is bound, so the failure message says which binding broke.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; only its current value matters to the listener that is set just
    // after it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_guide_price, "field 'tvGuidePrice'");
    // castView checks the found view against the field's declared type, so a layout element of the
    // wrong class fails here rather than at first use.
    target.tvGuidePrice = finder.castView(view, R.id.tv_guide_price, "field 'tvGuidePrice'");
    view = finder.findRequiredView(source, R.id.xbanner, "field 'xbanner'");
    target.xbanner = finder.castView(view, R.id.xbanner, "field 'xbanner'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_car_tab, "field 'tvCarTab'");
    target.tvCarTab = finder.castView(view, R.id.tv_car_tab, "field 'tvCarTab'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    target.tvCouponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    // The description names both the field and onViewClicked because this view also carries the
    // click binding below.
    view = finder.findRequiredView(source, R.id.get_coupon, "field 'getCoupon' and method 'onViewClicked'");
    target.getCoupon = finder.castView(view, R.id.get_coupon, "field 'getCoupon'");
    // The listener goes on the local view, which still holds the get_coupon view at this point.
    // Moving the next findRequiredView above this line would attach the listener to the wrong
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener drops rapid repeat clicks before this call. The clicked view
        // arrives as p0, which is the only thing that tells the seven bound views apart inside
        // onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.opt_color, "field 'optColor' and method 'onViewClicked'");
    target.optColor = finder.castView(view, R.id.opt_color, "field 'optColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bare_car_price, "field 'tvBareCarPrice'");
    target.tvBareCarPrice = finder.castView(view, R.id.tv_bare_car_price, "field 'tvBareCarPrice'");
    view = finder.findRequiredView(source, R.id.tv_tax_price, "field 'tvTaxPrice'");
    target.tvTaxPrice = finder.castView(view, R.id.tv_tax_price, "field 'tvTaxPrice'");
    view = finder.findRequiredView(source, R.id.tv_insurance, "field 'tvInsurance'");
    target.tvInsurance = finder.castView(view, R.id.tv_insurance, "field 'tvInsurance'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice'");
    target.tvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
    // tv1 through tv8 are plain text bindings with no listeners.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.tv6, "field 'tv6'");
    target.tv6 = finder.castView(view, R.id.tv6, "field 'tv6'");
    view = finder.findRequiredView(source, R.id.tv7, "field 'tv7'");
    target.tv7 = finder.castView(view, R.id.tv7, "field 'tv7'");
    view = finder.findRequiredView(source, R.id.tv8, "field 'tv8'");
    target.tv8 = finder.castView(view, R.id.tv8, "field 'tv8'");
    view = finder.findRequiredView(source, R.id.tv_gengduo, "field 'tvGengduo' and method 'onViewClicked'");
    target.tvGengduo = finder.castView(view, R.id.tv_gengduo, "field 'tvGengduo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAttention is bound without a click handler; clicks are taken by the separate attention
    // view below.
    view = finder.findRequiredView(source, R.id.iv_attention, "field 'ivAttention'");
    target.ivAttention = finder.castView(view, R.id.iv_attention, "field 'ivAttention'");
    view = finder.findRequiredView(source, R.id.attention, "field 'attention' and method 'onViewClicked'");
    target.attention = finder.castView(view, R.id.attention, "field 'attention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_yy, "field 'btnYy' and method 'onViewClicked'");
    target.btnYy = finder.castView(view, R.id.btn_yy, "field 'btnYy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = finder.castView(view, R.id.btn_sub, "field 'btnSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView fields are only attached here; the binder sets no adapters or layout
    // managers on them.
    view = finder.findRequiredView(source, R.id.rv_plan, "field 'rvPlan'");
    target.rvPlan = finder.castView(view, R.id.rv_plan, "field 'rvPlan'");
    view = finder.findRequiredView(source, R.id.rv_config, "field 'rvConfig'");
    target.rvConfig = finder.castView(view, R.id.rv_config, "field 'rvConfig'");
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.tv_shoufu, "field 'tvShoufu'");
    target.tvShoufu = finder.castView(view, R.id.tv_shoufu, "field 'tvShoufu'");
    view = finder.findRequiredView(source, R.id.rv_show, "field 'rvShow'");
    target.rvShow = finder.castView(view, R.id.rv_show, "field 'rvShow'");
  }

  /**
   * Nulls every view field that bind assigned, so the target no longer holds references to its
   * views. The click listeners stay on the views themselves and are not removed.
   */
  @Override
  public void unbind(T target) {
    target.tvGuidePrice = null;
    target.xbanner = null;
    target.tvTitle = null;
    target.tvCarTab = null;
    target.tvPrice = null;
    target.tvDeposit = null;
    target.tvCouponPrice = null;
    target.getCoupon = null;
    target.optColor = null;
    target.tvBareCarPrice = null;
    target.tvTaxPrice = null;
    target.tvInsurance = null;
    target.tvAllPrice = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tvGengduo = null;
    target.ivAttention = null;
    target.attention = null;
    target.share = null;
    target.btnYy = null;
    target.btnSub = null;
    target.rvPlan = null;
    target.rvConfig = null;
    target.tvShow = null;
    target.tvContent = null;
    target.tvCollect = null;
    target.tvShoufu = null;
    target.rvShow = null;
  }
}
