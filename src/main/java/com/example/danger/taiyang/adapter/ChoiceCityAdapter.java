/*
 * Feeds a wheel picker with SonListBean entries, showing each entry's title in R.id.wheel_name_tv
 * of item_wheelview and giving its id by index.
 */
package com.example.danger.taiyang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.wheelview.AbstractWheelTextAdapter;
import com.veltalor.network.respons.SonListBean;

import java.util.List;

public class ChoiceCityAdapter extends AbstractWheelTextAdapter {
   private List<SonListBean> mData;


    public ChoiceCityAdapter(Context context, List<SonListBean> items,
                             int currentResource, int maxResource, int minResource) {
        super(context, R.layout.item_wheelview, 0, currentResource, maxResource, minResource);
        this.mData=items;
        setItemTextResource(R.id.wheel_name_tv);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        return view;
    }

    @Override
    public int getItemsCount() {
        return mData.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index at or past the end gives an empty string instead of throwing, but a negative
        // index is not checked and still reaches get.
        if(mData.size()>index){
            return mData.get(index).getTitle();
        }
        return "";
    }
    public int getItemId(int index) {
        // An out-of-range index returns 0, so a result of 0 cannot be told apart from a real id of
        // 0.
        if(mData.size()>index){
            return mData.get(index).getId();
        }
        return 0;
    }

}
