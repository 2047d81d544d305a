/*
 * Connects the message list screen's views to a MsgListAct. bind stores four text views and two
 * linear layouts found by resource id, then routes taps on the system-notice and order-notice rows
 * to the target's onViewClicked. unbind nulls the six stored views; the two rows are not kept as
 * fields, and their listeners remain.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class MsgListAct$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.MsgListAct> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView call fails with its description string when the id is missing from
        // source, so every one of these views must exist in the layout being bound.
        target.tvMsgC = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_msg_c, "field 'tvMsgC'"), R.id.tv_msg_c, "field 'tvMsgC'");
        target.tvNewTime = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_new_time, "field 'tvNewTime'"), R.id.tv_new_time, "field 'tvNewTime'");
        target.tvA = finder.castView((TextView) finder.findRequiredView(source, R.id.tvA, "field 'tvA'"), R.id.tvA, "field 'tvA'");
        target.tvB = finder.castView((TextView) finder.findRequiredView(source, R.id.tvB, "field 'tvB'"), R.id.tvB, "field 'tvB'");
        target.llA = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ll_a, "field 'llA'"), R.id.ll_a, "field 'llA'");
        target.llB = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ll_b, "field 'llB'"), R.id.ll_b, "field 'llB'");
        // Both rows share one handler, so onViewClicked must tell them apart by the clicked view's
        // id.
        View sysNotiView = (View) finder.findRequiredView(source, R.id.rl_sys_noti, "method 'onViewClicked'");
        sysNotiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View orderNotiView = (View) finder.findRequiredView(source, R.id.rl_order_noti, "method 'onViewClicked'");
        orderNotiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvMsgC = null;
        target.tvNewTime = null;
        target.tvA = null;
        target.tvB = null;
        target.llA = null;
        target.llB = null;
    }
}
