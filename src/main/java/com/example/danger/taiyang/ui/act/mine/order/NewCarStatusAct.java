/*
 * Loads the shipping trace of one new-car order and lists its stops in a vertical RecyclerView.
 * init sets up the list and calls newCarStatus, which posts the order id from the "id" extra. On a
 * code-200 reply, the data replaces the shared beans list and a new row adapter is attached. The
 * adapter binds each stop's arrival time, address and optional next stop.
 */
package com.example.danger.taiyang.ui.act.mine.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.bean.TraceBean;
import com.example.danger.taiyang.utils.SdfTime;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.NewCarStuatsReq;
import com.veltalor.network.respons.NewCarStatusResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 新车状态页
 */
public class NewCarStatusAct extends BaseActivity {

    @Bind(R.id.recycview)
    RecyclerView recycview;
    private CommonAdapter<NewCarStatusResp.DataPojo> adapter;
    /**
     * Backing list for the adapter; each successful reply clears it and refills it.
     */
    private List<NewCarStatusResp.DataPojo> beans = new ArrayList<NewCarStatusResp.DataPojo>();

    private Context context;
    @Override
    protected void init() {
        setBackTv("新车状态");
        // Kept for use inside the anonymous callback and adapter, where "this" would not be the
        // activity.
        context = this;
        // The layout manager must be in place before an adapter is set, or the RecyclerView shows
        // no rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(linearLayoutManager);
        newCarStatus();

    }

    private TraceBean addBean() {
        TraceBean bean = new TraceBean();
        return bean;
    }

    private void newCarStatus() {
        NewCarStuatsReq newCarStuatsReq = new NewCarStuatsReq();
        // OrderInfoAct puts its order id under this "id" key when it opens this screen.
        newCarStuatsReq.setOrder_id(getIntent().getStringExtra("id"));
        new HttpServer(context).newCarStatus(newCarStuatsReq, new GsonCallBack<NewCarStatusResp>() {
            @Override
            public void onSuccess(NewCarStatusResp bean) {
                // Replies with any other code leave the list as it was.
                if (bean.getCode() == 200) {
                    // Clearing first means a repeated reply replaces the rows instead of appending
                    // duplicates.
                    beans.clear();
                    beans.addAll(bean.getData());
                    // A fresh adapter is built and attached for every successful reply, not
                    // updated in place.
                    adapter = new CommonAdapter<NewCarStatusResp.DataPojo>(context, R.layout.item_trace, beans) {
                        @Override
                        protected void convert(ViewHolder vh, NewCarStatusResp.DataPojo dateBean, int position) {
                            // arriveTime is in seconds, and appending "000" makes it milliseconds,
                            // so 1500000000 becomes "1500000000000" before it is formatted as
                            // month/day and, on the next line, as hours:minutes.
                            vh.setText(R.id.tv_date, SdfTime.stampToDateType(dateBean.getArriveTime()+"000","MM/dd"));
                            vh.setText(R.id.tv_time, SdfTime.stampToDateType(dateBean.getArriveTime()+"000","HH:mm"));
                            vh.setText(R.id.tv_arrive, dateBean.getArriveAddress());
                            vh.setText(R.id.tv_address, dateBean.getArriveAddress());
                            // TextUtils.isEmpty is true for both null and "", so either case hides
                            // the next-stop row.
                            if (TextUtils.isEmpty(dateBean.getNextAddress())) {
                                vh.setVisible(R.id.tv_next_address, false);
                            } else {
                                // recycled holders may have been hidden
                                vh.setVisible(R.id.tv_next_address, true);
                                vh.setText(R.id.tv_next_address, "下一站  " + dateBean.getNextAddress());

                            }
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_status_car_new;
    }
}
