/*
 * Connects a PayTypeAct's layout to it through ButterKnife: bind finds three required text views
 * and stores them in the activity's fields, and sends clicks on both payment buttons to one
 * onViewClicked handler. unbind clears those fields again.
 */
package com.example.danger.taiyang.ui.act.car;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class PayTypeAct$$ViewBinder<T extends PayTypeAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from source, and the quoted text names the
        // binding in that failure.
        view = finder.findRequiredView(source, R.id.tv_pay_order, "field 'tvPayOrder'");
        target.tvPayOrder = finder.castView(view, R.id.tv_pay_order, "field 'tvPayOrder'");
        view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
        target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
        view = finder.findRequiredView(source, R.id.tv_time_d, "field 'tvTimeD'");
        target.tvTimeD = finder.castView(view, R.id.tv_time_d, "field 'tvTimeD'");
        view = finder.findRequiredView(source, R.id.wx_pay, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat clicks; the handler gets v, so it can tell
        // wx_pay from zfb_pay by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.zfb_pay, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the click listeners stay on the button views.
        target.tvPayOrder = null;
        target.tvPayPrice = null;
        target.tvTimeD = null;
    }
}
