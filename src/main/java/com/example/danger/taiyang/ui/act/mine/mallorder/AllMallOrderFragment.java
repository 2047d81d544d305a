/*
 * Shows the user's shop orders as a paged list fetched from the server, each row holding a nested
 * list of its items and two action buttons whose text and click behaviour depend on the order's
 * status code. Every load goes through orderList, which appends the page it gets to the shared
 * list and builds the outer adapter only on the first successful page. onStart, pull-down refresh
 * and the cancel, cancel-after-sale and confirm-receipt calls all follow the same order: clear the
 * list, notify, set page to 1, then reload. Pull-up refresh raises page and appends the next page,
 * and a failed load rolls page back. Button and item taps open other screens with extras chosen by
 * status code.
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
import com.example.danger.taiyang.ui.act.car.PayTypeAct;
import com.example.danger.taiyang.ui.act.mine.AddTuihuoAct;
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
import com.veltalor.network.request.ApplyCancelReq;
import com.veltalor.network.request.CancelCommOrederReq;
import com.veltalor.network.request.CommOrderListReq;
import com.veltalor.network.request.SureAcceptReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.CommOrderListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * The refresh container calls onPositiveRefresh and onNegativeRefresh on this fragment because
 * setRefreshLayout registers it as the listener.
 */
public class AllMallOrderFragment extends BaseFragment implements IRefreshListener {

    @Bind(R.id.recycview)
    RecyclerView recycview;

    private Context context;
    /**
     * The backing data for the outer adapter, which receives this same list reference, so the
     * clear and addAll calls followed by notifyDataSetChanged keep the screen in step; the field
     * is never reassigned.
     */
    private List<CommOrderListResp.DataBean> list = new ArrayList<>();
    /**
     * Null until the first successful page arrives; onStart sets it back to null so that the next
     * success builds a new adapter and attaches it to recycview.
     */
    private CommonAdapter<CommOrderListResp.DataBean> adapter;
    /**
     * Reassigned each time an outer row is bound, so it only refers to the adapter of the row
     * bound most recently.
     */
    private CommonAdapter<CommOrderListResp.DataBean.SonListBean> sonListBeanCommonAdapter;
    /**
     * One-based page number and page size, both sent as strings; for example, page 2 with num 10
     * sends "2" and "10".
     */
    private int page = 1;
    private int num = 10;
    /**
     * Read once in init and used by cancel and cancelApply, while orderList and okOrder read the
     * token from preferences again on each call.
     */
    private String token;
    @Bind(R.id.radio)
    RefreshRelativeLayout refreshRelativeLayout;

    @Override
    protected void init() {
        // The cached context is used for every request, adapter, intent and image load in this
        // fragment.
        context = getContext();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(manager);
        token = PreferencesHelper.getStringData("token");
        setRefreshLayout();
    }

    /**
     * Reloads from page 1 each time the fragment starts, for example when the user comes back from
     * the pay or refund screen. The list is cleared and the old adapter notified before the
     * adapter is dropped, so the view does not show stale rows while the request is in flight.
     */
    @Override
    public void onStart() {
        super.onStart();
        page = 1;
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        adapter = null;
        orderList();
    }

    /**
     * Sets up both pull directions on the container; setNegativeEnable(true) turns on pull-up,
     * which drives onNegativeRefresh to load the next page.
     */
    private void setRefreshLayout() {
        refreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        refreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        refreshRelativeLayout.setNegativeOverlayUsed(false);
        refreshRelativeLayout.setPositiveOverlayUsed(false);
        refreshRelativeLayout.setNegativeEnable(true);
        refreshRelativeLayout.addRefreshListener(this);
    }

    /**
     * Requests the current page of orders with type "0". When the response code is 200, it appends
     * the data to the list and then either builds the adapter or just notifies the existing one.
     * Any other code leaves the list and page untouched.
     */
    private void orderList() {
        CommOrderListReq req = new CommOrderListReq();
        req.setToken(PreferencesHelper.getStringData("token"));
        req.setType("0");
        req.setPage(page + "");
        req.setNum(num + "");
        new HttpServer(context).commOrderList(req, new GsonCallBack<CommOrderListResp>() {
            @Override
            public void onSuccess(CommOrderListResp commOrderListResp) {
                if (commOrderListResp.getCode() == 200) {
                    list.addAll(commOrderListResp.getData());
                    // The adapter is built only once per reset; later pages reuse it and only call
                    // notifyDataSetChanged below.
                    if (adapter == null) {
                        adapter = new CommonAdapter<CommOrderListResp.DataBean>(context, R.layout.item_order_mall, list) {
                            @Override
                            protected void convert(final ViewHolder holder, final CommOrderListResp.DataBean dataBean, int position) {
                                holder.setText(R.id.tv_order_num, "订单号：" + dataBean.getOrder_number());
                                holder.setText(R.id.tv_type, dataBean.getStatus_info().getMsg());
                                // Chooses the two button labels from the order status. For
                                // example, status 1 shows "取消订单" and "继续支付", and status 3 shows
                                // "查看物流" and "确认收货". Any code not listed here, such as 10, changes
                                // neither button.
                                switch (dataBean.getStatus_info().getOrderStatus()) {
                                    case 1: {
                                        holder.setVisible(R.id.tv_quxiao, true);
                                        holder.setVisible(R.id.tv_pay, true);
                                        holder.setText(R.id.tv_quxiao, "取消订单");
                                        holder.setText(R.id.tv_pay, "继续支付");
                                    }
                                    break;
                                    case 2: {
                                        holder.setVisible(R.id.tv_quxiao, true);
                                        holder.setVisible(R.id.tv_pay, true);
                                        holder.setText(R.id.tv_quxiao, "申请退款");
                                        holder.setText(R.id.tv_pay, "提醒发货");
                                    }
                                    break;
                                    case 3: {
                                        holder.setVisible(R.id.tv_quxiao, true);
                                        holder.setVisible(R.id.tv_pay, true);
                                        holder.setText(R.id.tv_quxiao, "查看物流");
                                        holder.setText(R.id.tv_pay, "确认收货");
                                    }
                                    break;
                                    case 4: {
                                        // When send_type is 1, only the evaluate button is shown;
                                        // otherwise both evaluate and after-sale are offered.
                                        if (dataBean.getSend_type() == 1) {
                                            holder.setText(R.id.tv_pay, "立即评价");
                                            holder.setVisible(R.id.tv_quxiao, false);
                                            holder.setVisible(R.id.tv_pay, true);
                                        } else {
                                            holder.setVisible(R.id.tv_quxiao, true);
                                            holder.setVisible(R.id.tv_pay, true);
                                            holder.setText(R.id.tv_quxiao, "立即评价");
                                            holder.setText(R.id.tv_pay, "申请售后");
                                        }
                                    }
                                    break;
                                    case 5: {
                                        if (dataBean.getSend_type() == 1) {
                                            holder.setInVisible(R.id.tv_quxiao, false);
                                            holder.setInVisible(R.id.tv_pay, false);
                                        } else {
                                            holder.setInVisible(R.id.tv_quxiao, false);
                                            holder.setInVisible(R.id.tv_pay, true);
                                            holder.setText(R.id.tv_pay, "申请售后");
                                        }
                                    }
                                    break;
                                    case 6: {
                                        holder.setInVisible(R.id.tv_quxiao, false);
                                        holder.setInVisible(R.id.tv_pay, false);
                                        holder.setText(R.id.tv_pay, "取消售后");
                                    }
                                    break;
                                    case 7: {
                                        holder.setVisible(R.id.tv_quxiao, false);
                                        holder.setText(R.id.tv_pay, "申请退款");
                                        holder.setVisible(R.id.tv_pay, true);
                                    }
                                    break;
                                    case 8: {
                                        holder.setInVisible(R.id.tv_quxiao, false);
                                        holder.setText(R.id.tv_pay, "取消售后");
                                        holder.setVisible(R.id.tv_pay, true);
                                    }
                                    break;
                                    case 9: {
                                        holder.setInVisible(R.id.tv_quxiao, false);
                                        holder.setText(R.id.tv_pay, "填写信息");
                                        holder.setVisible(R.id.tv_pay, true);
                                    }
                                    break;
                                    case 11:
                                    case 12: {
                                        holder.setInVisible(R.id.tv_quxiao, false);
                                        holder.setInVisible(R.id.tv_pay, false);
                                    }
                                    break;
                                    default:
                                        break;
                                }
                                // Each order row has its own nested list of items; nested
                                // scrolling is turned off on it so that the outer list handles
                                // scrolling.
                                RecyclerView recyclerView = holder.getView(R.id.recycview_order);
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                recyclerView.setNestedScrollingEnabled(false);
                                // A fresh item adapter over this order's son_list is created on
                                // every bind of the row.
                                sonListBeanCommonAdapter = new CommonAdapter<CommOrderListResp.DataBean.SonListBean>(context, R.layout.item_order_mall_list, dataBean.getSon_list()) {
                                    @Override
                                    protected void convert(ViewHolder holderSon, final CommOrderListResp.DataBean.SonListBean sonListBean, int position) {
                                        ImageView picView = holderSon.getView(R.id.iv_order_pic);
                                        PictureUtil.loadImage(sonListBean.getImgurl(), context, picView);
                                        holderSon.setText(R.id.tv_order_name, sonListBean.getTitle());
                                        holderSon.setText(R.id.tv_order_brief, sonListBean.getBrief());
                                        holderSon.setText(R.id.tv_order_price, "￥" + sonListBean.getNew_price());
                                        holderSon.setText(R.id.tv_order_num, "x" + sonListBean.getNum());
                                        // The outer row's button listeners are set again inside
                                        // each child's convert, so the listener left in place
                                        // captures the last child bound and uses that child's
                                        // order_id and product_id.
                                        holder.setOnClickListener(R.id.tv_quxiao, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Actions for the left button: status 1 calls cancel
                                                // with is_pay "2", status 2 opens the refund screen,
                                                // status 3 opens logistics, and status 4 opens the
                                                // evaluation screen. Other codes do nothing.
                                                switch (dataBean.getStatus_info().getOrderStatus()) {
                                                    case 1: {
                                                        cancel(sonListBean.getOrder_id() + "", "2");
                                                    }
                                                    break;
                                                    case 2: {
                                                        Intent intent = new Intent(context, RequestRefundAct.class);
                                                        intent.putExtra("orderNumber", dataBean.getOrder_number());
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                    case 3: {
                                                        Intent intent = new Intent(context, ViewLogisticeAct.class);
                                                        intent.putExtra("id", sonListBean.getOrder_id() + "");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                    case 4: {
                                                        Intent intent = new Intent(context, EvaluationAct.class);
                                                        intent.putExtra("orderNum", dataBean.getOrder_number());
                                                        intent.putExtra("orderId", sonListBean.getOrder_id() + "");
                                                        intent.putExtra("productId", sonListBean.getProduct_id() + "");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                                        holder.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Actions for the right button, matching the labels
                                                // set in convert. For example, status 1 opens
                                                // payment with the order's pay_price, and status 2
                                                // only shows a toast without calling the server.
                                                switch (dataBean.getStatus_info().getOrderStatus()) {
                                                    case 1: {
                                                        goPay(dataBean.getOrder_number(), dataBean.getPay_price());
                                                    }
                                                    break;
                                                    case 2: {
                                                        showToast("已提醒商家");
                                                    }
                                                    break;
                                                    case 3: {
                                                        okOrder(sonListBean.getOrder_id() + "");
                                                    }
                                                    break;
                                                    case 4: {
                                                        // send_type 1 leads to evaluation, matching the
                                                        // "立即评价" label. Any other value opens the refund
                                                        // screen with type 1, matching the "申请售后" label.
                                                        if (dataBean.getSend_type() == 1) {
                                                            Intent intent = new Intent(context, EvaluationAct.class);
                                                            intent.putExtra("orderNum", dataBean.getOrder_number());
                                                            intent.putExtra("orderId", sonListBean.getOrder_id() + "");
                                                            intent.putExtra("productId", sonListBean.getProduct_id() + "");
                                                            startActivity(intent);
                                                        } else {
                                                            Intent intent = new Intent(context, RequestRefundAct.class);
                                                            intent.putExtra("orderNumber", dataBean.getOrder_number());
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                        }
                                                    }
                                                    break;
                                                    case 5: {
                                                        Intent intent = new Intent(context, RequestRefundAct.class);
                                                        intent.putExtra("orderNumber", dataBean.getOrder_number());
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);

                                                    }
                                                    break;
                                                    case 7: {
                                                        Intent intent = new Intent(context, RequestRefundAct.class);
                                                        intent.putExtra("orderNumber", dataBean.getOrder_number());
                                                        // Only the status 7 path passes sendtype to the
                                                        // refund screen; the status 4 and 5 paths pass type
                                                        // 1 instead.
                                                        intent.putExtra("sendtype", dataBean.getSend_type());
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                    case 8: {
                                                        // Withdraws the after-sale request using the child's
                                                        // order_id and the order's buyafter_id; on success
                                                        // the whole list reloads from page 1.
                                                        cancelApply(sonListBean.getOrder_id() + "", dataBean.getBuyafter_id());
                                                    }
                                                    break;
                                                    case 9: {
                                                        // Passes the after-sale id as "bid" and the order's
                                                        // order_status as "listid", both converted to
                                                        // strings, along with the order number under
                                                        // "ordeNum".
                                                        Intent intent = new Intent(context, AddTuihuoAct.class);
                                                        intent.putExtra("bid", dataBean.getBuyafter_id() + "");
                                                        intent.putExtra("listid", dataBean.getOrder_status() + "");
                                                        intent.putExtra("ordeNum", dataBean.getOrder_number());
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        });
                                    }
                                };
                                recyclerView.setAdapter(sonListBeanCommonAdapter);
                                // Tapping an item inside an order opens the detail screen for the
                                // whole order. "type" is mapped from the status code as follows:
                                // 1→0, 2→1, 3→2, 4→3, 5→5, 6→4, 7→6, 8→8, 9→9, and 11 or 12→11.
                                // Any other code starts the screen without a "type" extra.
                                // Statuses 4 to 8 also pass the order's send_type.
                                sonListBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                                        Intent intent = new Intent(context, MallOrderInfoAct.class);
                                        intent.putExtra("orderNum", dataBean.getOrder_number());
                                        intent.putExtra("afterType", 2);
                                        switch (dataBean.getStatus_info().getOrderStatus()) {
                                            case 1: {
                                                intent.putExtra("type", 0);
                                            }
                                            break;
                                            case 2: {
                                                intent.putExtra("type", 1);

                                            }
                                            break;
                                            case 3: {
                                                intent.putExtra("type", 2);

                                            }
                                            break;
                                            case 4: {

                                                intent.putExtra("sendtype", dataBean.getSend_type());
                                                intent.putExtra("type", 3);
                                            }
                                            break;
                                            case 5: {
                                                intent.putExtra("sendtype", dataBean.getSend_type());
                                                intent.putExtra("type", 5);
                                            }
                                            break;
                                            case 6: {
                                                intent.putExtra("sendtype", dataBean.getSend_type());
                                                intent.putExtra("type", 4);
                                            }
                                            break;
                                            case 7: {
                                                intent.putExtra("sendtype", dataBean.getSend_type());
                                                intent.putExtra("type", 6);

                                            }
                                            break;
                                            case 8: {
                                                intent.putExtra("sendtype", dataBean.getSend_type());
                                                intent.putExtra("type", 8);

                                            }
                                            break;
                                            case 9: {
                                                intent.putExtra("type", 9);
                                            }
                                            break;
                                            case 11:
                                            case 12: {
                                                intent.putExtra("type", 11);
                                            }
                                            break;
                                            default:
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
                    // Runs after every successful page, so the item click listener is set again
                    // each time.
                    adapter.notifyDataSetChanged();
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                            Intent intent = new Intent(context, MallOrderInfoAct.class);
                            intent.putExtra("orderNum", list.get(position).getOrder_number());
                            intent.putExtra("afterType", 2);
                            // Uses the same status-to-type mapping as the nested item handler. The
                            // differences are that status 4 sends no sendtype here, and status 6
                            // always sends sendtype 1 instead of the order's value.
                            switch (list.get(position).getStatus_info().getOrderStatus()) {
                                case 1: {
                                    intent.putExtra("type", 0);
                                }
                                break;
                                case 2: {
                                    intent.putExtra("type", 1);

                                }
                                break;
                                case 3: {
                                    intent.putExtra("type", 2);

                                }
                                break;
                                case 4: {
                                    intent.putExtra("type", 3);
                                }
                                break;
                                case 5: {
                                    intent.putExtra("sendtype", list.get(position).getSend_type());
                                    intent.putExtra("type", 5);
                                }
                                break;
                                case 6: {
                                    intent.putExtra("sendtype", 1);
                                    intent.putExtra("type", 4);
                                }
                                break;
                                case 7: {
                                    intent.putExtra("sendtype", list.get(position).getSend_type());
                                    intent.putExtra("type", 6);
                                }
                                break;
                                case 8: {
                                    intent.putExtra("sendtype", list.get(position).getSend_type());
                                    intent.putExtra("type", 8);
                                }
                                break;
                                case 9: {
                                    intent.putExtra("type", 9);
                                }
                                break;
                                case 11:
                                case 12: {
                                    intent.putExtra("type", 11);
                                }
                                break;
                                default:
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
            }

            @Override
            public void onFailure(HttpInfo info) {
                // Rolls back the increment made by onNegativeRefresh so that the next pull-up asks
                // for the same page again. For example, if loading page 3 fails, page goes back to
                // 2 and the next pull requests 3. Page never drops below 1.
                if (page > 1) page--;
            }
        });
    }

    /**
     * Opens the payment screen with the order number, the price string and a fixed type "1".
     */
    private void goPay(String orderNum, String price) {
        Intent intent = new Intent(context, PayTypeAct.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("price", price);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    /**
     * Cancels an order, sending paid as is_pay; the only caller passes "2". On code 200 it clears
     * the list and reloads from page 1. The server's message is shown as a toast whether the call
     * succeeded or not.
     */
    private void cancel(String oredId, String paid) {
        CancelCommOrederReq req = new CancelCommOrederReq();
        req.setToken(token);
        req.setOrder_id(oredId);
        req.setIs_pay(paid);
        new HttpServer(context).cancelCommOrder(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp codeMsgResp) {
                if (codeMsgResp.getCode() == 200) {
                    list.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    page = 1;
                    orderList();
                }
                showToast(codeMsgResp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Withdraws an after-sale request for the given order and after-sale id. Like cancel, it
     * reloads from page 1 on code 200 and always shows the server's message.
     */
    private void cancelApply(String orderId, String buyafterId) {
        ApplyCancelReq req = new ApplyCancelReq();
        req.setToken(token);
        req.setOrder_id(orderId);
        req.setBuyafter_id(buyafterId);
        new HttpServer(context).cancelApply(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp codeMsgResp) {
                if (codeMsgResp.getCode() == 200) {
                    list.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    page = 1;
                    orderList();
                }
                showToast(codeMsgResp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Confirms receipt for the given order id, reading the token from preferences again. On code
     * 200 it reloads from page 1, and it always shows the server's message.
     */
    private void okOrder(String id) {
        SureAcceptReq req = new SureAcceptReq();
        req.setOrder_id(id);
        req.setToken(PreferencesHelper.getStringData("token"));
        new HttpServer(context).sureAccept(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp codeMsgResp) {
                if (codeMsgResp.getCode() == 200) {
                    list.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    page = 1;
                    orderList();
                }
                showToast(codeMsgResp.getMsg());

            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_order_rv;
    }

    /**
     * The fields are bound after the base class inflates the layout, so recycview and
     * refreshRelativeLayout are set before init uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Unbinding sets the bound view fields back to null once the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * After a 200 ms delay, resets to page 1 and reloads. positiveRefreshComplete is called as
     * soon as the request has been started, not when its response arrives.
     */
    @Override
    public void onPositiveRefresh() {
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

    /**
     * After a 500 ms delay, moves page up by one and requests it. Completion is signalled right
     * away, and if the request fails, onFailure brings page back down.
     */
    @Override
    public void onNegativeRefresh() {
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
