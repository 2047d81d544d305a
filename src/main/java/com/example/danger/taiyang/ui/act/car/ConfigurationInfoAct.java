/*
 * Shows a car's configuration as two lists. It requests the configuration for the "id" intent
 * extra through HttpServer.carConfig. On a response with code 200 it copies the jiben and cheshen
 * entries into two backing lists. Each list is bound to its own RecyclerView through a
 * CommonAdapter that fills a title and a value per row.
 */
package com.example.danger.taiyang.ui.act.car;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.respons.CarConfigResp;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationInfoAct extends BaseActivity{
    @Bind(R.id.rv_jiben)
    RecyclerView rvJiben;
    @Bind(R.id.rv_che)
    RecyclerView rvChe;
    private CommonAdapter<CarConfigResp.DataBean.JibenBean> adapterJiben;
    private CommonAdapter<CarConfigResp.DataBean.CheshenBean> adapterCheshen;
    private Context context;
    /**
     * Both backing lists are created once and refilled in place, so each adapter wraps this same
     * list object.
     */
    private List<CarConfigResp.DataBean.JibenBean> jibenBeans=new ArrayList<>();
    private  List<CarConfigResp.DataBean.CheshenBean> cheshenBeans=new ArrayList<>();

    @Override
    protected void init() {
        setBackTv("配置信息");
        context=this;
        rvChe.setLayoutManager(new LinearLayoutManager(this));
        rvJiben.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off on both lists, so neither RecyclerView handles nested
        // scroll events itself.
        rvChe.setNestedScrollingEnabled(false);
        rvJiben.setNestedScrollingEnabled(false);
        carConfig();
    }

    private void carConfig() {
        // The car id comes from the launching intent's "id" extra; if that extra is absent,
        // getStringExtra returns null and null is passed on.
        new HttpServer(context).carConfig(getIntent().getStringExtra("id"), new GsonCallBack<CarConfigResp>() {
            @Override
            public void onSuccess(CarConfigResp response) {
                // Only code 200 updates anything; any other code leaves the lists and adapters as
                // they were.
                if(response.getCode()==200){
                    // Clearing before addAll makes a repeated response replace the rows rather
                    // than append to them.
                    jibenBeans.clear();
                    jibenBeans.addAll(response.getData().getJiben());
                    cheshenBeans.clear();
                    cheshenBeans.addAll(response.getData().getCheshen());
                    // Both adapters use the same item_config_car row, putting the entry's title in
                    // tv_title and its value in tv_data.
                    adapterJiben = new CommonAdapter<CarConfigResp.DataBean.JibenBean>(context,R.layout.item_config_car,jibenBeans) {
                        @Override
                        protected void convert(ViewHolder holder, CarConfigResp.DataBean.JibenBean jibenBean, int position) {
                            holder.setText(R.id.tv_title,jibenBean.getTitle());
                            holder.setText(R.id.tv_data,jibenBean.getValue());

                        }
                    };
                    rvJiben.setAdapter(adapterJiben);
                    adapterCheshen = new CommonAdapter<CarConfigResp.DataBean.CheshenBean>(context,R.layout.item_config_car,cheshenBeans) {
                        @Override
                        protected void convert(ViewHolder holder, CarConfigResp.DataBean.CheshenBean cheshenBean, int position) {
                            holder.setText(R.id.tv_title,cheshenBean.getTitle());
                            holder.setText(R.id.tv_data,cheshenBean.getValue());

                        }
                    };
                    rvChe.setAdapter(adapterCheshen);
                }

            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_info_configuration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding assigns rvJiben and rvChe from the inflated layout.
        ButterKnife.bind(this);
    }
}
