/*
 * Adapts a list of BaseRespons items to list rows built from the layout resource given to the
 * constructor, with BaseQuickAdapter creating the rows and calling convert for each item.
 */
package com.example.danger.taiyang.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veltalor.network.respons.BaseRespons;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<BaseRespons,BaseViewHolder> {

    public TestAdapter(int layoutResId, @Nullable List<BaseRespons> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseRespons item) {

    }
}
