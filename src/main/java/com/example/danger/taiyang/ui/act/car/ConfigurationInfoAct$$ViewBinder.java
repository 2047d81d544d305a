/*
 * Looks up two views by id in the source and assigns them to the target's list fields; bind must
 * run before those fields are used.
 */
package com.example.danger.taiyang.ui.act.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.danger.taiyang.R;

public class ConfigurationInfoAct$$ViewBinder<T extends ConfigurationInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name labels the error if the id is missing.
    view = finder.findRequiredView(source, R.id.rv_jiben, "field 'rvJiben'");
    target.rvJiben = finder.castView(view, R.id.rv_jiben, "field 'rvJiben'");
    view = finder.findRequiredView(source, R.id.rv_che, "field 'rvChe'");
    target.rvChe = finder.castView(view, R.id.rv_che, "field 'rvChe'");
  }

  /**
   * Drops both references so the views can be released.
   */
  @Override public void unbind(T target) {
    target.rvJiben = null;
    target.rvChe = null;
  }
}
