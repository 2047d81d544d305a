/*
 * Shows the user's collected cars and opens a car's detail screen when a row is tapped. init sets
 * a vertical list layout and calls collectList, which posts the stored token with type "1". A 200
 * reply replaces the contents of strings, builds a new adapter over it and attaches a click
 * listener. Each row fills its text from the car record and picks its tab colours from the tab
 * title. Failed requests are ignored.
 */
package com.example.danger.taiyang.ui.act.mine.myfocus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseFragment;
import com.example.danger.taiyang.ui.act.car.NewCarInfoAct;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.TokenTypeReq;
import com.veltalor.network.respons.CollCarResp;

import java.util.ArrayList;
import java.util.List;

public class NewCartFragment extends BaseFragment {
    @Bind(R.id.recycview)
    RecyclerView recycview;

    /**
     * Replaced by a new instance, with a new click listener, on each successful fetch.
     */
    private CommonAdapter<CollCarResp.DataPojo> adapter;

    private Context context;
    /**
     * Backs the adapter and is also read by the click listener, so a list position maps directly
     * to a record here.
     */
    private List<CollCarResp.DataPojo> strings = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_cart;
    }

    @Override
    protected void init() {
        context = getContext();
        LinearLayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(layout);
        collectList();
    }

    private void collectList() {
        TokenTypeReq req = new TokenTypeReq();
        req.setToken(PreferencesHelper.getStringData("token"));
        req.setType("1");
        new HttpServer(context).collectListCar(req, new GsonCallBack<CollCarResp>() {
            @Override
            public void onSuccess(CollCarResp resp) {
                // Other codes leave any previous list and adapter untouched.
                if (resp.getCode() == 200){
                    strings.clear();
                    strings.addAll(resp.getData());
                    adapter = new CommonAdapter<CollCarResp.DataPojo>(context, R.layout.item_home_reco, strings) {
                        @Override
                        protected void convert(ViewHolder holder, CollCarResp.DataPojo s, int position) {
                            ImageView imageView = holder.getView(R.id.iv_pic);
                            TextView tv_tab = holder.getView(R.id.tv_tab);
                            PictureUtil.loadImage(s.getImgurl(), context, imageView);
                            holder.setText(R.id.tv_title, s.getTitle());
                            holder.setText(R.id.tv_tab, s.getTabTitle());
                            holder.setText(R.id.tv_er_title, s.getBrief());
                            // Prices are wrapped in fixed text, e.g. a guidance price of 12.5
                            // shows as "官方指导价12.5万" and a monthly price of 2000 as "月供2000元". The
                            // down payment is shown as returned.
                            holder.setText(R.id.tv_guan, "官方指导价"+s.getGuidancePrice() + "万");
                            holder.setText(R.id.tv_price, s.getDownPayments());
                            holder.setText(R.id.tv_mont, "月供"+s.getMonthlyPrice() + "元");
                            // Picks tab colours by exact title match. "热门车型" gets red text and
                            // bg_red_20, "新车上市" or "低油耗" get blue and bg_blue, and any other title
                            // gets orange and bg_host. equals is called on the title, so the title
                            // must not be null.
                            if (s.getTabTitle().equals("热门车型")){
                                tv_tab.setTextColor(Color.parseColor("#f14240"));
                                tv_tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_20));
                            }else if (s.getTabTitle().equals("新车上市") || s.getTabTitle().equals("低油耗")){
                                tv_tab.setTextColor(Color.parseColor("#1296db"));
                                tv_tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue));
                            }else {
                                tv_tab.setTextColor(Color.parseColor("#ff5f28"));
                                tv_tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_host));
                            }
                        }
                    };

                    // The listener is attached after the adapter is set, and both refer to the
                    // same newly built adapter.
                    recycview.setAdapter(adapter);

                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent = new Intent(context, NewCarInfoAct.class);
                            // The position indexes strings directly, and the id goes to the detail
                            // screen as a string extra named "id".
                            intent.putExtra("id",strings.get(position).getId()+"");
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Long presses do nothing here and return false.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow inflation, since it searches the returned view for recycview.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets recycview back to null once the view is gone.
        ButterKnife.unbind(this);
    }
}
