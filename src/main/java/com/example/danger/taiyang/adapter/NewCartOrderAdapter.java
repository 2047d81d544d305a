/*
 * Supplies a four-tab pager of order list fragments, created once in the constructor in a fixed
 * order, with tab titles supplied separately through setTitle. getPageTitle reads titleList, so
 * setTitle must be called before titles are requested, and it should hold at least four entries
 * matching the fragment order.
 */
package com.example.danger.taiyang.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.danger.taiyang.ui.act.mine.order.AllOrderFragment;
import com.example.danger.taiyang.ui.act.mine.order.AlreadyPaidOrderFragment;
import com.example.danger.taiyang.ui.act.mine.order.CompletedOrderFragment;
import com.example.danger.taiyang.ui.act.mine.order.ToBePaidOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class NewCartOrderAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> list;
    private ArrayList<String> titleList;

    public NewCartOrderAdapter(FragmentManager fm) {
        super(fm);
        list = new ArrayList<>();
        list.add(new AllOrderFragment());
        list.add(new ToBePaidOrderFragment());
        list.add(new AlreadyPaidOrderFragment());
        list.add(new CompletedOrderFragment());
    }

    /**
     * Copies the given titles into a new list, so later changes to the caller's list do not alter
     * the tabs; each call replaces the previous titles.
     */
    public void setTitle(List<String> titles) {
        titleList = new ArrayList<>();
        titleList.addAll(titles);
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
        return titleList.get(position);
    }
}
