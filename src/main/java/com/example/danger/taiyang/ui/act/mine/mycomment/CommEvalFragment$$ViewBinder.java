/*
 * Binds the fragment's required RecyclerView with id rv_eval to its rvEval field, and sets that
 * field back to null on unbind so the fragment stops holding the view.
 */
package com.example.danger.taiyang.ui.act.mine.mycomment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.danger.taiyang.R;

public class CommEvalFragment$$ViewBinder<T extends CommEvalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_eval, "field 'rvEval'");
    target.rvEval = finder.castView(view, R.id.rv_eval, "field 'rvEval'");
  }

  @Override
  public void unbind(T target) {
    target.rvEval = null;
  }
}
