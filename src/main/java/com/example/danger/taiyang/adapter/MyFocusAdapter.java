/*
 * Backs a two-page ViewPager with NewCartFragment then MallFragment, both made once in the
 * constructor, and tab titles taken from the first two entries given to setTitle.
 */
package com.example.danger.taiyang.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.danger.taiyang.ui.act.mine.myfocus.MallFragment;
import com.example.danger.taiyang.ui.act.mine.myfocus.NewCartFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注界面的适配器
 */

public class MyFocusAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titleList;
    private ArrayList<Fragment> list=new ArrayList<>();

    public MyFocusAdapter(FragmentManager fm) {
        super(fm);
        list.add(new NewCartFragment());
        list.add(new MallFragment());
    }

    /**
     * Only list.get(0) and list.get(1) are kept, so a list shorter than two throws and longer
     * lists are trimmed. Call it before the pager asks for titles.
     */
    public void setTitle(List<String> list){
        titleList=new ArrayList<>();
        titleList.add(list.get(0));
        titleList.add(list.get(1));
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
        // The title at a position matches the fragment at the same index in list.
        return titleList.get(position);
    }
}
