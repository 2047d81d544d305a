/*
 * Looks up nine views of a CommodityListAct layout, stores them in the activity's fields and
 * routes clicks on four of them, the back image, both search texts and opt_car, to onViewClicked.
 * Each lookup is required, so the layout must hold every id here with a view of the matching
 * class, or bind fails with an error naming the field. unbind nulls the same nine fields.
 */
package com.example.danger.taiyang.ui.act.commodity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class CommodityListAct$$ViewBinder<T extends CommodityListAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycview, "field 'recycview'");
        target.recycview = (RecyclerView) finder.castView(view, R.id.recycview, "field 'recycview'");
        // The back image is both stored and listened to; the listener goes on the same View object
        // that was just cast into ivBack1.
        view = (View) finder.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onViewClicked'");
        target.ivBack1 = (ImageView) finder.castView(view, R.id.iv_back1, "field 'ivBack1'");
        // Debounced like the other three listeners, so rapid taps across any of them collapse into
        // one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        // The EditText is only stored; no listener from this binder reacts to typing in it.
        view = (View) finder.findRequiredView(source, R.id.et_contnt, "field 'etContnt'");
        target.etContnt = (EditText) finder.castView(view, R.id.et_contnt, "field 'etContnt'");
        // tv_ss and tv_ss_img both forward to onViewClicked, which must tell them apart by the
        // View it receives.
        view = (View) finder.findRequiredView(source, R.id.tv_ss, "field 'tvSs' and method 'onViewClicked'");
        target.tvSs = (TextView) finder.castView(view, R.id.tv_ss, "field 'tvSs'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_type_car is bound without a listener; clicks come only from opt_car just below.
        view = (View) finder.findRequiredView(source, R.id.tv_type_car, "field 'tvTypeCar'");
        target.tvTypeCar = (TextView) finder.castView(view, R.id.tv_type_car, "field 'tvTypeCar'");
        view = (View) finder.findRequiredView(source, R.id.opt_car, "field 'optCar' and method 'onViewClicked'");
        target.optCar = (TextView) finder.castView(view, R.id.opt_car, "field 'optCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // rl_ss is stored only, with no listener attached.
        view = (View) finder.findRequiredView(source, R.id.rl_ss, "field 'rlSs'");
        target.rlSs = (RelativeLayout) finder.castView(view, R.id.rl_ss, "field 'rlSs'");
        view = (View) finder.findRequiredView(source, R.id.tv_ss_img, "field 'tvSsImg' and method 'onViewClicked'");
        target.tvSsImg = (TextView) finder.castView(view, R.id.tv_ss_img, "field 'tvSsImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the nine fields in the same set bind assigned; a field added to bind should be nulled
     * here too.
     */
    @Override
    public void unbind(T target) {
        target.recycview = null;
        target.ivBack1 = null;
        target.etContnt = null;
        target.tvSs = null;
        target.tvTypeCar = null;
        target.optCar = null;
        target.tvTitle = null;
        target.rlSs = null;
        target.tvSsImg = null;
    }
}
