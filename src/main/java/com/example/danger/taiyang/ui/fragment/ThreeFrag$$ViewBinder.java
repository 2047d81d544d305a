/*
 * Finds the rv1 and rv2 lists in a ThreeFrag layout and stores them in rvL and rvR, then makes a
 * click on tv_ss call onViewClicked.
 */
package com.example.danger.taiyang.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class ThreeFrag$$ViewBinder<T extends ThreeFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no such id, and
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.rv1, "field 'rvL'");
    target.rvL = finder.castView(view, R.id.rv1, "field 'rvL'");
    view = finder.findRequiredView(source, R.id.rv2, "field 'rvR'");
    target.rvR = finder.castView(view, R.id.rv2, "field 'rvR'");
    view = finder.findRequiredView(source, R.id.tv_ss, "method 'onViewClicked'");
    // The debouncing listener ignores repeated taps that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the two list fields are nulled here; the tv_ss listener is left on the view.
   */
  @Override
  public void unbind(T target) {
    target.rvL = null;
    target.rvR = null;
  }
}
