/*
 * Wires the contact-support screen's views into a ContactKeFuAct. bind looks up the phone text
 * view and three clickable views by resource id in the given source, stores the text view on the
 * target and routes every click to the target's single onViewClicked handler, which tells them
 * apart by view id. unbind clears only the stored text view; the click listeners stay on the
 * views.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class ContactKeFuAct$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.ContactKeFuAct> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView uses the description string in the error it raises when the id is
        // absent, so each of these ids must exist in the bound layout.
        target.tvPhone = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        View callPhoneView = (View) finder.findRequiredView(source, R.id.rl_call_phone, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that arrives before its debounce resets, so a
        // quick double tap is handled once.
        callPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View feedBackView = (View) finder.findRequiredView(source, R.id.tv_feed_back, "method 'onViewClicked'");
        feedBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View complaintView = (View) finder.findRequiredView(source, R.id.tv_complaint, "method 'onViewClicked'");
        complaintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvPhone = null;
    }
}
