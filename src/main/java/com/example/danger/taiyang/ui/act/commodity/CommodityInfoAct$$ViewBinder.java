/*
 * Copies twenty-one views out of a CommodityInfoAct layout into the activity's fields and wires
 * five of them, the all-comments text, both buttons and the two linear layouts, to one click
 * handler. Every lookup is required, so a missing id or a view of the wrong class makes bind fail
 * with an error that quotes the field description given here. The five listeners all forward to
 * target.onViewClicked, which gets only the clicked View to tell them apart. unbind clears every
 * field that bind filled.
 */
package com.example.danger.taiyang.ui.act.commodity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;
import com.stx.xhb.xbanner.XBanner;

/**
 * Generic in T so the binder also serves subclasses of CommodityInfoAct; fields are assigned
 * directly, so none of them can be private.
 */
public class CommodityInfoAct$$ViewBinder<T extends CommodityInfoAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and after each castView it still holds the view
        // just stored, which is why the listeners are set on it rather than on the field.
        View view;
        // The quoted description is used only in the error message if the id is missing or
        // castView finds the wrong class.
        view = (View) finder.findRequiredView(source, R.id.recycview_comment, "field 'recycviewComment'");
        target.recycviewComment = (RecyclerView) finder.castView(view, R.id.recycview_comment, "field 'recycviewComment'");
        view = (View) finder.findRequiredView(source, R.id.xbanner, "field 'xbanner'");
        target.xbanner = (XBanner) finder.castView(view, R.id.xbanner, "field 'xbanner'");
        view = (View) finder.findRequiredView(source, R.id.tv_this_price, "field 'tvThisPrice'");
        target.tvThisPrice = (TextView) finder.castView(view, R.id.tv_this_price, "field 'tvThisPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
        target.tvOldPrice = (TextView) finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
        target.tvBrief = (TextView) finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
        view = (View) finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'");
        target.tvFreight = (TextView) finder.castView(view, R.id.tv_freight, "field 'tvFreight'");
        view = (View) finder.findRequiredView(source, R.id.tv_good_c, "field 'tvGoodC'");
        target.tvGoodC = (TextView) finder.castView(view, R.id.tv_good_c, "field 'tvGoodC'");
        // The description names both a field and a method because this view is stored and also
        // given a click listener.
        view = (View) finder.findRequiredView(source, R.id.view_all_comment, "field 'viewAllComment' and method 'onViewClicked'");
        target.viewAllComment = (TextView) finder.castView(view, R.id.view_all_comment, "field 'viewAllComment'");
        // ButterKnife's debouncing listener drops further clicks, on this or any other debounced
        // view, until the main thread re-enables it after the current one, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both buttons forward to the same onViewClicked as the comment link, so that method sees
        // clicks from several views and must branch on the View it receives.
        view = (View) finder.findRequiredView(source, R.id.btn_yy, "field 'btnYy' and method 'onViewClicked'");
        target.btnYy = (Button) finder.castView(view, R.id.btn_yy, "field 'btnYy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'onViewClicked'");
        target.btnSub = (Button) finder.castView(view, R.id.btn_sub, "field 'btnSub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_all_content, "field 'tvAllContent'");
        target.tvAllContent = (TextView) finder.castView(view, R.id.tv_all_content, "field 'tvAllContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
        // iv_guanzhu gets no listener here; only ll_guanzhu below forwards clicks.
        view = (View) finder.findRequiredView(source, R.id.iv_guanzhu, "field 'ivGuanzhu'");
        target.ivGuanzhu = (ImageView) finder.castView(view, R.id.iv_guanzhu, "field 'ivGuanzhu'");
        view = (View) finder.findRequiredView(source, R.id.ll_guanzhu, "field 'llGuanzhu' and method 'onViewClicked'");
        target.llGuanzhu = (LinearLayout) finder.castView(view, R.id.ll_guanzhu, "field 'llGuanzhu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_share likewise has no listener; ll_share is the view wired to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = (View) finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = (LinearLayout) finder.castView(view, R.id.ll_share, "field 'llShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each id is looked up independently, so the order of these lookups does not affect the
        // result, only which missing view is reported first.
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
        target.tvCollect = (TextView) finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
        view = (View) finder.findRequiredView(source, R.id.tv_good_c_all, "field 'tvGoodCAll'");
        target.tvGoodCAll = (TextView) finder.castView(view, R.id.tv_good_c_all, "field 'tvGoodCAll'");
        view = (View) finder.findRequiredView(source, R.id.tv_send_type, "field 'tvSendType'");
        target.tvSendType = (TextView) finder.castView(view, R.id.tv_send_type, "field 'tvSendType'");
    }

    /**
     * Sets back to null each of the twenty-one fields that bind filled, so the activity stops
     * holding the views; code that touches these fields afterwards will see null.
     */
    @Override
    public void unbind(T target) {
        target.recycviewComment = null;
        target.xbanner = null;
        target.tvThisPrice = null;
        target.tvOldPrice = null;
        target.tvTitle = null;
        target.tvBrief = null;
        target.tvFreight = null;
        target.tvGoodC = null;
        target.viewAllComment = null;
        target.btnYy = null;
        target.btnSub = null;
        target.tvAllContent = null;
        target.tvContent = null;
        target.ivGuanzhu = null;
        target.llGuanzhu = null;
        target.ivShare = null;
        target.llShare = null;
        target.webview = null;
        target.tvCollect = null;
        target.tvGoodCAll = null;
        target.tvSendType = null;
    }
}
