/*
 * Shows a two-pane category screen: the left list has one row per category, and the right list has
 * one row per category, each holding a three-column grid of that category's son items. init sets
 * up the layout managers and requests data with parent id 0. The success callback fills both panes
 * from the same response and installs the adapters. The flag field tracks the selected left row,
 * which is highlighted and whose title is copied into tvText. Tapping a grid cell opens
 * CommodityListAct, and tapping tv_ss opens SearchAct.
 */
package com.example.danger.taiyang.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseFragment;
import com.example.danger.taiyang.ui.act.commodity.CommodityListAct;
import com.example.danger.taiyang.ui.act.home.SearchAct;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CommReq;
import com.veltalor.network.respons.CommResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类fragment
 */

public class ThreeFragment extends BaseFragment {

    @Bind(R.id.recycview_left)
    RecyclerView recycviewLeft;
    @Bind(R.id.recycview_data)
    RecyclerView recycviewData;
    /**
     * Holds the selected left row's title, written from the left adapter's convert.
     */
    @Bind(R.id.tv_text)
    TextView tvText;
    private CommonAdapter<CommResp.DataBean> adapterLeft;
    private CommonAdapter<CommResp.DataBean> adapterR;
    private Context context;
    /**
     * Reassigned each time a right-pane row is bound, so it refers only to the grid of the most
     * recently bound row.
     */
    private CommonAdapter<CommResp.DataBean.SonBean> adapterData;
    /**
     * list and listR receive the same response items; list backs the left pane and listR backs the
     * right pane.
     */
    private List<CommResp.DataBean> list=new ArrayList<>();
    private List<CommResp.DataBean.SonBean>data=new ArrayList<>();
    /**
     * Position of the selected left row; starting at 0 highlights the first category on first
     * load.
     */
    private int flag=0;
    private List<CommResp.DataBean> listR = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_three;
    }

    @Override
    protected void init() {
        context=getContext();
        LinearLayoutManager manager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        recycviewLeft.setLayoutManager(manager);
        recycviewData.setLayoutManager(new LinearLayoutManager(context));
        // A single request supplies both panes.
        getComm(0);

    }

    /**
     * Sends a CommReq with the given parent id. On a 200 reply it refills list and listR and
     * rebuilds the right adapter. The left adapter is rebuilt after that check whatever the code,
     * so a non-200 reply still resets it over the old list contents.
     */
    private void getComm(int pid){
        CommReq commReq=new CommReq();
        commReq.setPid(pid);
        new HttpServer(context).commType(commReq, new GsonCallBack<CommResp>() {
            @Override
            public void onSuccess(CommResp data) {
                if (data.getCode()==200){
                    // Clearing before addAll makes a repeated call replace the rows rather than
                    // append to them.
                    list.clear();
                    list.addAll(data.getData());
                    listR.clear();
                    listR.addAll(data.getData());
                    adapterR=new CommonAdapter<CommResp.DataBean>(context,R.layout.item_comm_er_list,listR) {
                        @Override
                        protected void convert(ViewHolder holder, CommResp.DataBean bean, int position) {
                            RecyclerView recycleView = holder.getView(R.id.recycview_c);
                            holder.setText(R.id.tv_text_er,bean.getTitle());
                            // Turning off nested scrolling leaves the scrolling to the outer
                            // right-pane list.
                            recycleView.setLayoutManager(new GridLayoutManager(context,3));
                            recycleView.setNestedScrollingEnabled(false);
                            // The grid adapter is rebuilt every time a row is bound, including
                            // when a recycled holder is rebound, and it uses the category's son
                            // list directly.
                            adapterData = new CommonAdapter<CommResp.DataBean.SonBean>(context,R.layout.item_right,bean.getSon()) {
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
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    Intent in=new Intent(context,CommodityListAct.class);
                                    // position indexes the son list this grid was built on;
                                    // tapping the third cell reads getSon().get(2). The id is sent
                                    // as a string, while type goes as an int.
                                    in.putExtra("id",""+bean.getSon().get(position).getId());
                                    in.putExtra("title",bean.getSon().get(position).getTitle());
                                    in.putExtra("type",1);
                                    startActivity(in);
                                }
                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    return false;
                                }
                            });
                        }
                    };
                    // Set only on a 200 reply; otherwise the right pane keeps its previous
                    // adapter.
                    recycviewData.setAdapter(adapterR);
                }

                adapterLeft=new CommonAdapter<CommResp.DataBean>(context,R.layout.item_left,list) {
                    @Override
                    protected void convert(ViewHolder holder, CommResp.DataBean bean, int position) {
                        TextView tvFlag=holder.getView(R.id.tv_flag);
                        TextView tvTitle=holder.getView(R.id.tv_title);
                        tvTitle.setText(bean.getTitle());
                        // With flag 2, row 2 shows tv_flag in the blue colour, and rows 0, 1 and 3
                        // hide the marker and use the dark colour. INVISIBLE keeps the marker's
                        // space, so titles stay aligned.
                        if (flag==position){
                            // The header follows the selected row each time that row is bound.
                            tvText.setText(list.get(flag).getTitle());
                            tvFlag.setVisibility(View.VISIBLE);
                            tvTitle.setTextColor(getResources().getColor(R.color.color_2fa6fa));
                        }else {
                            tvFlag.setVisibility(View.INVISIBLE);
                            tvTitle.setTextColor(getResources().getColor(R.color.color_333333));
                        }

                    }
                };
                recycviewLeft.setAdapter(adapterLeft);
                adapterLeft.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Storing the position and refreshing every row moves the highlight; the
                        // right pane is not scrolled or filtered.
                        flag=position;
                        adapterLeft.notifyDataSetChanged();
                    }
                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });


            }

            // Failures are ignored, so both panes keep whatever they showed before.
            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view that super.onCreateView returned, since the fields are looked up
        // in that layout.
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no views after its view is gone.
        ButterKnife.unbind(this);
    }
    @OnClick(R.id.tv_ss)
    public void onViewClicked() {
        // Reached through the tv_ss click listener set by the view binder.
        startActivity(new Intent(context,SearchAct.class));

    }
}
