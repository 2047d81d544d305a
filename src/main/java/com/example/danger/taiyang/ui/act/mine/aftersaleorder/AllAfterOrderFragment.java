/*
 * List of after-sale orders. init builds an outer adapter over the shared list; each row shows the
 * order number and status text and nests an inner list of that order's goods. Tapping a goods row
 * opens the detail screen for the whole order. Each time the fragment starts, it requests the
 * first page of ten orders of type 8, replaces the list contents and refreshes the outer adapter.
 * The outer adapter keeps a reference to the same list object, so the list is cleared and refilled
 * rather than reassigned.
 */
package com.example.danger.taiyang.ui.act.mine.aftersaleorder;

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
import com.example.danger.taiyang.ui.act.mine.mallorder.MallOrderInfoAct;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CommOrderListReq;
import com.veltalor.network.respons.CommOrderListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后订单
 */
public class AllAfterOrderFragment extends BaseFragment {

    @Bind(R.id.recycview)
    RecyclerView recycview;
    /**
     * Shared with the outer adapter and only ever changed in place.
     */
    private List<CommOrderListResp.DataBean> list = new ArrayList<>();
    private CommonAdapter<CommOrderListResp.DataBean> adapter;

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view built by the base class; onDestroyView unbinds them
        // again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_after;
    }

    @Override
    protected void init() {
        context = getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(linearLayoutManager);
        adapter = new CommonAdapter<CommOrderListResp.DataBean>(context, R.layout.item_order_mall, list) {
            @Override
            protected void convert(ViewHolder holder, final CommOrderListResp.DataBean dataBean, int position) {
                holder.setText(R.id.tv_order_num, "订单号：" + dataBean.getOrder_number());
                holder.setText(R.id.tv_type, dataBean.getStatus_info().getMsg());
                // The pay and cancel buttons of the shared row layout are always hidden for
                // after-sale orders.
                holder.setVisible(R.id.tv_quxiao, false);
                holder.setVisible(R.id.tv_pay, false);
                // The nested list gets a new layout manager and adapter on every bind, because a
                // reused row may now show another order.
                RecyclerView recyclerView = holder.getView(R.id.recycview_order);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // With nested scrolling off, the inner list moves with the outer one instead of
                // scrolling on its own.
                recyclerView.setNestedScrollingEnabled(false);
                CommonAdapter<CommOrderListResp.DataBean.SonListBean> sonAdapter = new CommonAdapter<CommOrderListResp.DataBean.SonListBean>(context, R.layout.item_order_mall_list, dataBean.getSon_list()) {
                    @Override
                    protected void convert(ViewHolder holderSon, CommOrderListResp.DataBean.SonListBean sonListBean, int position) {
                        ImageView imageView = holderSon.getView(R.id.iv_order_pic);
                        PictureUtil.loadImage(sonListBean.getImgurl(), context, imageView);
                        holderSon.setText(R.id.tv_order_name, sonListBean.getTitle());
                        holderSon.setText(R.id.tv_order_brief, sonListBean.getBrief());
                        holderSon.setText(R.id.tv_order_price, "￥" + sonListBean.getNew_price());
                        holderSon.setText(R.id.tv_order_num, "x" + sonListBean.getNum());
                    }
                };
                recyclerView.setAdapter(sonAdapter);
                sonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Intent intent = new Intent(context, MallOrderInfoAct.class);
                        intent.putExtra("orderNum", dataBean.getOrder_number());
                        intent.putExtra("afterType", 2);
                        intent.putExtra("sendtype", dataBean.getSend_type());
                        // Order statuses 8 and 9 pass through as the detail type, and every other
                        // status becomes 11. Example: status 3 opens the detail with type 11.
                        switch (dataBean.getStatus_info().getOrderStatus()) {
                            case 8:
                                intent.putExtra("type", 8);
                                break;
                            case 9:
                                intent.putExtra("type", 9);
                                break;
                            default:
                                intent.putExtra("type", 11);
                                break;
                        }
                        startActivity(intent);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        };
        recycview.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading in onStart refreshes the list whenever the fragment becomes visible again, for
        // example after returning from the detail screen.
        orderList();
    }

    private void orderList() {
        CommOrderListReq req = new CommOrderListReq();
        req.setToken(PreferencesHelper.getStringData("token"));
        // Fixed query: type "8", page "1", ten per page. No further pages are requested here.
        req.setType("8");
        req.setPage("1");
        req.setNum("10");
        new HttpServer(context).commOrderList(req, new GsonCallBack<CommOrderListResp>() {
            @Override
            public void onSuccess(CommOrderListResp resp) {
                // Non-200 codes and failures leave the current list unchanged.
                if (resp.getCode() == 200) {
                    list.clear();
                    list.addAll(resp.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }
}
