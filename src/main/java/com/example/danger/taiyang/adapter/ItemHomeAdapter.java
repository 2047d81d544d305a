/*
 * Fills each home grid cell from an ItemBean by setting its icon resource into R.id.iv_icon and
 * its title into R.id.tv_s.
 */
package com.example.danger.taiyang.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.bean.ItemBean;

import java.util.List;

public class ItemHomeAdapter extends BaseQuickAdapter<ItemBean,BaseViewHolder> {
    /**
     * Used in convert to reach the Activity's WindowManager for display metrics.
     */
    private Activity context;

    public ItemHomeAdapter(int layoutResId, @Nullable List<ItemBean> data, Activity context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemBean item) {
        // The cast requires iv_icon to be an ImageView in the item layout.
        ImageView iv= (ImageView) helper.getView(R.id.iv_icon);
        iv.setImageResource(item.iconId);
        helper.setText(R.id.tv_s,item.title);
        // The display size in pixels is read again on every bind, and the values stay local to
        // this call.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height= dm.heightPixels;
    }
}
