/*
 * Shows SortModel cities in a RecyclerView, grouped by the first character of each entry's
 * letters. A row shows its letter as a header tag only when it is the first row of its group. It
 * hides its divider when it sits just before the first row of the next row's group. The section
 * helpers scan the list from the start on each call. Taps on a row report its position to the
 * listener set through setOnItemClickListener.
 */
package com.example.danger.taiyang.ui.act.citychack;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.danger.taiyang.R;

import java.util.List;

public class SortCityAdapter extends RecyclerView.Adapter<SortCityAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    private List<SortModel> mData;
    private Context mContext;
    private int[] sectionIndexes;

    public SortCityAdapter(Context context, List<SortModel> list) {
        mInflater = LayoutInflater.from(context);
        mData = list;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.item_city_list, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);
        holder.tvName = v.findViewById(R.id.tv_city_name);
        holder.dividerView = v.findViewById(R.id.v1);
        holder.tvTag = v.findViewById(R.id.tag);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        int section = getSectionForPosition(i);
        Log.d("section","section "+section);
        // With letters A,A,B, rows 0 and 2 show a tag and row 1 hides it.
        if (i == getPositionForSection(section)) {
            viewHolder.tvTag.setVisibility(View.VISIBLE);
            viewHolder.tvTag.setText(mData.get(i).getLetters());
        } else {
            viewHolder.tvTag.setVisibility(View.GONE);
        }

        // The last row has no following row, so its divider visibility is not set here.
        if (i + 1 < mData.size()) {
            // With letters A,B,B,C, rows 0 and 2 hide the divider and row 1 shows it.
            if (i == getPositionForLastSection(getSectionForPosition(i + 1))) {
                viewHolder.dividerView.setVisibility(View.GONE);
            }else {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }


        if (!TextUtils.isEmpty(mData.get(i).getName())) {
            viewHolder.tvName.setText(mData.get(i).getName());
        } else {
            viewHolder.tvName.setText(mData.get(i).getName());
        }


        // Taps on the name go to the row itself, so they reach the same listener.
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.itemView.performClick();
            }
        });

        // A listener set after a row is bound takes effect for that row only on its next bind.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // i is the position captured when this row was bound.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTag;
        TextView dividerView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void updateList(List<SortModel> list) {
        // The field now refers to the new list, and the full rebind refreshes every tag and
        // divider.
        mData = list;
        notifyDataSetChanged();
    }

    public SortModel getItem(int position) {
        return mData.get(position);
    }

    public int getSectionForPosition(int position) {
        // The section is the char code of the first letter; e.g. "B" gives 66.
        return mData.get(position).getLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (mData.get(i).getLetters().toUpperCase().charAt(0) == (section)) {
                return i;
            }
        }
        // -1 when no entry starts with that character.
        return -1;
    }

    public int getPositionForLastSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            // Each step reads the following entry, so the search stops at the last index and
            // returns -1.
            if (i+1>=getItemCount()){
                return -1;
            }
            // Returns the index just before the first entry of the section; e.g. with A,A,B,
            // section 'B' gives 1.
            if (mData.get(i+1).getLetters().toUpperCase().charAt(0) == (section)) {
                return i;
            }
        }
        return -1;
    }



}
