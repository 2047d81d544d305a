/*
 * Connects a TwoFragment's view fields and click handlers to the views in a given source, and
 * clears those fields again. bind looks up each required view by resource id, casts it to the
 * field's type and assigns it. It then attaches debouncing click listeners to three views, all
 * forwarding to the fragment's single onViewClicked handler, which must tell them apart by the
 * view passed in. unbind nulls only the view fields and leaves the listeners on the views.
 */
package com.example.danger.taiyang.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;
import com.mbg.library.RefreshRelativeLayout;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class TwoFragment$$ViewBinder<T extends TwoFragment> implements ButterKnife.ViewBinder<T> {
    public TwoFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string goes into the error raised when the id is missing from the source
        // or the view has the wrong type, naming the field involved.
        target.recycview = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycview, "field 'recycview'"), R.id.recycview, "field 'recycview'");
        target.btnType1 = (DropdownButton)finder.castView((View)finder.findRequiredView(source, R.id.btnType1, "field 'btnType1'"), R.id.btnType1, "field 'btnType1'");
        target.btnType = (DropdownButton)finder.castView((View)finder.findRequiredView(source, R.id.btnType, "field 'btnType'"), R.id.btnType, "field 'btnType'");
        // mask is kept as a plain View, so no cast step is needed.
        target.mask = (View)finder.findRequiredView(source, R.id.mask, "field 'mask'");
        target.lvType = (DropdownColumnView)finder.castView((View)finder.findRequiredView(source, R.id.lvType, "field 'lvType'"), R.id.lvType, "field 'lvType'");
        target.lvType1 = (DropdownColumnView)finder.castView((View)finder.findRequiredView(source, R.id.lvType1, "field 'lvType1'"), R.id.lvType1, "field 'lvType1'");
        target.etKey = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_key, "field 'etKey'"), R.id.et_key, "field 'etKey'");
        // The refreshRelativeLayout field is bound to the view with id radio.
        target.refreshRelativeLayout = (RefreshRelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.radio, "field 'refreshRelativeLayout'"), R.id.radio, "field 'refreshRelativeLayout'");
        ((View)finder.findRequiredView(source, R.id.tv_select, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View)finder.findRequiredView(source, R.id.ll_pingpai, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View)finder.findRequiredView(source, R.id.ll_select, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the fragment holding views after they are gone, so bind must
        // run again before these fields are used.
        target.recycview = null;
        target.btnType1 = null;
        target.btnType = null;
        target.mask = null;
        target.lvType = null;
        target.lvType1 = null;
        target.etKey = null;
        target.refreshRelativeLayout = null;
    }
}
