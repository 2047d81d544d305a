/*
 * Attaches the coupon screen's tab strip and pager to a CouponaAct. bind finds each by resource id
 * and casts it to its widget type, and unbind nulls both fields. No click handlers are set here.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CouponaAct$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.CouponaAct> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tabLayout = finder.castView((SlidingTabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
        target.viewPager = finder.castView((ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.viewPager = null;
    }
}
