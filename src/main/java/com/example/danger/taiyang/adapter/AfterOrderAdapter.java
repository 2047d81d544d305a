/*
 * Supplies a ViewPager with four fixed after-sale order fragments, built once in the constructor,
 * plus tab titles copied in through setTitle. Page positions follow list order, so titles must
 * come in that same order, from index 0 for AllAfterOrderFragment to index 3 for
 * CompAfterOrderFragment.
 */
package com.example.danger.taiyang.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.danger.taiyang.ui.act.mine.aftersaleorder.AllAfterOrderFragment;
import com.example.danger.taiyang.ui.act.mine.aftersaleorder.CompAfterOrderFragment;
import com.example.danger.taiyang.ui.act.mine.aftersaleorder.RefundAfterOrderFragment;
import com.example.danger.taiyang.ui.act.mine.aftersaleorder.ReturnsAfterOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class AfterOrderAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titleList;
    /**
     * getItem hands back the same instance for a position each time it is asked.
     */
    private ArrayList<Fragment> list = new ArrayList<>();

    public AfterOrderAdapter(FragmentManager fm) {
        super(fm);
        list.add(new AllAfterOrderFragment());
        list.add(new RefundAfterOrderFragment());
        list.add(new ReturnsAfterOrderFragment());
        list.add(new CompAfterOrderFragment());
    }

    /**
     * Replaces any earlier titles with a copy of list, and must run before the pager asks for
     * titles because titleList is null until then.
     */
    public void setTitle(List<String> list) {
        titleList = new ArrayList<>();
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
        // Fewer than four titles makes this throw, e.g. three titles and position 3.
        return titleList.get(position);
    }
}
