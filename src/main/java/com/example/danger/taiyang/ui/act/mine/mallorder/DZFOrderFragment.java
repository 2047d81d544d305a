/*
 * Shows a paged list of mall orders fetched with request type "1". Each row holds a nested list of
 * that order's items and lets the user open the order detail, pay or cancel. onStart, a pull-down
 * refresh and a successful cancel each clear list and go back to page 1 before calling orderList.
 * A pull-up raises page and appends the next block. orderList appends server data to the shared
 * list and creates the outer adapter only on the first successful response after a reset. The
 * annotated view fields are bound in onCreateView and released in onDestroyView.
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
import com.veltalor.network.request.CancelCommOrederReq;
import com.veltalor.network.request.CommOrderListReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.CommOrderListResp;

import java.util.ArrayList;
import java.util.List;

public class DZFOrderFragment extends BaseFragment implements IRefreshListener {

    private Context context;
    private CommonAdapter<CommOrderListResp.DataBean> adapter;
    private CommonAdapter<CommOrderListResp.DataBean.SonListBean> sonListBeanCommonAdapter;
    /**
     * Backing list for the outer adapter. The item click handler reads orders from it by adapter
     * position, so its order must match what is shown.
     */
    private List<CommOrderListResp.DataBean> list = new ArrayList<>();
    @Bind(R.id.recycview)
    RecyclerView recycview;
    @Bind(R.id.radio)  RefreshRelativeLayout refreshRelativeLayout;
    /**
     * Page number sent to the server. It starts at 1 and is reset to 1 before every full reload.
     * num is the page size.
     */
    private int page = 1;
    private int num = 10;
    /**
     * Read once in init and used only by cancel. orderList reads the token again from preferences
     * on each call.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_order_rv;
    }

    @Override
    protected void init() {
        context = getContext();
        LinearLayoutManager llMgr = new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        recycview.setLayoutManager(llMgr);
        recycview.setNestedScrollingEnabled(false);
        token = PreferencesHelper.getStringData("token");
        setRefreshLayout();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, paging restarts from an empty list.
        page = 1;
        list.clear();
        // The adapter is notified before it is dropped, so the RecyclerView stops showing the
        // cleared rows. With adapter null, the next successful response builds and sets a new one.
        if (adapter != null) adapter.notifyDataSetChanged();
        adapter = null;


        orderList();

    }

    /*
     * @desc 设置刷新头布局
     */
    private void setRefreshLayout() {
        // A text header is used for pull-down and a no-data footer for pull-up, neither as an
        // overlay. Pull-up is enabled so that onNegativeRefresh can load further pages.
        refreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        refreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        refreshRelativeLayout.setNegativeOverlayUsed(false);
        refreshRelativeLayout.setPositiveOverlayUsed(false);
        refreshRelativeLayout.setNegativeEnable(true);
        refreshRelativeLayout.addRefreshListener(this);
    }

    private void orderList() {

        CommOrderListReq req = new CommOrderListReq();
        req.setToken(PreferencesHelper.getStringData("token"));
        req.setType("1");
        req.setNum(num+"");
        // Both numbers are sent as strings. For example, page 2 with num 10 sends "2" and "10".
        req.setPage(page+"");
        new HttpServer(context).commOrderList(req, new GsonCallBack<CommOrderListResp>() {
            @Override
            public void onSuccess(CommOrderListResp commOrderListResp) {
                // Any code other than 200 leaves list, page and the adapter untouched.
                if (commOrderListResp.getCode() == 200) {
                    // Appends instead of replacing, so any full reload must clear list first.
                    list.addAll(commOrderListResp.getData());
                    // The adapter wraps the same list object, so later pages only need
                    // notifyDataSetChanged and not a new adapter.
                    if (adapter==null){
                        adapter = new CommonAdapter<CommOrderListResp.DataBean>(context, R.layout.item_order_mall, list) {
                            @Override
                            protected void convert(final ViewHolder viewHolder, final CommOrderListResp.DataBean listBean, int i) {
                                viewHolder.setText(R.id.tv_order_num,"订单号："+listBean.getOrder_number());
                                viewHolder.setText(R.id.tv_type,listBean.getStatus_info().getMsg());

                                // Each outer row builds its own layout manager and child adapter
                                // while it is bound, fed from that order's son_list.
                                RecyclerView rv = viewHolder.getView(R.id.recycview_order);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                                rv.setLayoutManager(linearLayoutManager);
                                rv.setNestedScrollingEnabled(false);
                                viewHolder.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        goPay(listBean.getOrder_number(),listBean.getPay_price());
                                    }
                                });
                                // The field is overwritten on every row bind, so it only holds the
                                // child adapter of the row bound last.
                                sonListBeanCommonAdapter = new CommonAdapter<CommOrderListResp.DataBean.SonListBean>(
                                        context,R.layout.item_order_mall_list,listBean.getSon_list()) {
                                    @Override
                                    protected void convert(ViewHolder holder, final CommOrderListResp.DataBean.SonListBean sonListBean, int i) {
                                        ImageView imageView = holder.getView(R.id.iv_order_pic);
                                        PictureUtil.loadImage(sonListBean.getImgurl(), context, imageView);
                                        holder.setText(R.id.tv_order_name, sonListBean.getTitle());
                                        holder.setText(R.id.tv_order_brief, sonListBean.getBrief());
                                        holder.setText(R.id.tv_order_price, "￥" + sonListBean.getNew_price());
                                        holder.setText(R.id.tv_order_num, "x" + sonListBean.getNum());
                                        // The cancel button belongs to the outer row, so each
                                        // child binding replaces its listener. The child bound
                                        // last decides which order_id is sent, always with is_pay
                                        // "2".
                                        viewHolder.setOnClickListener(R.id.tv_quxiao, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                cancel(  sonListBean.getOrder_id()+"","2");
                                            }
                                        });
                                    }
                                };
                                rv.setAdapter(sonListBeanCommonAdapter);
                                // Tapping any child item opens the parent order's detail screen
                                // with type 0, the same as tapping the row itself.
                                sonListBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                        Intent intent = new Intent(context, MallOrderInfoAct.class);
                                        intent.putExtra("orderNum",listBean.getOrder_number() );
                                        intent.putExtra("type",0 );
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
                    adapter.notifyDataSetChanged();
                    // Registered again after every successful page. It looks up the order number
                    // from list at the tapped position.
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent = new Intent(context, MallOrderInfoAct.class);
                            intent.putExtra("orderNum",list.get(position).getOrder_number() );
                            intent.putExtra("type",0 );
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
            public void onFailure(HttpInfo httpInfo) {
                // Undoes the increment made by onNegativeRefresh, so the next pull-up asks for the
                // same page. For example, a failed page 3 leaves page at 2, and the next pull-up
                // requests 3 again. Page 1 is never lowered.
                if (page > 1) page--;
            }
        });
    }
    private void goPay(String orderNum,String price) {
        // Opens the payment screen with the order number, the price and the type string "1".
        Intent intent = new Intent(context,PayTypeAct.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("price",price);
        intent.putExtra("type","1");
        startActivity(intent);
    }
    /**
     * Sends the cancel request using the token read in init. On code 200 it clears list and
     * reloads from page 1. The server message is shown as a toast whatever the code, and network
     * failures are ignored.
     */
    private void cancel(String order_id,String isPay) {
        CancelCommOrederReq req = new CancelCommOrederReq();
        req.setToken(token);
        req.setOrder_id(order_id);
        req.setIs_pay(isPay);
        new HttpServer(context).cancelCommOrder(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp codeMsgResp) {
                if (codeMsgResp.getCode()==200){
                    list.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    page = 1;
                    orderList();
                }
              showToast(codeMsgResp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo httpInfo) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super has inflated the layout, so the bound fields are set from that view
        // before they are used.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recycview and refreshRelativeLayout through the generated binder, so they are
        // null after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPositiveRefresh() {
        // The reload runs after 200 ms. The header is closed right after the request is sent, not
        // when its response arrives.
        refreshRelativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                page = 1;
                orderList();
                refreshRelativeLayout.positiveRefreshComplete();
            }
        },200);
    }

    @Override
    public void onNegativeRefresh() {
        // After 500 ms this moves to the next page and appends its orders. A failed request lowers
        // page again in onFailure.
        refreshRelativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                page ++;
                    orderList();
             // The footer is closed as soon as the request is sent, the same as for pull-down.
             refreshRelativeLayout.negativeRefreshComplete();
            }
        },500);
    }
}
