/*
 * Adapts a list of strings to rows of the given layout through BaseQuickAdapter. convert writes
 * nothing into the row views, so each row shows the layout as inflated.
 */
package com.example.danger.taiyang.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页-严选
 */

public class HomeYanXuanAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public HomeYanXuanAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
