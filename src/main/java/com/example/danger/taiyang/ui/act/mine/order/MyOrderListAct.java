/*
 * Shows the user's new-car orders as a tab strip over a pager, with one page per order state.
 * Titles are handed to the adapter before the tab layout is attached, and the tab named by the
 * "item" extra is then selected.
 */
package com.example.danger.taiyang.ui.act.mine.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.adapter.NewCartOrderAdapter;
import com.example.danger.taiyang.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderListAct extends BaseActivity {

    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Supplies the pager's pages; it also holds the four titles set in init.
     */
    private NewCartOrderAdapter adapter;
    List<String> stringList = new ArrayList<>();
    public int position = 0;
    @Override
    protected void init() {
        setBackTv("新车订单");
        adapter = new NewCartOrderAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // The order here is the tab order, so an "item" extra of 1 opens the second tab (待支付).
        stringList.add("全部订单");
        stringList.add("待支付");
        stringList.add("已付款");
        stringList.add("已完成");
        adapter.setTitle(stringList);
        // Comes after setTitle so the tab row is built from the four titles already on the
        // adapter.
        tabLayout.setViewPager(viewPager);
        // Defaults to 0, the first tab (全部订单), when the caller sends no "item" extra.
        int item = getIntent().getIntExtra("item",0);
        viewPager.setCurrentItem(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_list_order_my;
    }
}
