/*
 * Single-layout RecyclerView adapter that inflates each row, attaches a click listener on every
 * bind and leaves filling the row to convert. Subclasses read items through getmData.
 */
package com.example.danger.taiyang.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerViewAdater<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    protected Context context;
    private int layoutId;
    private List<T> mData;
    /**
     * Set only by bindToRecyclerView, so getRecyclerView returns null until that is called.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdater(Context context, int layoutId, List<T> mData) {
        this.context = context;
        this.layoutId = layoutId;
        this.mData = mData;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerHolder holder, int position) {
        // A new listener is set on each bind, replacing the previous one. Position is read at
        // click time so it stays correct after moves, and it can be NO_POSITION for a row being
        // removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        convert(holder, position);
    }

    public abstract void convert(BaseRecyclerHolder holder, int position);

    @Override
    public int getItemCount() {
        // The list is kept by reference, so it must not be null, and changes to it need a notify
        // call.
        return mData.size();
    }

    public List<T> getmData() {
        return mData;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
