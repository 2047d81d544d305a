/*
 * Shows a paged, pull-to-refresh list of the user's mall orders of type "6", each order with its
 * goods in a nested list and buttons leading to the refund request and evaluation screens.
 * orderList fetches one page with the stored token and appends it to the shared list. The outer
 * adapter is built only when none exists and is otherwise just notified, so pull-up pages extend
 * the current list. onStart and pull-down reset the page and the list; onStart also drops the
 * adapter so the next reply builds and attaches a new one. A failed request steps the page counter
 * back.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseFragment;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CommOrderListReq;
import com.veltalor.network.respons.CommOrderListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评价的Fragment
 */

public class DPJOrderFragment extends BaseFragment implements IRefreshListener {
    /**
     * Filled by ButterKnife in onCreateView; each row is one order.
     */
    @Bind(R.id.recycview)
    RecyclerView recycview;
    /**
     * Pull layout around the list, bound from the view with id radio.
     */
    @Bind(R.id.radio)
    RefreshRelativeLayout refreshRelativeLayout;
    /**
     * Holds every page loaded since the last reset; the outer adapter is built over it, and the
     * outer item click indexes it by position.
     */
    private List<CommOrderListResp.DataBean> list = new ArrayList<>();
    /**
     * Built once per reset: null after onStart, created by the first successful reply, then reused
     * for later pages.
     */
    private CommonAdapter<CommOrderListResp.DataBean> adapter;
    /**
     * Overwritten by each order row's binding, so it refers only to the last inner adapter bound.
     */
    private CommonAdapter<CommOrderListResp.DataBean.SonListBean> sonListBeanCommonAdapter;
    /**
     * One-based page number. It is reset to 1 by onStart and pull-down, raised by pull-up and
     * lowered by a failed request.
     */
    private int page = 1;
    private int num = 10;
    private Context context;

    @Override
    protected void init() {
        context = getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(
                linearLayoutManager
        );
        setRefreshLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike pull-down, onStart nulls the adapter. The next reply then builds a new one and
        // attaches it to the RecyclerView bound now, which may be a new instance after the view
        // was recreated.
        page = 1;
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        adapter = null;
        orderList();
    }

    // 初始化控件
    private void setRefreshLayout() {
        // Same refresher setup as DFHOrderFragment; both gestures call back into this fragment.
        refreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        refreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        refreshRelativeLayout.setNegativeOverlayUsed(false);
        refreshRelativeLayout.setPositiveOverlayUsed(false);
        refreshRelativeLayout.setNegativeEnable(true);
        refreshRelativeLayout.addRefreshListener(this);
    }

    private void orderList() {
        CommOrderListReq commOrderListReq = new CommOrderListReq();
        commOrderListReq.setToken(PreferencesHelper.getStringData("token"));
        commOrderListReq.setNum("" + num);
        commOrderListReq.setPage("" + page);
        // Fixed type value selecting which orders this list requests.
        commOrderListReq.setType("6");
        new HttpServer(context).commOrderList(commOrderListReq, new GsonCallBack<CommOrderListResp>() {
            @Override
            public void onSuccess(final CommOrderListResp commOrderListResp) {
                // Any other response code leaves the list, adapter and page untouched.
                if (commOrderListResp.getCode() == 200) {
                    // Appends to the list the adapter already shows. After page 2 it holds up to
                    // 20 orders, and the notifyDataSetChanged call below redraws them without
                    // replacing the adapter.
                    list.addAll(commOrderListResp.getData());
                    if (adapter == null) {
                        adapter = new CommonAdapter<CommOrderListResp.DataBean>(context, R.layout.item_order_mall, list) {
                            @Override
                            protected void convert(final ViewHolder holder, final CommOrderListResp.DataBean dataBean, int position) {
                                holder.setText(R.id.tv_order_num, "订单号：" + dataBean.getOrder_number());
                                holder.setText(R.id.tv_type, dataBean.getStatus_info().getMsg());
                                // Both branches set tv_quxiao, so a recycled holder never keeps
                                // the previous order's setting; only send type 1 passes false.
                                if (dataBean.getSend_type() == 1) {
                                    holder.setInVisible(R.id.tv_quxiao, false);

                                } else {
                                    holder.setInVisible(R.id.tv_quxiao, true);
                                }
                                //待评论
                                holder.setText(R.id.tv_quxiao, "申请售后");
                                holder.setText(R.id.tv_pay, "立即评价");
                                RecyclerView recyclerView = holder.getView(R.id.recycview_order);
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                recyclerView.setNestedScrollingEnabled(false);

                                // Set once per order row; it passes the order number unconverted,
                                // plus type 1, to the refund request screen.
                                holder.setOnClickListener(R.id.tv_quxiao, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(context, RequestRefundAct.class);
                                        intent.putExtra("orderNumber", dataBean.getOrder_number());
                                        intent.putExtra("type", 1);
                                        startActivity(intent);
                                    }
                                });


                                sonListBeanCommonAdapter = new CommonAdapter<CommOrderListResp.DataBean.SonListBean>(context, R.layout.item_order_mall_list, dataBean.getSon_list()) {
                                    @Override
                                    protected void convert(ViewHolder itemHolder, final CommOrderListResp.DataBean.SonListBean sonList, int position) {
                                        ImageView imageView = itemHolder.getView(R.id.iv_order_pic);
                                        PictureUtil.loadImage(sonList.getImgurl(), context, imageView);
                                        itemHolder.setText(R.id.tv_order_name, sonList.getTitle());
                                        itemHolder.setText(R.id.tv_order_brief, sonList.getBrief());
                                        itemHolder.setText(R.id.tv_order_price, "￥" + sonList.getNew_price());
                                        itemHolder.setText(R.id.tv_order_num, "x" + sonList.getNum());
                                        // 按钮在订单条目上，不在商品条目上
                                        holder.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(context, EvaluationAct.class);
                                                intent.putExtra("orderNum", "" + dataBean.getOrder_number());
                                                intent.putExtra("orderId", "" + sonList.getOrder_id());
                                                startActivity(intent);

                                            }
                                        });

                                    }
                                };
                                recyclerView.setAdapter(sonListBeanCommonAdapter);
                                // Tapping a goods row opens the detail screen with send type, tag
                                // 1 and type 4; the outer row click below passes only the order
                                // number and type 4.
                                sonListBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                        Intent intent = new Intent(context, MallOrderInfoAct.class);
                                        intent.putExtra("orderNum", dataBean.getOrder_number());
                                        intent.putExtra("sendtype", dataBean.getSend_type());
                                        intent.putExtra("tag", 1);
                                        intent.putExtra("type", 4);
                                        intent.putExtra("sendtype", dataBean.getSend_type());
                                        startActivity(intent);

                                    }

                                    @Override
                                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                        return false;
                                    }
                                });
                            }
                        };
                        // Attached only when the adapter is first built after a reset.
                        recycview.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    // Registered again after every successful page, replacing the previous
                    // listener with an identical one.
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent = new Intent(context, MallOrderInfoAct.class);
                            // The adapter position maps straight into list because the adapter was
                            // built over it.
                            intent.putExtra("orderNum", list.get(position).getOrder_number());
                            intent.putExtra("type", 4);
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // Undoes the pull-up increment: a failed page 3 leaves page at 2, so the next
                // pull-up retries page 3. A failure on page 1 leaves it at 1.
                if (page > 1) page--;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the inflated view; they stay null until this runs.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        // DFHOrderFragment uses the same layout.
        return R.layout.fragment_mall_order_rv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references through the generated binder.
        ButterKnife.unbind(this);
    }

    // 下拉刷新
    @Override
    public void onPositiveRefresh() {
        // Keeps the existing adapter: the cleared list is redrawn empty, then the reply for page 1
        // refills it. The indicator closes as soon as the request is sent.
        refreshRelativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                page = 1;
                orderList();
                refreshRelativeLayout.positiveRefreshComplete();
            }
        }, 200);
    }

    // 上拉加载
    @Override
    public void onNegativeRefresh() {
        // After 500 ms, advances the page and requests it; onFailure undoes the increment if the
        // request fails. The indicator closes right away.
        refreshRelativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                orderList();
                refreshRelativeLayout.negativeRefreshComplete();
            }
        }, 500);
    }
}
