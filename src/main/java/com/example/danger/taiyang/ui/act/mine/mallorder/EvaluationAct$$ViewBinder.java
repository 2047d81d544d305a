/*
 * Connects the views of an EvaluationAct layout to the activity's fields and click handler through
 * ButterKnife. bind looks up each view by its id in the source, casts it to the field's type and
 * assigns it. It also attaches a debouncing click listener to the five star images and the submit
 * button, and each listener forwards its click to target.onViewClicked. unbind later sets every
 * field back to null, so bind must run before any field is used.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.view.View;

import com.example.danger.taiyang.R;

/**
 * Type parameter T lets the same binder serve EvaluationAct or any subclass of it.
 */
public class EvaluationAct$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.mallorder.EvaluationAct> implements butterknife.ButterKnife.ViewBinder<T> {

    /**
     * The binder looks up every view once per call and overwrites whatever the target fields held
     * before.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call fails with an error quoting its description string when the
        // id is absent from source, so every listed view must exist in the layout; castView then
        // converts the view to the declared field type.
        view = finder.findRequiredView(source, R.id.recycview, "field 'recycview'");
        target.recycview = finder.castView(view, R.id.recycview, "field 'recycview'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.iv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.iv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        // The description names both the field and the handler, since this view also drives
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onViewClicked'");
        target.iv1 = finder.castView(view, R.id.iv_1, "field 'iv1'");
        // DebouncingOnClickListener ignores rapid repeat taps; the handler receives the clicked
        // view and tells the star images and submit button apart by its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onViewClicked'");
        target.iv2 = finder.castView(view, R.id.iv_2, "field 'iv2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'onViewClicked'");
        target.iv3 = finder.castView(view, R.id.iv_3, "field 'iv3'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_4, "field 'iv4' and method 'onViewClicked'");
        target.iv4 = finder.castView(view, R.id.iv_4, "field 'iv4'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_5, "field 'iv5' and method 'onViewClicked'");
        target.iv5 = finder.castView(view, R.id.iv_5, "field 'iv5'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.bnt_submit, "field 'bntSubmit' and method 'onViewClicked'");
        target.bntSubmit = finder.castView(view, R.id.bnt_submit, "field 'bntSubmit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        // rv is looked up with no click handler; it shows the order's product list.
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    }

    /**
     * Clearing each reference lets the views be released with the layout; the click listeners set
     * in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.recycview = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.etContent = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.bntSubmit = null;
        target.rv = null;
    }
}
