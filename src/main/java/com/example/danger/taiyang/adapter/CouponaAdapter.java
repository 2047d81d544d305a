/*
 * Backs a three-tab ViewPager of coupon list fragments, built once in the constructor in the order
 * CouponaUnusedFragment, CouponaUsedFragment, CouponaExpiredFragment. Their titles are set
 * separately through setTitle and matched to the pages by index.
 */
package com.example.danger.taiyang.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.danger.taiyang.ui.act.mine.coupona.CouponaExpiredFragment;
import com.example.danger.taiyang.ui.act.mine.coupona.CouponaUnusedFragment;
import com.example.danger.taiyang.ui.act.mine.coupona.CouponaUsedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券页面的适配器
 */

public class CouponaAdapter extends FragmentPagerAdapter{
    private ArrayList<String> titleList;
    private ArrayList<Fragment> list=new ArrayList<>();

    public CouponaAdapter(FragmentManager fm) {
        super(fm);
        list.add(new CouponaUnusedFragment());
        list.add(new CouponaUsedFragment());
        list.add(new CouponaExpiredFragment());
    }
    /**
     * Copies exactly the first three entries, so list needs at least three items or get throws,
     * and any extra items are ignored. It must be called before getPageTitle reads titleList.
     */
    public void setTitle(List<String> list){
        titleList=new ArrayList<>();
        titleList.add(list.get(0));
        titleList.add(list.get(1));
        titleList.add(list.get(2));
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Position i shows title i, which matches fragment i in list.
        return titleList.get(position);
    }
}
