/*
 * Grid adapter for chosen shop pictures. It shows each picture from the list and, while fewer than
 * selectMax are present, one extra trailing add cell whose tap is handed to the listener so the
 * host can pick more. The host supplies the list through setList and may change the limit through
 * setSelectMax. The count and the binding both read these fields at call time, so after changing
 * them the host must refresh the adapter itself.
 */
package com.example.danger.taiyang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.bean.ShopGetInfoBean;
import com.example.danger.taiyang.utils.PictureUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片九宫格：已选图片 + 末尾一个"+"（未达上限时），点"+"回调去选图
 */
public class SetPicAdapter extends RecyclerView.Adapter<SetPicAdapter.ViewHolder> {
    private Context context;
    private onAddPicClickListener mOnAddPicClickListener;
    private List<ShopGetInfoBean.ShopPicBean> list = new ArrayList<>();
    /**
     * Default limit of nine pictures; once the list reaches it, the add cell is no longer counted.
     */
    private int selectMax = 9;

    public SetPicAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setList(List<ShopGetInfoBean.ShopPicBean> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures with limit 9 give 4 cells, the last being the add cell; 9 pictures
        // give exactly 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_set_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A position equal to list.size() exists only while the list is below the limit, so this
        // branch binds the add cell. Holders are reused, so both branches set the visibility of
        // both views.
        if (position == list.size()) {
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.ivPic.setVisibility(View.GONE);
            holder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            holder.ivPic.setVisibility(View.VISIBLE);
            PictureUtil.loadImage(list.get(position).getPic_path(), context, holder.ivPic);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvAdd;

        ViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.iv_pic);
            tvAdd = view.findViewById(R.id.tv_add);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
