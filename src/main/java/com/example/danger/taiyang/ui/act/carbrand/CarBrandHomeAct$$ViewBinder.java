package com.example.danger.taiyang.ui.act.carbrand;

import android.view.View;

import butterknife.ButterKnife;

import com.example.danger.taiyang.R;

public class CarBrandHomeAct$$ViewBinder<T extends CarBrandHomeAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.ll_department, "field 'llDepartment'");
    target.llDepartment = finder.castView(view, R.id.ll_department, "field 'llDepartment'");
    view = finder.findRequiredView(source, R.id.rv_department, "field 'rvDepartment'");
    target.rvDepartment = finder.castView(view, R.id.rv_department, "field 'rvDepartment'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.dialog = null;
    target.sideBar = null;
    target.llDepartment = null;
    target.rvDepartment = null;
  }
}
