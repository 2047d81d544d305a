/*
 * Shows mall orders as seven tabbed pages: a pager backed by MallOrderAdapter gets a fixed list of
 * status titles, a sliding tab strip is attached to the pager, and the launching intent chooses
 * which page opens first.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.adapter.MallOrderAdapter;
import com.example.danger.taiyang.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :  商城订单列表
 */
public class MallOrderListAct extends BaseActivity  {


    public int position = 0;

    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    List<String> stringList = new ArrayList<>();
    private MallOrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_list_order_mall;
    }

    @Override
    protected void init() {
        setBackTv("商城订单");

        adapter = new MallOrderAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Insertion order fixes the page indexes: 0 all orders, 1 pending payment, 2 pending
        // shipment, 3 pending receipt, 4 pending use, 5 pending review, 6 after-sales.
        stringList.add("全部订单");
        stringList.add("待支付");
        stringList.add("待发货");
        stringList.add("待收货");
        stringList.add("待使用");
        stringList.add("待评价");
        stringList.add("售后");
        adapter.setTitle(stringList);
        // SlidingTabLayout builds its tabs from the pager's adapter when it is attached, so the
        // titles are handed over first.
        tabLayout.setViewPager(viewPager);
        // The "item" extra picks the starting tab by the indexes above; for example, 2 opens
        // pending shipment, and a missing extra gives 0, all orders.
        int item = getIntent().getIntExtra("item", 0);
        viewPager.setCurrentItem(item);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
