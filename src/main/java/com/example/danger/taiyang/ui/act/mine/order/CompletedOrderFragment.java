/*
 * Lists the orders returned for a type "3" request, labelling every row as completed and offering
 * delete and new-car status buttons. init sets up the vertical list and calls carOrderList. On a
 * code 200 reply, carOrderList refills strings and builds a fresh adapter. The delete button calls
 * delOrder, which sends the order id and reloads the list through carOrderList once the reply code
 * is 200. Tapping a row opens OrderInfoAct, and failed or non-200 loads keep the rows already
 * shown.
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

/************
 *  已完成的订单
 */
public class CompletedOrderFragment extends BaseFragment {

    /**
     * Only ButterKnife.bind in onCreateView sets this and onDestroyView clears it, and init
     * dereferences it.
     */
    @Bind(R.id.recycview)
    RecyclerView recycview;
    private Context context;


    /**
     * Backs the adapter and is indexed by item click positions.
     */
    private List<CarOrderListResp.DataBean> strings = new ArrayList<>();

    private CommonAdapter<CarOrderListResp.DataBean> adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    protected void init() {
        // Must come before carOrderList, since the request, the adapter and the intents use
        // context.
        this.context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false); // 直接布局
        recycview.setLayoutManager(layoutManager);
        // Empties the rows before the first request; the success callback clears them again before
        // refilling.
        strings.clear();

        carOrderList();
    }

    private void carOrderList() {
        CarOrderReq carOrderReq = new CarOrderReq();
        carOrderReq.setToken(PreferencesHelper.getStringData("token"));
        // The type "3" filter is what separates this tab's request from the unfiltered one in
        // AllOrderFragment.
        carOrderReq.setType("3");
        new HttpServer(context).carOrderList(carOrderReq, new GsonCallBack<CarOrderListResp>() {

            @Override
            public void onSuccess(CarOrderListResp obj) {
                // Only code 200 replaces the rows, so any other code keeps what was shown.
                if(obj.getCode()==200){

                    strings.clear();
                    strings.addAll(obj.getData());
                    adapter = new CommonAdapter<CarOrderListResp.DataBean>(context, R.layout.item_order_new_cart, strings) {
                        @Override
                        protected void convert(ViewHolder holder, final CarOrderListResp.DataBean item, int position) {
                            ImageView ivPic = holder.getView(R.id.iv_pic);
                            PictureUtil.loadImage(item.getProduct().getImgurl(),context,ivPic);
                            holder.setText(R.id.tv_car_title, item.getProduct().getTitle()); // 标题
                            holder.setText(R.id.tv_car_brief, item.getProduct().getBrief());// 配置介绍
                            holder.setText(R.id.tv_car_price, "￥" + item.getPay_price());// 金额
                            // A plan id of 0 appends a suffix to the brief, and any other plan id
                            // shows it unchanged.
                            if (item.getPlan_id()==0){
                                holder.setText(R.id.tv_car_color, item.getBrief() + "全款");// 产品介绍
                            }else {
                                holder.setText(R.id.tv_car_color, item.getBrief());// 产品介绍
                            }

                            holder.setText(R.id.tv_order_num, "订单号:" + item.getOrder_number()); // 订单号
                            // The label and button texts are fixed, so every row reads as
                            // completed whatever its status field holds.
                            holder.setText(R.id.tv_type, "已完成"); // 订单类型
                            holder.setText(R.id.tv_quxiao, "删除");
                            holder.setText(R.id.tv_pay, "新车状态");


                            holder.setOnClickListener(R.id.tv_quxiao, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Unlike AllOrderFragment, the delete request is sent with no
                                    // status check, for example id 42 is sent as "42".
                                    delOrder(item.getId() + "");

                                }
                            });

                            holder.setOnClickListener(R.id.tv_pay, new View.OnClickListener() {// 查看新车状态
                                @Override
                                public void onClick(View v) {

                                    Intent intent=new Intent(context,NewCarStatusAct.class);
                                    intent.putExtra("id",item.getId()+"");
                                    startActivity(intent);

                                }
                            });


                        }
                    };


                    // Each successful load attaches a new adapter and registers the item click
                    // listener on it again.
                    recycview.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent=new Intent(context,OrderInfoAct.class);
                            // position indexes strings, the list the adapter was built from.
                            intent.putExtra("orderId",strings.get(position).getId()+"");
                            startActivity(intent);




                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Returning false leaves long presses unhandled.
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
     * Sends the token and order id to delCarOrder, and a code 200 reply triggers carOrderList so
     * the deleted row drops out.
     */
    private void delOrder(String order_id) {
        DelCarOrderReq delCarOrderReq = new DelCarOrderReq();
        delCarOrderReq.setToken(PreferencesHelper.getStringData("token"));
        delCarOrderReq.setOrder_id(order_id);
        new HttpServer(context).delCarOrder(delCarOrderReq, new GsonCallBack<CodeMsgResp>() {

            @Override
            public void onSuccess(CodeMsgResp obj) {
                if (obj.getCode() == 200) {
                    carOrderList();
                }
                // The server message is toasted on every successful response, whether or not the
                // code is 200.
                showToast(obj.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {
                
            }


        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super inflates the layout, so recycview exists before init uses it.
        ButterKnife.bind(this, view);//获取到碎片里面的control
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recycview once the view is destroyed.
        ButterKnife.unbind(this);
    }


}
