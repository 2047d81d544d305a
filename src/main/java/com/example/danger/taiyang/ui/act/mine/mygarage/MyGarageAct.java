/*
 * Shows the user's garage as a list of cars and reloads it from the server on every onStart. Each
 * successful load refills dataBeans and builds a new adapter. Each row shows the brand icon,
 * brand, model and a default marker, and has delete and edit actions. A delete that returns code
 * 200 triggers a fresh load. Edit opens the manual-entry screen for type 2 cars and the
 * brand-picking screen otherwise. The two add buttons open those same two screens.
 */
package com.example.danger.taiyang.ui.act.mine.mygarage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.DeleteGarageReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.MyGarageResp;

import java.util.ArrayList;
import java.util.List;

public class MyGarageAct extends BaseActivity {

    @Bind(R.id.recycview)
    RecyclerView recycview;

    /**
     * The same list instance is handed to each new adapter, so it must only be cleared and
     * refilled, never replaced.
     */
    private List<MyGarageResp.DataBean> dataBeans = new ArrayList<>();
    private CommonAdapter<MyGarageResp.DataBean> adapter;
    /**
     * Assigned in init, and read by every request, intent and Glide call in this class.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.act_garage_my;
    }

    @Override
    protected void init() {
        setBackTv("我的车库");
        context = this;
        recycview.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick({R.id.btn_add, R.id.btn_manully_add})
    public void onViewClicked(View view) {
        // Both buttons are bound to this method, so the view id picks the action.
        switch (view.getId()) {
            case R.id.btn_add:
                Intent intent = new Intent(context, CarBrandGarageAct.class);
                // Adding sends tag 1 and no id, while the edit path below sends an id and no tag.
                intent.putExtra("tag", 1);
                startActivity(intent);
                break;
            case R.id.btn_manully_add:
                goToActivity(AddManullyCarAct.class);
                break;
        }
    }

    /**
     * 我的车库
     */
    private void myAgarage() {
        // Only a response with code 200 changes the list; other codes and failures leave the
        // current rows as they are.
        new HttpServer(context).myGarageList(getUid(), new GsonCallBack<MyGarageResp>() {

            @Override
            public void onSuccess(MyGarageResp myGarageResp) {
                if (myGarageResp.getCode() == 200) {
                    // Clearing first stops repeated loads (each onStart, each delete) from
                    // duplicating rows.
                    dataBeans.clear();
                    dataBeans.addAll(myGarageResp.getData());
                    adapter = new CommonAdapter<MyGarageResp.DataBean>(context, R.layout.item_my_garage, dataBeans) {
                        @Override
                        protected void convert(ViewHolder holder, final MyGarageResp.DataBean dataBean, int position) {
                            ImageView imageView = holder.getView(R.id.iv_car_icon);
                            Glide.with(context).load(dataBean.getBrand_icon()).into(imageView);
                            holder.setText(R.id.tv_car_brand, dataBean.getBrand());
                            holder.setText(R.id.tv_car_title, dataBean.getCar_model());
                            // A value of 1 passes true to setInVisible for the default marker; any
                            // other value passes false.
                            if (dataBean.getIs_moren() == 1) {
                                holder.setInVisible(R.id.tv_defa, true);
                            } else {
                                holder.setInVisible(R.id.tv_defa, false);
                            }
                            holder.setOnClickListener(R.id.ll_delete, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The numeric id is turned into a String by appending an empty
                                    // string.
                                    deleGarage(dataBean.getId() + "");
                                }
                            });
                            holder.setOnClickListener(R.id.ll_edit, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //判断是否是手动添加的车辆,手动添加的数据修改
                                    if (dataBean.getType() == 2) {
                                        Intent intent = new Intent(context, AddManullyCarAct.class);
                                        intent.putExtra("id", dataBean.getId() + "");
                                        intent.putExtra("title", dataBean.getBrand() + "");
                                        intent.putExtra("content", dataBean.getCar_model() + "");
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, CarBrandGarageAct.class);
                                        intent.putExtra("id", dataBean.getId() + "");
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    };
                    // A fresh adapter replaces the old one on every successful load instead of
                    // notifying the existing one.
                    recycview.setAdapter(adapter);
                }
            }

            /**
             * 请求失败
             */
            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * 删除车库
     */
    private void deleGarage(String id) {
        // The server is given both the car id and the current user's uid.
        DeleteGarageReq deleteGarageReq = new DeleteGarageReq();
        deleteGarageReq.setId(id);
        deleteGarageReq.setUid(getUid());
        new HttpServer(context).deleteGarage(deleteGarageReq, new GsonCallBack<CodeMsgResp>() {

            @Override
            public void onSuccess(CodeMsgResp codeMsgResp) {
                // The list is refetched rather than edited locally, so the rows always match the
                // server; a failure or any other code leaves the stale rows.
                if (codeMsgResp.getCode() == 200) {
                    myAgarage();
                }
            }

            @Override
            public void onFailure(HttpInfo httpInfo) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here means returning from the add or edit screens shows their changes.
        myAgarage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the ViewBinder above, which fills recycview and attaches the two button listeners.
        ButterKnife.bind(this);
    }

}
