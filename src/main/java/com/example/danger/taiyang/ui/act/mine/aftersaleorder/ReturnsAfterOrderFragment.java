/*
 * Shows a vertical RecyclerView of after-sale return rows, bound by ButterKnife from the
 * fragment_order_after layout. The adapter is built over a string list that init leaves empty, and
 * each row uses item_order_after.
 */
package com.example.danger.taiyang.ui.act.mine.aftersaleorder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseFragment;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReturnsAfterOrderFragment extends BaseFragment {

    @Bind(R.id.recycview)
    RecyclerView recycview;
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills recycview from the view built by the base class, so recycview stays null
        // until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references once the view is destroyed, so recycview is not kept
        // past the view's life.
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_after;
    }

    @Override
    protected void init() {
        context = getContext();
        // The false flag means rows are not reversed, so the first item appears at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(linearLayoutManager);
        // Clearing first means each call to init starts the adapter with no rows, even if the list
        // already held entries.
        list.clear();
        adapter = new CommonAdapter<String>(context, R.layout.item_order_after, list) {

            @Override
            protected void convert(ViewHolder holder, String o, int position) {

            }
        };
        recycview.setAdapter(adapter);
    }
}
