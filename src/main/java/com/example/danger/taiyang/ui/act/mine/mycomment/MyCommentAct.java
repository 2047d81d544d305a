/*
 * Shows the user's evaluations as pages in a ViewPager backed by an EvalAdapter; init sets the
 * back title, attaches the adapter, selects the page at position and passes the tab title list to
 * the adapter.
 */
package com.example.danger.taiyang.ui.act.mine.mycomment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.adapter.EvalAdapter;
import com.example.danger.taiyang.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCommentAct extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment_my;
    }

    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private EvalAdapter adapter;
    /**
     * Index of the page selected in init; the default 0 selects the first page.
     */
    public int position = 0;

    @Override
    protected void init() {
        setBackTv("我的评价");
        adapter = new EvalAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        stringList.add("商品评价");
        adapter.setTitle(stringList);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Initialized when the activity is constructed, so the list already exists when init adds the
     * title.
     */
    List<String> stringList = new ArrayList<>();
}
