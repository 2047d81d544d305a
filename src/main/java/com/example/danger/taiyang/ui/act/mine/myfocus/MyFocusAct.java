/*
 * Shows the "我的关注" screen as two swipeable pages, "新车" and "商城", under a sliding tab strip. The
 * adapter supplies the pages, and the tab strip is attached to the pager last so it reflects the
 * pager's pages and titles.
 */
package com.example.danger.taiyang.ui.act.mine.myfocus;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.adapter.MyFocusAdapter;
import com.example.danger.taiyang.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 我的关注
 */

public class MyFocusAct extends BaseActivity {

    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private MyFocusAdapter adapter;
    /**
     * Index of the page selected when the screen opens; 0 selects the first tab, "新车".
     */
    public int position = 0;
    List<String> stringList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.act_focus_my;
    }

    @Override
    protected void init() {
        setBackTv("我的关注");
        adapter = new MyFocusAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        stringList.add("新车");
        stringList.add("商城");
        adapter.setTitle(stringList);

        tabLayout.setViewPager(viewPager);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields; init dereferences them, so they must be bound before it runs.
        ButterKnife.bind(this);
    }
}
