/*
 * Wires a SwitchCityAct instance to its views. bind looks up each id inside source through the
 * finder, casts the view to the field's type, stores it on the target and gives the tv_cx view a
 * click handler. unbind clears the same six fields, so it belongs after bind.
 */
package com.example.danger.taiyang.ui.act.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.ui.act.citychack.SideBar;
import com.example.danger.taiyang.view.ClearEditText;

public class SwitchCityAct$$ViewBinder<T extends SwitchCityAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call raises an error quoting the field text when the id is absent, so a
   * layout missing one id stops binding partway, with the earlier fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_cx, "field 'tvCx' and method 'onViewClicked'");
    target.tvCx = finder.castView(view, R.id.tv_cx, "field 'tvCx'");
    // Taps in quick succession are collapsed by the debouncing base class before onViewClicked
    // runs on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.dialog = null;
    target.sideBar = null;
    target.filterEdit = null;
    target.tvCity = null;
    target.tvCx = null;
  }
}
