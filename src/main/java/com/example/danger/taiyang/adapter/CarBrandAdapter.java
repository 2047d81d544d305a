/*
 * Shows a list of SortModel entries grouped by their first letter. A letter tag heads the first
 * row of each group, and the divider is hidden on the row just before a new group. The lookups
 * scan mData linearly on each bind. Each row loads its head image, and when type is 1 it shows a
 * selection icon that toggles the model's selected flag. Item clicks, including taps on the name,
 * go to an optional listener along with the row position.
 */
package com.example.danger.taiyang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.ui.act.citychack.SortModel;
import com.example.danger.taiyang.utils.PictureUtil;

import java.util.ArrayList;
import java.util.List;

public class CarBrandAdapter extends RecyclerView.Adapter<CarBrandAdapter.ViewHolder> {
    private List<SortModel> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private int[] sectionIndexes;
    /**
     * Mode flag: 1 makes the selection icon visible on bind.
     */
    private int type;
    /**
     * Filled by the three-argument constructor with one zero per item; updateList does not resize
     * it.
     */
    private List<Integer> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public CarBrandAdapter(Context mContext, List<SortModel> mData) {
        super();
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
        this.mContext = mContext;
    }

    public CarBrandAdapter(Context mContext, List<SortModel> mData, int type) {
        super();
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
        this.mContext = mContext;
        this.type = type;
        for (int i = 0; i < mData.size(); i++) {
            list.add(0);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_city_list, parent, false);
        CarBrandAdapter.ViewHolder holder = new ViewHolder(view);

        holder.ivopt = view.findViewById(R.id.iv_opt);
        holder.tvName = view.findViewById(R.id.tv_city_name);
        holder.divider = view.findViewById(R.id.v1);
        holder.tvTag = view.findViewById(R.id.tag);
        holder.headImage = view.findViewById(R.id.iv);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CarBrandAdapter.ViewHolder holder, final int position) {
        int section = getSectionForPosition(position);
        Log.d("section", "section " + section);
        // The tag shows only on the first row of its letter group. For letters A, A, B, row 1 has
        // section 65 ('A') and getPositionForSection(65) returns 0, so row 1 hides its tag while
        // rows 0 and 2 show theirs.
        if (position == getPositionForSection(section)) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(mData.get(position).getLetters());
        } else {
            holder.tvTag.setVisibility(View.GONE);
        }

        // For letters A, A, B at position 1, nextSection is 'B' and getPositionForLastSection
        // returns 1, so the divider hides. The last row is skipped and keeps whatever divider
        // visibility it last had.
        if (position + 1 < mData.size()) {
            int nextSection = getSectionForPosition(position + 1);
            if (position == getPositionForLastSection(nextSection)) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }


        // Only type 1 sets the icon visible here; with any other type it keeps its inflated or
        // recycled visibility.
        if (type == 1) {
            holder.ivopt.setVisibility(View.VISIBLE);
        }
        holder.ivopt.setImageResource(mData.get(position).isSelected() ? R.mipmap.iv_yes : R.mipmap.iv_no);
        holder.ivopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written into the SortModel, so the choice survives recycling and the
                // image choice above redraws it on rebind.
                mData.get(position).setSelected(!mData.get(position).isSelected());
                if (mData.get(position).isSelected()) {
                    holder.ivopt.setImageResource(R.mipmap.iv_yes);
                } else {
                    holder.ivopt.setImageResource(R.mipmap.iv_no);

                }
            }
        });

        holder.headImage.setVisibility(View.VISIBLE);
        PictureUtil.loadImage(mData.get(position).getHead(), mContext, holder.headImage);

        if (!TextUtils.isEmpty(mData.get(position).getName())) {
            holder.tvName.setText(mData.get(position).getName());
        } else {
            holder.tvName.setText(mData.get(position).getName());

        }
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name taps are forwarded to the row so that they also reach the item listener.
                holder.itemView.performClick();
            }
        });
        // The row listener is attached only if one was set before binding; setting one later
        // affects only rows bound afterward.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)

                {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }
    }

    public void updateList(List<SortModel> data) {
        // Keeps the given list reference rather than copying it, then redraws every row.
        mData = data;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickItemListener) {
        this.mOnItemClickListener = mOnItemClickItemListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public int getSectionForPosition(int position) {
        // Returns the character code of the first letter, for example 66 for "B". An empty letters
        // string makes charAt throw.
        return mData.get(position).getLetters().charAt(0);
    }

    /**
     * 获取首字母出现的位置
     */
    public int getPositionForSection(int section) {
        // Returns the first index whose upper-cased first letter equals section, or -1 if none
        // does.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public int getPositionForLastSection(int section) {
        // Returns the index just before the first item from index 1 on whose upper-cased first
        // letter equals section. It returns -1 if there is no match or the list has fewer than two
        // items.
        for (int i = 0; i < getItemCount(); i++) {
            int j = i + 1;
            if (j >= getItemCount()) {
                return -1;
            }
            String sortStrj = mData.get(j).getLetters();
            char firstCharJ = sortStrj.toUpperCase().charAt(0);
            if (firstCharJ == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Its fields are filled by onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTag;
        TextView divider;
        private ImageView headImage;
        private ImageView ivopt;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
