/*
 * Binds an AllEvaluationAct's view fields for ButterKnife: bind finds each view by id in the
 * source and casts it into the matching target field, and unbind later sets those fields back to
 * null.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.mbg.library.RefreshRelativeLayout;

public class AllEvaluationAct$$ViewBinder<T extends com.example.danger.taiyang.ui.act.mine.mallorder
        .AllEvaluationAct>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name is passed so that a missing view or a failed cast reports which
        // field it was for.
        target.recycview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycview, "field 'recycview'"), R.id.recycview, "field 'recycview'");
        target.refreshRelativeLayout = (RefreshRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.radio, "field 'refreshRelativeLayout'"), R.id.radio, "field 'refreshRelativeLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the target's hold on views from the earlier bind.
        target.recycview = null;
        target.refreshRelativeLayout = null;
    }
}
