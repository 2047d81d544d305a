/*
 * Backs a seven-page ViewPager for mall orders: six fragments from the mallorder package followed
 * by AllAfterOrderFragment from the after-sale package, all built once in the constructor. Titles
 * come in through setTitle and line up by index with that page order.
 */
package com.example.danger.taiyang.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.danger.taiyang.ui.act.mine.aftersaleorder.AllAfterOrderFragment;
import com.example.danger.taiyang.ui.act.mine.mallorder.AllMallOrderFragment;
import com.example.danger.taiyang.ui.act.mine.mallorder.DFHOrderFragment;
import com.example.danger.taiyang.ui.act.mine.mallorder.DPJOrderFragment;
import com.example.danger.taiyang.ui.act.mine.mallorder.DSHOrderFragment;
import com.example.danger.taiyang.ui.act.mine.mallorder.DSYOrderFragment;
import com.example.danger.taiyang.ui.act.mine.mallorder.DZFOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MallOrderAdapter extends FragmentPagerAdapter{
    private ArrayList<String> titleList;
    /**
     * The order of the adds fixes page positions 0 to 6, with AllAfterOrderFragment at index 6.
     */
    private ArrayList<Fragment> list=new ArrayList<>();

    public MallOrderAdapter(FragmentManager fm) {
        super(fm);
        list.add(new AllMallOrderFragment());
        list.add(new DZFOrderFragment());
        list.add(new DFHOrderFragment());
        list.add(new DSHOrderFragment());
        list.add(new DSYOrderFragment());
        list.add(new DPJOrderFragment());
        list.add(new AllAfterOrderFragment());

    }
    /**
     * Copies all of list, which needs at least seven titles to cover every page; with six titles,
     * getPageTitle throws at position 6.
     */
    public void setTitle(List<String> list){
        titleList=new ArrayList<>();
        titleList.addAll(list);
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
        // titleList is null until setTitle runs, so a call before then throws
        // NullPointerException.
        return titleList.get(position);
    }
}
