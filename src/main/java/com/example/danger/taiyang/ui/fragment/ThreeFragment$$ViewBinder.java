/*
 * Connects a ThreeFragment to its inflated layout. It finds the two RecyclerViews and the tv_text
 * label and assigns them to recycviewLeft, recycviewData and tvText, and makes a click on tv_ss
 * call onViewClicked. bind has to run before the fragment reads those fields, and unbind nulls
 * them again.
 */
package com.example.danger.taiyang.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;

public class ThreeFragment$$ViewBinder<T extends ThreeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.recycview_left, "field 'recycviewLeft'");
    target.recycviewLeft = finder.castView(view, R.id.recycview_left, "field 'recycviewLeft'");
    view = finder.findRequiredView(source, R.id.recycview_data, "field 'recycviewData'");
    target.recycviewData = finder.castView(view, R.id.recycview_data, "field 'recycviewData'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tv_ss, "method 'onViewClicked'");
    // Debouncing drops a second tap that arrives in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulling the fields lets the fragment drop its references to the destroyed views; the tv_ss
   * listener is not removed.
   */
  @Override
  public void unbind(T target) {
    target.recycviewLeft = null;
    target.recycviewData = null;
    target.tvText = null;
  }
}
