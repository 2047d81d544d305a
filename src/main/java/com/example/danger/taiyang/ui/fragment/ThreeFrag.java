/*
 * Shows a two-pane category screen: each time the fragment starts it requests categories with pid
 * 0, and on a 200 reply it fills a left list of titles and a right list where each category shows
 * its children in a three-column grid. Both adapters are built on the same list, so left row i and
 * right row i are the same category. Tapping a left title scrolls the right list to the first
 * entry with that title, and scrolling the right list moves the left highlight to match. The
 * fromClick flag, set by a left tap and cleared by any touch on the right list, keeps scrolls
 * caused by a tap from changing the highlight, while index and moveToTop carry an unfinished jump
 * into the next scroll callback.
 */
package com.example.danger.taiyang.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseFragment;
import com.example.danger.taiyang.ui.act.commodity.CommodityListAct;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.view.recyclerview.BaseRecyclerHolder;
import com.example.danger.taiyang.view.recyclerview.BaseRecyclerViewAdater;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CommReq;
import com.veltalor.network.respons.CommResp;

import java.util.ArrayList;
import java.util.List;

public class ThreeFrag extends BaseFragment {

    @Bind(R.id.rv1)
    RecyclerView rvL;
    @Bind(R.id.rv2)
    RecyclerView rvR;
    private CommonAdapter<CommResp.DataBean> adapterLeft;
    private CommonAdapter<CommResp.DataBean> adapterR;
    private Context context;
    /**
     * Replaced on every RAdapter.convert, so it holds only the grid adapter of the row bound most
     * recently.
     */
    private CommonAdapter<CommResp.DataBean.SonBean> adapterData;
    /**
     * Shared backing list of both adapters, cleared and refilled on each successful fetch.
     */
    private List<CommResp.DataBean> list=new ArrayList<>();
    private List<CommResp.DataBean.SonBean>data=new ArrayList<>();
    private int flag=0;
    private List<CommResp.DataBean> listR = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.frag_three;
    }



    @Override
    protected void init() {
        context=getContext();


        // Only layout managers are set here; the adapters are attached later, in the getComm
        // callback.
        rvL.setLayoutManager(new LinearLayoutManager(context));
        rvR.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment fetches again and rebuilds both
        // adapters and the listeners.
        getComm(0);
    }

    private void initListener() {
        lAdapter.setOnItemClickListener(new BaseRecyclerViewAdater.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps are ignored until the right list stops moving, so a jump already under way
                // is not overridden.
                if (rvR.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
                // With fromClick set, setToPosition ignores the scroll events this jump produces,
                // so the highlight stays on the tapped row.
                lAdapter.fromClick = true;
                lAdapter.setChecked(position);
                String title = lAdapter.getmData().get(position).getTitle();
                List<CommResp.DataBean> sources = rAdapter.getmData();
                // The first right entry with an equal title wins; if none matches, the highlight
                // moves but the right list does not scroll.
                for (int i = 0; i < sources.size(); i++) {
                    if (TextUtils.equals(title, sources.get(i).getTitle())) {
                        index = i;
                        moveToPosition_R(index);
                        return;
                    }
                }
            }
        });

        // Clearing first stops repeated fetches from stacking one scroll listener per fetch.
        rvR.clearOnScrollListeners();
        rvR.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) rvR.getLayoutManager();
                // moveToTop is set only when the target lay below the visible range, where
                // scrollToPosition leaves it at the bottom edge; this callback then scrolls by the
                // target's top offset, e.g. index 7 with first visible 5 gives child 2.
                if (moveToTop) {
                    // finish a jump to an item that was below the visible range: bring it to the top
                    moveToTop = false;
                    int m = index - manager.findFirstVisibleItemPosition();
                    // Skips the correction if the target row is not among the laid-out children.
                    if (0 <= m && m < manager.getChildCount()) {
                        int top = manager.getChildAt(m).getTop();
                        rvR.smoothScrollBy(0, top);
                    }
                } else {
                    // Otherwise the first visible right row's title is passed to the left list,
                    // which changes the highlight only when the scroll was not started by a tap.
                    int pos = manager.findFirstVisibleItemPosition();
                    String title = rAdapter.getmData().get(pos).getTitle();
                    lAdapter.setToPosition(title);
                }
            }
        });

        // Returning false lets the touch still scroll the list; any finger contact hands
        // highlighting back to scroll tracking.
        rvR.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lAdapter.fromClick = false;
                return false;
            }
        });
    }
    /**
     * Right-list position of the latest tap-driven jump, read again in onScrolled when moveToTop
     * is set.
     */
    private int index = 0;
    /**
     * One-shot flag, cleared by the first scroll callback after it is set.
     */
    private boolean moveToTop = false;
    private void moveToPosition_R(int pos) {
        LinearLayoutManager manager = (LinearLayoutManager) rvR.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // A target at or above the first visible row is placed at the top by scrollToPosition
        // alone.
        if (pos <= first) {
            manager.scrollToPosition(pos);
        } else if (pos <= last) {
            // A visible target is smoothly scrolled to the top by its child's top offset, e.g. pos
            // 6 with first 4 uses child 2.
            int m = pos - first;
            if (0 <= m && m <= manager.getChildCount()) {
                int top = manager.getChildAt(m).getTop();
                rvR.smoothScrollBy(0, top);
            }
        } else {
            // A target below the visible range is scrolled into view here and lifted to the top in
            // onScrolled.
            moveToTop = true;
            manager.scrollToPosition(pos);
        }
    }


    private LAdapter lAdapter;
    private RAdapter rAdapter;
    private void getComm(int pid){
        CommReq commReq=new CommReq();
        commReq.setPid(pid);
        new HttpServer(context).commType(commReq, new GsonCallBack<CommResp>() {
            @Override
            public void onSuccess(CommResp data) {
                // Only code 200 rebuilds the screen; other codes and failures leave the current
                // lists as they are.
                if (data.getCode()==200){
                    list.clear();
                    list.addAll(data.getData());
                    lAdapter=new LAdapter(context,R.layout.item_left,list);
                    // moveToPosition reads its list through getRecyclerView(), so the left adapter
                    // is bound to rvL here.
                    lAdapter.bindToRecyclerView(rvL);
                    rvL.setAdapter(lAdapter);
                    // The right adapter uses the same list instance, so a title found on one side
                    // has the same index on the other unless titles repeat.
                    rAdapter=new RAdapter(context,R.layout.item_comm_er_list,list);
                    rvR.setAdapter(rAdapter);
                    // Listeners are attached only now because they dereference lAdapter and
                    // rAdapter.
                    initListener();
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the inflated view; the matching unbind happens in
        // onDestroyView.
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @OnClick(R.id.tv_ss)
    public void onViewClicked() {
        // The search entry opens the commodity list without any extras.
        startActivity(new Intent(context,CommodityListAct.class));


    }

    /**
     * Left title list with one highlighted row, checked, which starts at 0.
     */
    class LAdapter extends BaseRecyclerViewAdater<CommResp.DataBean>{
        private int checked;
        public boolean fromClick;
        public LAdapter(Context context, int layoutId, List<CommResp.DataBean> mData) {
            super(context, layoutId, mData);
        }

        @Override
        public void convert(BaseRecyclerHolder holder, int position) {
            TextView tvFlag=holder.getView(R.id.tv_flag);
            TextView tvTitle=holder.getView(R.id.tv_title);
            LinearLayout ll=holder.getView(R.id.ll_bg);
            tvTitle.setText(getmData().get(position).getTitle());
            // The checked row gets a visible marker, blue text and a light grey background; every
            // other row is reset so recycled views lose an old highlight.
            if (checked==position){
                tvFlag.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(getResources().getColor(R.color.color_2fa6fa));
                ll.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
            }else {
                tvFlag.setVisibility(View.INVISIBLE);
                tvTitle.setTextColor(getResources().getColor(R.color.color_333333));
                ll.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
            }
        }

        public void setChecked(int checked) {
            this.checked = checked;
            // A full refresh repaints both the old and the new highlighted row.
            notifyDataSetChanged();
        }

        public void setToPosition(String title) {
            // Does nothing while a tap-driven jump is active, when the title is already selected,
            // or when the title is empty.
            if (fromClick) return;
            if (TextUtils.equals(title, getmData().get(checked).getTitle())) return;
            if (TextUtils.isEmpty(title)) return;

            List<CommResp.DataBean> sources = getmData();
            for (int i = 0; i < sources.size(); i++) {
                if (TextUtils.equals(sources.get(i).getTitle(), title)) {
                    setChecked(i);
                    moveToPosition(i);
                    return;
                }
            }
        }

        private void moveToPosition(int pos) {
            LinearLayoutManager manager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            // Scrolls only if the row is not strictly inside the visible range, so rows at either
            // edge are also pulled fully into view.
            if (pos <= first || pos >= last) {
                manager.scrollToPosition(pos);
            }
        }
    }

    /**
     * Right list, one row per category, each with a header and a grid of its children.
     */
    class RAdapter extends BaseRecyclerViewAdater<CommResp.DataBean>{

        public RAdapter(Context context, int layoutId, List<CommResp.DataBean> mData) {
            super(context, layoutId, mData);
        }

        @Override
        public void convert(BaseRecyclerHolder holder, int position) {
            RecyclerView recycleView = holder.getView(R.id.recycview_c);
            TextView tvText = holder.getView(R.id.tv_text_er);
            tvText.setText(getmData().get(position).getTitle());
            // Each bind creates a fresh grid layout and adapter for that row's children.
            recycleView.setLayoutManager(new GridLayoutManager(context,3));
            // Nested scrolling is turned off so vertical scrolling is left to the outer right
            // list.
            recycleView.setNestedScrollingEnabled(false);
            adapterData = new CommonAdapter<CommResp.DataBean.SonBean>(context,R.layout.item_right,getmData().get(position).getSon()) {
                @Override
                protected void convert(ViewHolder holder, CommResp.DataBean.SonBean bean, int position) {
                    ImageView imageView = holder.getView(R.id.iv_icon);
                    holder.setText(R.id.tv_title,bean.getTitle());
                    PictureUtil.loadImage(bean.getImgurl(), context, imageView);
                }
            };
            recycleView.setAdapter(adapterData);
            adapterData.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                    Intent in=new Intent(context,CommodityListAct.class);
                    // position is the outer category row and pos the tapped child; id and title
                    // are sent as strings, with type 1.
                    in.putExtra("id",""+getmData().get(position).getSon().get(pos).getId());
                    in.putExtra("title",""+getmData().get(position).getSon().get(pos).getTitle());
                    in.putExtra("type",1);
                    startActivity(in);
                }
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            // show the section header only where the title changes from the previous item
            FrameLayout stickHeader = holder.getView(R.id.stick_header);
            TextView tvHeader = holder.getView(R.id.tv_header);
            // A NullPointerException while reading titles is swallowed, leaving the header as it
            // was on the recycled view.
            try{
                if(position == 0) {
                    stickHeader.setVisibility(View.VISIBLE);
                    tvHeader.setText(getmData().get(position).getTitle());
                } else {
                    // The header is hidden when a row's title matches the previous row's, so a run
                    // of equal titles shows one header.
                    if(TextUtils.equals(getmData().get(position).getTitle(), getmData().get(position - 1).getTitle())) {
                        stickHeader.setVisibility(View.GONE);
                    } else {
                        stickHeader.setVisibility(View.VISIBLE);
                        tvHeader.setText(getmData().get(position).getTitle());
                    }
                }
            }catch (NullPointerException exception){

            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
