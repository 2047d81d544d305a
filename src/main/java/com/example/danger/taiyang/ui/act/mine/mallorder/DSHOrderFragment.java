/*
 * Shows a paged list of shop orders that the server returns for type code "3", where each order
 * row holds a nested list of its products, with pull-down to reload and pull-up to load more. The
 * fields page, list and adapter are shared by every path. onStart and pull-down reset to page 1,
 * pull-up moves to the next page, and a failed request steps the page back. The order row's
 * buttons open the logistics screen or confirm receipt, and a successful confirmation reloads page
 * 1. Tapping an order row or one of its products opens the order detail screen with type 2.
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
import com.veltalor.network.request.SureAcceptReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.CommOrderListResp;

import java.util.ArrayList;
import java.util.List;

public class DSHOrderFragment extends BaseFragment implements IRefreshListener {

    /**
     * Taken from getContext() in init and used by every adapter, layout manager, HttpServer and
     * Intent built afterwards.
     */
    private Context context;
    private CommonAdapter<CommOrderListResp.DataBean> adapter;
    /**
     * Backing list of the outer adapter. It is passed to the adapter by reference, so adding or
     * clearing here and then calling notifyDataSetChanged is how the screen updates.
     */
    private List<CommOrderListResp.DataBean> list = new ArrayList<>();
    /**
     * 1-based page number sent to the server. It is reset by onStart, pull-down and confirmed
     * receipt, incremented by pull-up, and decremented on failure.
     */
    private int page = 1;
    /**
     * Page size sent with each request.
     */
    private int num = 10;
    /**
     * Reassigned each time an order row binds, so it only ever refers to the adapter of the row
     * bound most recently.
     */
    private CommonAdapter<CommOrderListResp.DataBean.SonListBean> sonListBeanCommonAdapter;
    /**
     * Filled by ButterKnife in onCreateView and cleared in onDestroyView.
     */
    @Bind(R.id.recycview)
    RecyclerView recycview;
    @Bind(R.id.radio)
    RefreshRelativeLayout refreshRelativeLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_order_rv;
    }

    /**
     * The base class inflates the view, presumably from getLayoutId. Fields are bound here, before
     * init uses recycview and refreshRelativeLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void init() {
        // Must run before orderList, because the adapters and HttpServer are built with this
        // context.
        context = getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(layoutManager);
        setRefreshLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the screen, so the list is always rebuilt from page 1 and not
        // kept from before.
        page = 1;
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        // Dropping the adapter makes the next successful response build a new one and attach it to
        // recycview.
        adapter = null;
        orderList();
    }

    /**
     * Turns on both pull-down and pull-up and routes both to this class's onPositiveRefresh and
     * onNegativeRefresh.
     */
    private void setRefreshLayout() {
        refreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        refreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        refreshRelativeLayout.setNegativeOverlayUsed(false);
        refreshRelativeLayout.setPositiveOverlayUsed(false);
        refreshRelativeLayout.setNegativeEnable(true);
        refreshRelativeLayout.addRefreshListener(this);
    }
    //订单列表
    private void orderList() {
        CommOrderListReq orderListReq = new CommOrderListReq();
        orderListReq.setToken(PreferencesHelper.getStringData("token"));
        // Type code that selects which order list the server returns. DSYOrderFragment uses the
        // same request with "7".
        orderListReq.setType("3");
        // Page size and page number are sent as strings, for example num 10 and page 2 become "10"
        // and "2".
        orderListReq.setNum(num + "");
        orderListReq.setPage(page + "");
        HttpServer httpServer = new HttpServer(context);
        httpServer.commOrderList(orderListReq, new GsonCallBack<CommOrderListResp>() {
            @Override
            public void onSuccess(CommOrderListResp res) {
                // Any code other than 200 leaves the list, the adapter and the page unchanged.
                if (res.getCode() == 200) {
                    // The list is cleared only for page 1. This matters after okOrder, which sets
                    // page to 1 without clearing, so the reloaded orders replace the old ones and
                    // are not appended after them.
                    if (page == 1) list.clear();
                    list.addAll(res.getData());
                    // The adapter is created only once per onStart. Later pages reuse it and only
                    // add to list.
                    if (adapter == null) {
                        adapter = new CommonAdapter<CommOrderListResp.DataBean>(context, R.layout.item_order_mall, list) {
                            @Override
                            protected void convert(final ViewHolder holder, final CommOrderListResp.DataBean dataBean, int position) {
                                holder.setText(R.id.tv_order_num, "订单号：" + dataBean.getOrder_number());
                                holder.setText(R.id.tv_type, dataBean.getStatus_info().getMsg());
                                // Chooses the two button labels from the order's status number.
                                // Case 5 and any unknown status keep whatever labels the recycled
                                // row last had.
                                int orderStatus = dataBean.getStatus_info().getOrderStatus();
                                switch (orderStatus) {
                                    case 1:
                                        holder.setText(R.id.tv_quxiao, "取消订单");
                                        holder.setText(R.id.tv_pay, "继续支付");
                                        break;
                                    case 2:
                                        holder.setText(R.id.tv_quxiao, "查看物流");
                                        holder.setText(R.id.tv_pay, "提醒发货");
                                        break;
                                    case 3:
                                        holder.setText(R.id.tv_quxiao, "查看物流");
                                        holder.setText(R.id.tv_pay, "确认收货");
                                        break;
                                    case 4:
                                        // The left button is hidden for status 4. No other case
                                        // sets it visible again.
                                        holder.setVisible(R.id.tv_quxiao, false);
                                        holder.setText(R.id.tv_pay, "申请售后");
                                        break;
                                    case 5:
                                        break;
                                    case 6:
                                        holder.setText(R.id.tv_quxiao, "申请售后");
                                        holder.setText(R.id.tv_pay, "评价");
                                        break;
                                    default:
                                        break;
                                }
                                // Each order row gets its own nested list. Nested scrolling is
                                // turned off so the outer list handles scrolling.
                                RecyclerView recyclerView = holder.getView(R.id.recycview_order);
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setNestedScrollingEnabled(false);
                                // The nested adapter shows the order's son_list, one row per
                                // product.
                                sonListBeanCommonAdapter = new CommonAdapter<CommOrderListResp.DataBean.SonListBean>(context, R.layout.item_order_mall_list, dataBean.getSon_list()) {
                                    @Override
                                    protected void convert(ViewHolder itemHolder, final CommOrderListResp.DataBean.SonListBean sonListBean, int position) {
                                        ImageView imageView = itemHolder.getView(R.id.iv_order_pic);
                                        PictureUtil.loadImage(sonListBean.getImgurl(), context, imageView);
                                        itemHolder.setText(R.id.tv_order_name, sonListBean.getTitle());
                                        itemHolder.setText(R.id.tv_order_brief, sonListBean.getBrief());
                                        itemHolder.setText(R.id.tv_order_price, "￥" + sonListBean.getNew_price());
                                        itemHolder.setText(R.id.tv_order_num, "x" + sonListBean.getNum());
                                        // the buttons live on the enclosing order row
                                        holder.setOnClickListener(R.id.tv_quxiao, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(context, ViewLogisticeAct.class);
                                                intent.putExtra("id", "" + sonListBean.getOrder_id());
                                                startActivity(intent);
                                            }
                                        });
                                        holder.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                okOrder(sonListBean.getOrder_id() + "");
                                            }
                                        });
                                    }
                                };
                                recyclerView.setAdapter(sonListBeanCommonAdapter);
                                // Tapping a product opens the detail of its enclosing order, using
                                // the order number that convert captured.
                                sonListBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                        Intent intent = new Intent(context, MallOrderInfoAct.class);
                                        intent.putExtra("orderNum", dataBean.getOrder_number());
                                        intent.putExtra("type", 2);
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
                    // Runs on every successful response, whether the adapter is new or reused, so
                    // appended pages are shown.
                    adapter.notifyDataSetChanged();
                    // The row click listener is set again after every response. Position indexes
                    // straight into list, which is the adapter's own data.
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent = new Intent(context, MallOrderInfoAct.class);
                            intent.putExtra("orderNum", list.get(position).getOrder_number());
                            intent.putExtra("type", 2);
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
                // Undoes the increment from onNegativeRefresh. For example, if a request for page
                // 3 fails, page goes back to 2, so the next pull-up asks for page 3 again. Page 1
                // is never decremented.
                if (page > 1) page--;
            }
        });
    }
    //确认收货
    private void okOrder(String id) {
        SureAcceptReq sureAcceptReq=new SureAcceptReq();
        sureAcceptReq.setOrder_id(id);
        sureAcceptReq.setToken(PreferencesHelper.getStringData("token"));
        HttpServer httpServer=new HttpServer(context);
        httpServer.sureAccept(sureAcceptReq, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp codeMsgResp) {
                // On success, the list is reloaded from page 1. The page==1 branch in orderList
                // then replaces the old rows.
                if(codeMsgResp.getCode()==200){
                    page = 1;
                    orderList();
                }
                // The server's message is shown whatever the code is. A network failure shows
                // nothing.
                showToast(codeMsgResp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo httpInfo) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment does not keep them after its view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPositiveRefresh() {
        // The reload runs after a 200 ms delay on the layout's handler. The list is emptied and
        // the screen redrawn before page 1 is requested.
        refreshRelativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                page = 1;
                orderList();
                // Completion is reported right after the request is started, not when the response
                // arrives.
                refreshRelativeLayout.positiveRefreshComplete();
            }
        }, 200);

    }

    @Override
    public void onNegativeRefresh() {
        refreshRelativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves to the next page before requesting it. onFailure in orderList steps back
                // if the request fails.
                page++;
                orderList();
                // Like pull-down, completion is reported before the response arrives. The delay
                // here is 500 ms.
                refreshRelativeLayout.negativeRefreshComplete();
            }
        }, 500);
    }
}
