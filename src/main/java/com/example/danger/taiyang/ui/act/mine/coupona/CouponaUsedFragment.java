/*
 * Retrieves a coupon list from the server with type "2" and shows each entry in a vertical
 * RecyclerView with grey text and the label 已使用. init() sets the layout manager and calls
 * couponList(), which sends the stored token and type through HttpServer. When the response code
 * is 200, the callback replaces the backing list, builds a new adapter on item_coipona_unused_list
 * and sets it on recycview. This layout and the fragment layout fragment_used_coupona are also
 * used by CouponaExpiredFragment.
 */
package com.example.danger.taiyang.ui.act.mine.coupona;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseFragment;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.TokenTypeReq;
import com.veltalor.network.respons.MyCouponResp;

import java.util.ArrayList;
import java.util.List;

public class CouponaUsedFragment extends BaseFragment{


    @Bind(R.id.recycview)
    RecyclerView recycview;
    private CommonAdapter<MyCouponResp.DataBean> adapter;
    /**
     * Adapter data; cleared and refilled inside each successful callback.
     */
    private List<MyCouponResp.DataBean> strings=new ArrayList<>();

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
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
        return R.layout.fragment_used_coupona;
    }

    @Override
    protected void init() {
        context=getContext();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        recycview.setLayoutManager(linearLayoutManager);
        // The list is not cleared here; onSuccess clears it right before adding.
        couponList();
    }

    private void couponList() {
        TokenTypeReq tokenTypeReq = new TokenTypeReq();
        // Request token comes from PreferencesHelper under the key "token".
        tokenTypeReq.setToken(PreferencesHelper.getStringData("token"));
        // The type sent decides which list comes back; the other coupon fragments use "1" and "3".
        tokenTypeReq.setType("2");
        new HttpServer(context).getCouponList(tokenTypeReq, new GsonCallBack<MyCouponResp>() {
            @Override
            public void onSuccess(MyCouponResp myCouponResp) {
                // Responses with any code other than 200 change neither the list nor the adapter.
                if (myCouponResp.getCode()==200){
                    // Clearing first means repeated successes show only the newest data; addAll
                    // throws if getData() is null.
                    strings.clear();
                    strings.addAll(myCouponResp.getData());
                    adapter=new CommonAdapter<MyCouponResp.DataBean>(context, R.layout.item_coipona_unused_list,strings){


                        @Override
                        protected void convert(ViewHolder holder, MyCouponResp.DataBean o, int position) {
                            // Type 2 multiplies val by ten and truncates to an int before adding
                            // 折, e.g. 0.75 gives 7.5, then "7折". A non-numeric type throws
                            // NumberFormatException.
                            if (Integer.parseInt(o.getType())==2){
                                holder.setText(R.id.tv_price_gq,(int)((Double.valueOf(o.getVal())*10))+"折");
                            }else{
                                // Other types display val unchanged.
                                holder.setText(R.id.tv_price_gq,o.getVal()+"");
                            }
                            // The title is bracketed with [ ], unlike the 【】 in
                            // CouponaUnusedFragment.
                            holder.setText(R.id.tv_gq_title,"["+o.getTitle()+"]");
                            holder.setText(R.id.tv_gq_time,o.getUse_time());
                            // Every row carries the same status label, 已使用.
                            holder.setText(R.id.tv_text_type,"已使用");
                            holder.setText(R.id.tv_price_gq_man,"满￥"+o.getManzu()+"使用");
                            // The price uses #888888, a little darker than the #999999 grey
                            // applied to the title and tv_3.
                            holder.setTextColor(R.id.tv_price_gq,Color.parseColor("#888888"));
                            holder.setTextColor(R.id.tv_gq_title, Color.parseColor("#999999"));
                            holder.setTextColor(R.id.tv_gq_title, Color.parseColor("#999999"));
                            holder.setTextColor(R.id.tv_gq_title, Color.parseColor("#999999"));
                            holder.setTextColor(R.id.tv_3, Color.parseColor("#999999"));
                        }
                    };
                    recycview.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }
}
