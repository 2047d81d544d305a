/*
 * Displays coupons in three swipeable pages under a tab strip titled unused, used and expired.
 * init builds a CouponaAdapter over the support fragment manager, sets it on the pager, selects
 * the page at position, hands the adapter the three titles, and then links the tab strip to the
 * pager.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.adapter.CouponaAdapter;
import com.example.danger.taiyang.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：优惠卡券
 */
public class CouponaAct extends BaseActivity {

    @Bind(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private CouponaAdapter mPagerAdapter;
    /**
     * Starts at 0, so init selects the first (unused) page unless it is changed before init runs.
     */
    public  int position = 0;
    List<String> stringList = new ArrayList<>();
    @Override
    protected void init() {
        setBackTv("优惠劵");
        mPagerAdapter = new CouponaAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setCurrentItem(position);
        stringList.add("未使用");
        stringList.add("已使用");
        stringList.add("已过期");
        mPagerAdapter.setTitle(stringList);
        // Linked last so the adapter already holds its titles when the tab strip builds its tabs
        // from the pager.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_coupona;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
