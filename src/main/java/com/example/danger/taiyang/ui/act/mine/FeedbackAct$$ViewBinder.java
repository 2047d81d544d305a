/*
 * Binds the feedback form of a FeedbackAct. Three input fields are looked up by resource id and
 * stored on the target. Taps on the type field, the type option view and the submit button all go
 * to the target's onViewClicked. unbind nulls the three fields but leaves the listeners on the
 * views.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class FeedbackAct$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.FeedbackAct> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // etType is both a stored field and a click target, so a single lookup serves both, and
        // its description names both uses for the missing-view error.
        view = (View) finder.findRequiredView(source, R.id.et_type, "field 'etType' and method 'onViewClicked'");
        target.etType = finder.castView(view, R.id.et_type, "field 'etType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.etLianxi = finder.castView((EditText) finder.findRequiredView(source, R.id.et_lianxi, "field 'etLianxi'"), R.id.et_lianxi, "field 'etLianxi'");
        target.etContent = finder.castView((EditText) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        View optTypeView = (View) finder.findRequiredView(source, R.id.opt_type, "method 'onViewClicked'");
        optTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Submit is only a click target; the target keeps no reference to it.
        View submitView = (View) finder.findRequiredView(source, R.id.bnt_sub, "method 'onViewClicked'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etType = null;
        target.etLianxi = null;
        target.etContent = null;
    }
}
