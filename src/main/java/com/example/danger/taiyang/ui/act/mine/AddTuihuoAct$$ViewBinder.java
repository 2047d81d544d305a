/*
 * Connects an AddTuihuoAct instance's twenty-two view fields to the views found in source. bind
 * fetches each id through the finder, casts the view to the field's declared type, assigns it, and
 * hooks the btn_ok view to the target's onViewClicked. Every lookup is required, so a missing id
 * ends binding with an error quoting the field name. unbind nulls the same twenty-two fields and
 * leaves the click listener on btn_ok in place.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class AddTuihuoAct$$ViewBinder<T extends AddTuihuoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * The shared local view only ever holds the latest lookup. Each castView checks it against the
   * field's type, so an id that points to the wrong kind of widget fails during binding rather
   * than on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'");
    target.tvOrderName = finder.castView(view, R.id.tv_order_name, "field 'tvOrderName'");
    view = finder.findRequiredView(source, R.id.tv_wuliu_time, "field 'tvWuliuTime'");
    target.tvWuliuTime = finder.castView(view, R.id.tv_wuliu_time, "field 'tvWuliuTime'");
    view = finder.findRequiredView(source, R.id.tv_name_address, "field 'tvNameAddress'");
    target.tvNameAddress = finder.castView(view, R.id.tv_name_address, "field 'tvNameAddress'");
    view = finder.findRequiredView(source, R.id.tv_xxaddress, "field 'tvXxaddress'");
    target.tvXxaddress = finder.castView(view, R.id.tv_xxaddress, "field 'tvXxaddress'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_order_brief, "field 'tvOrderBrief'");
    target.tvOrderBrief = finder.castView(view, R.id.tv_order_brief, "field 'tvOrderBrief'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tv_th_sum, "field 'tvThSum'");
    target.tvThSum = finder.castView(view, R.id.tv_th_sum, "field 'tvThSum'");
    view = finder.findRequiredView(source, R.id.tv_yy, "field 'tvYy'");
    target.tvYy = finder.castView(view, R.id.tv_yy, "field 'tvYy'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.et_gs, "field 'etGs'");
    target.etGs = finder.castView(view, R.id.et_gs, "field 'etGs'");
    view = finder.findRequiredView(source, R.id.et_beizhu, "field 'etBeizhu'");
    target.etBeizhu = finder.castView(view, R.id.et_beizhu, "field 'etBeizhu'");
    // The description names both the field and the method, so a missing btn_ok is reported as
    // blocking both the button field and its click handler.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The listener captures target, which is why that parameter is final. Repeated taps arriving
    // in a quick burst are filtered by the debouncing base class before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The listener has to be attached before view is reassigned here. Moving the recyclerView
    // lookup above it would put the click handler on the list instead of the button.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Nulling the fields stops the target from holding these views after their layout is gone. Any
   * later use of them by the target sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivType = null;
    target.tvOrderType = null;
    target.tvOrderNum = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvOrderName = null;
    target.tvWuliuTime = null;
    target.tvNameAddress = null;
    target.tvXxaddress = null;
    target.llType = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvOrderBrief = null;
    target.tvOrderPrice = null;
    target.tvSum = null;
    target.tvThSum = null;
    target.tvYy = null;
    target.etNum = null;
    target.etGs = null;
    target.etBeizhu = null;
    target.btnOk = null;
    target.recyclerView = null;
  }
}
