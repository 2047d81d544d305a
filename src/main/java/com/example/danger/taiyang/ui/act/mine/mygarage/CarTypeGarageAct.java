/*
 * Loads the car series for the "id" intent extra and shows them as a list. Each series can expand
 * to show its own list of models. Tapping a model does one of two things. If the "back" extra is
 * 1, it posts a CarTypeEvent with the model's id and title and closes. Otherwise it sends an
 * editMyGarage request built from brandId, department_id and the model id, and closes when the
 * reply has code 200. The fields pos and type are shared by all rows and record which single row
 * is expanded.
 */
package com.example.danger.taiyang.ui.act.mine.mygarage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.event.CarTypeEvent;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.AddGarageReq;
import com.veltalor.network.respons.CarTypeResp;
import com.veltalor.network.respons.CodeMsgResp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CarTypeGarageAct extends BaseActivity{

    @Bind(R.id.recycview)
    RecyclerView recycview;

    private Context context;
    /**
     * Outer adapter over dataBeans, built again on each successful fetch.
     */
    private CommonAdapter<CarTypeResp.DataBean> adapter;
    /**
     * Overwritten every time a series row is bound, so it only refers to the most recently bound
     * inner adapter; each inner list keeps its own adapter through setAdapter.
     */
    private CommonAdapter<CarTypeResp.DataBean.ModelListBean> adapterName;
    private List<CarTypeResp.DataBean> dataBeans = new ArrayList<>();
    /**
     * Index of the last tapped series row; -1 matches no position, so every row starts collapsed.
     */
    private int pos = -1;
    private String department_id;
    private String brandId;
    /**
     * True when the row at pos is expanded; it only has meaning together with pos.
     */
    private boolean type = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_type_car;
    }

    @Override
    protected void init() {
        setBackTv("选择车型");
        context = this;
        recycview.setLayoutManager(new LinearLayoutManager(this));
        brandId = getIntent().getStringExtra("brandId");
        // The same "id" extra selects which car types to load, and is reused as department_id in
        // the garage request.
        department_id = getIntent().getStringExtra("id");
        getCarType(getIntent().getStringExtra("id"));
    }

    /**
     * 获取车型
     * @param id
     */
    private void getCarType(String id) {
        new HttpServer(context).carType(id, new GsonCallBack<CarTypeResp>() {

            @Override
            public void onSuccess(CarTypeResp carTypeResp) {
                // Only code 200 updates the list; other codes, and the empty onFailure, leave the
                // screen unchanged.
                if (carTypeResp.getCode() == 200) {
                    // Clearing before addAll keeps a repeated fetch from duplicating rows.
                    dataBeans.clear();
                    dataBeans.addAll(carTypeResp.getData());
                    adapter = new CommonAdapter<CarTypeResp.DataBean>(context, R.layout.item_car_type, dataBeans) {
                        @Override
                        protected void convert(ViewHolder holder, final CarTypeResp.DataBean dataBean, final int position) {
                            final RecyclerView recy = holder.getView(R.id.rv_car_name);
                            recy.setLayoutManager(new LinearLayoutManager(context));
                            final ImageView icon_exp = holder.getView(R.id.iv_exp);
                            holder.setText(R.id.tv_car_title, dataBean.getTitle());
                            // A row is open only when it is the tapped row and type is still true,
                            // so at most one row is ever expanded.
                            if (pos == position && type) {
                                recy.setVisibility(View.VISIBLE);
                                icon_exp.setImageResource(R.mipmap.icon_bott);
                            } else {
                                recy.setVisibility(View.GONE);
                                icon_exp.setImageResource(R.mipmap.icon_top);
                            }
                            holder.setOnClickListener(R.id.rl_expand, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Trace from pos=-1, type=false: tapping row 2 gives type=true
                                    // and pos=2, which opens it. Tapping row 2 again gives
                                    // pos==position, so type=!true=false and it closes. Tapping
                                    // row 3 while row 2 is open gives pos!=position, so type=true
                                    // and pos=3: row 2 closes and row 3 opens.
                                    type = pos != position || !type;
                                    pos = position;
                                    // The whole list is redrawn so the row that was open before
                                    // also collapses.
                                    adapter.notifyDataSetChanged();
                                }
                            });

                            // A new inner adapter is made on every bind, because recycled holders
                            // may have shown a different series.
                            adapterName = new CommonAdapter<CarTypeResp.DataBean.ModelListBean>(context, R.layout.item_car_name, dataBean.getModel_list()) {
                                @Override
                                protected void convert(ViewHolder holder, CarTypeResp.DataBean.ModelListBean modelListBean, int position) {
                                    holder.setText(R.id.tv_car_name, modelListBean.getTitle());
                                }
                            };
                            recy.setAdapter(adapterName);
                            adapterName.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    // A missing "back" extra reads as 0, so only an explicit 1
                                    // returns the choice through EventBus instead of saving it.
                                    if (getIntent().getIntExtra("back", 0) == 1) {
                                        CarTypeEvent carTypeEvent = new CarTypeEvent();
                                        // The id becomes a string by concatenating it with an
                                        // empty string.
                                        carTypeEvent.setId(dataBean.getModel_list().get(position).getId() + "");
                                        carTypeEvent.setName(dataBean.getModel_list().get(position).getTitle());
                                        EventBus.getDefault().post(carTypeEvent);
                                        finish();
                                    } else {
                                        addGarage(dataBean.getModel_list().get(position).getId() + "");
                                    }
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
            }

            @Override
            public void onFailure(HttpInfo httpInfo) {

            }
        });
    }

    /**
     * 添加车库
     * @param modelId 添加车辆的类型
     */
    private void addGarage(String modelId) {
        AddGarageReq addGarageReq = new AddGarageReq();
        addGarageReq.setUid(getUid());
        addGarageReq.setType("1");
        addGarageReq.setBrand_id(brandId);
        addGarageReq.setDepartment_id(department_id);
        addGarageReq.setIs_moren("0");
        addGarageReq.setModel_id(modelId);
        // The record id is set only when the carId extra is present and non-empty; otherwise the
        // request goes out without an id.
        if (getIntent().getStringExtra("carId") != null && !"".equals(getIntent().getStringExtra("carId"))) {
            addGarageReq.setId(getIntent().getStringExtra("carId"));
        }
        new HttpServer(context).editMyGarage(addGarageReq, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp codeMsgResp) {
                // The activity closes only on code 200, but the server message is shown as a toast
                // in every case.
                if (codeMsgResp.getCode() == 200) {
                    finish();
                }
                showToast(codeMsgResp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo httpInfo) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields, here recycview, through the generated ViewBinder.
        ButterKnife.bind(this);
    }

}
