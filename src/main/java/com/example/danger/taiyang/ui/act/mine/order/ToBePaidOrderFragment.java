/*
 * Shows the signed-in user's orders that are waiting for payment as a vertical list, with a cancel
 * action and a pay action on each row. init sets up the list and calls carOrderList, which sends
 * the stored token with type "1" and, on a 200 code, refills the strings list and attaches a new
 * adapter built over it. Cancel calls delOrder, and a successful delete runs carOrderList again so
 * the list is rebuilt from the server. Pay goes through goPay to PayTypeAct, and tapping a row
 * opens OrderInfoAct with that order's id. The recycview field is set by ButterKnife in
 * onCreateView and cleared in onDestroyView.
 */
package com.example.danger.taiyang.ui.act.mine.order;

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
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CarOrderReq;
import com.veltalor.network.request.DelCarOrderReq;
import com.veltalor.network.respons.CarOrderListResp;
import com.veltalor.network.respons.CodeMsgResp;

import java.util.ArrayList;
import java.util.List;

public class ToBePaidOrderFragment extends BaseFragment {

    /**
     * ButterKnife sets this required binding in onCreateView; the layout must contain a
     * RecyclerView with this id.
     */
    @Bind(R.id.recycview)
    RecyclerView recycview;
    /**
     * Backs the adapter and is also read by position in the row-click handler, so both depend on
     * it holding exactly the rows on screen.
     */
    private List<CarOrderListResp.DataBean> strings = new ArrayList<>();
    /**
     * Replaced by a new instance after each successful load; it is not reused between loads.
     */
    private CommonAdapter<CarOrderListResp.DataBean> adapter;
    /**
     * Captured once in init and then used for the layout manager, HTTP calls, image loading and
     * intents.
     */
    private Context context;

    @Override
    protected void init() {
         context = getContext();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(manager);

        strings.clear();
        carOrderList();
    }

    /**
     * Only a response code of 200 changes the screen; any other code, and any network failure,
     * leaves the list and adapter as they were.
     */
    private void carOrderList() {
        CarOrderReq carOrderReq = new CarOrderReq();
        carOrderReq.setToken(PreferencesHelper.getStringData("token"));
        carOrderReq.setType("1");
        HttpServer httpServer = new HttpServer(context);
        httpServer.carOrderList(carOrderReq, new GsonCallBack<CarOrderListResp>() {
            @Override
            public void onSuccess(CarOrderListResp carOrderListResp) {
                if (carOrderListResp.getCode() == 200) {
                    // Clearing before adding makes a reload, such as the one after a delete,
                    // replace the rows instead of appending a second copy.
                    strings.clear();
                    strings.addAll(carOrderListResp.getData());
                    adapter = new CommonAdapter<CarOrderListResp.DataBean>(context, R.layout.item_order_new_cart, strings) {
                        @Override
                        protected void convert(ViewHolder holder, final CarOrderListResp.DataBean dataBean, int position) {
                            ImageView view = holder.getView(R.id.iv_pic);
                            PictureUtil.loadImage(dataBean.getProduct().getImgurl(), context, view);
                            holder.setText(R.id.tv_car_title, dataBean.getProduct().getTitle());
                            holder.setText(R.id.tv_car_brief, dataBean.getProduct().getBrief());

                            // A plan_id of 0 appends the full-payment label to the brief, so a
                            // brief of "Red" shows as "Red全款"; any other plan_id shows the brief
                            // alone.
                            if (dataBean.getPlan_id() == 0) {
                                holder.setText(R.id.tv_car_color, dataBean.getBrief() + "全款");

                            } else {
                                holder.setText(R.id.tv_car_color, dataBean.getBrief());
                            }
                            holder.setText(R.id.tv_car_price, "￥" + dataBean.getPay_price());
                            holder.setText(R.id.tv_order_num, "订单号:" + dataBean.getOrder_number());
                            // The status and the two button captions are fixed for every row on
                            // this screen.
                            holder.setText(R.id.tv_type, "待支付");
                            holder.setText(R.id.tv_quxiao, "取消订单");
                            holder.setText(R.id.tv_pay, "继续支付");
                            holder.setOnClickListener(R.id.tv_quxiao, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The numeric id is turned into a String by concatenating it
                                    // with an empty literal.
                                    delOrder(dataBean.getId() + "");
                                }
                            });
                            holder.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goPay(dataBean.getOrder_number(), dataBean.getPay_price(), dataBean.getId() + "");
                                }
                            });
                        }
                    };

                    recycview.setAdapter(adapter);
                    // The position indexes strings, which matches the rows because this adapter
                    // was built over that same list.
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent = new Intent(context, OrderInfoAct.class);
                            intent.putExtra("orderId", strings.get(position).getId() + "");
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Returning false leaves the long press unconsumed.
                            return false;
                        }
                    });

                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * The order id travels under the key "carId", and type is always "2" when PayTypeAct is opened
     * from here.
     */
    private void goPay(String orderNum, String price, String carId) {
        Intent intent = new Intent(context, PayTypeAct.class);
        intent.putExtra("carId", carId);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("price", price);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    private void delOrder(String orderId) {
        DelCarOrderReq delCarOrderReq = new DelCarOrderReq();
        delCarOrderReq.setToken(PreferencesHelper.getStringData("token"));
        delCarOrderReq.setOrder_id(orderId);
        HttpServer httpServer = new HttpServer(context);
        httpServer.delCarOrder(delCarOrderReq, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp o) {
                // Reloading only on 200 removes the cancelled row. The server's message is shown
                // as a toast on every successful response, including ones with another code.
                if (o.getCode() == 200) {
                    carOrderList();
                }
                showToast(o.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the recycview id that ButterKnife binds as required.
        return R.layout.fragment_order_all;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView lets the fields point into the view that super returns.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed clears the bound field so it no longer refers to
        // the old view.
        ButterKnife.unbind(this);
    }
}
