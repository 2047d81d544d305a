/*
 * Pager adapter with a single page, a CommEvalFragment created in the constructor. getPageTitle
 * reads the titles stored by setTitle, so setTitle must run before any title is requested.
 */
package com.example.danger.taiyang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.danger.taiyang.ui.act.mine.mycomment.CommEvalFragment;

import java.util.ArrayList;
import java.util.List;

public class EvalAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titleList;
    private ArrayList<Fragment> list=new ArrayList<>();

    public EvalAdapter(FragmentManager fm) {
        super(fm);
        list.add(new CommEvalFragment());


    }
    public void setTitle(List<String> list){
        // Keeps only the first given title; an empty list throws.
        titleList=new ArrayList<>();
        titleList.add(list.get(0));
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
