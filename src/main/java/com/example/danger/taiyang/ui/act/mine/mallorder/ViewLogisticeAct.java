/*
 * Shows the logistics trace of one order as a vertical list. init reads the order id from the
 * intent and requests the trace through HttpServer. When the response code is 200, the records are
 * appended to beans and a CommonAdapter is built over that list, mapping each record's status,
 * text and time onto an item_trace row. Any other code or a failed request leaves the list without
 * an adapter, so the screen stays empty.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.veltalor.network.respons.WuliuResp;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ViewLogisticeAct extends BaseActivity {
    @Bind(R.id.recycview)
    RecyclerView recycview;
    private CommonAdapter<WuliuResp.DataPojo.WuliuPojo> adapter;
    private Context context;

    private List<WuliuResp.DataPojo.WuliuPojo> beans = new ArrayList<>();

    @Override
    protected void init() {
        setBackTv("查看物流");
        context = this;
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(manager);

        // A missing "id" extra arrives here as null; the request is made once for each call to
        // init.
        viewWuliu(getIntent().getStringExtra("id"));
    }


    private TraceBean addBean() {
        TraceBean traceBean = new TraceBean();

        return traceBean;
    }


    private void viewWuliu(String id) {
        new HttpServer(context).viewWuLiu(id, new GsonCallBack<WuliuResp>() {
            @Override
            public void onSuccess(WuliuResp response) {
                if (response.getCode() == 200) {

                    // Records are appended rather than replacing beans, and the adapter is created
                    // only after the data has arrived.
                    beans.addAll(response.getData().getWuliu());
                    adapter = new CommonAdapter<WuliuResp.DataPojo.WuliuPojo>(context, R.layout.item_trace, beans) {
                        @Override
                        protected void convert(ViewHolder holder, WuliuResp.DataPojo.WuliuPojo wuliuPojo, int position) {
                            holder.setText(R.id.tv_arrive,wuliuPojo.getStatus());
                            holder.setText(R.id.tv_address,wuliuPojo.getContext());
                            // The next-address line is hidden on every row, so each row shows only
                            // the status and context text.
                            holder.setVisible(R.id.tv_next_address,false);
                            try {
                                SdfTime.dateToStamp(wuliuPojo.getTime());
                                // The digits 000 are appended as text to the stamp, which
                                // multiplies it by 1000 before formatting; for example, 1500000000
                                // becomes 1500000000000. The date view shows month-day and the
                                // time view shows hours:minutes.
                                holder.setText(R.id.tv_date, SdfTime.stampToDateType(SdfTime.dateToStamp(wuliuPojo.getTime()) + "000", "MM-dd"));
                                holder.setText(R.id.tv_time,SdfTime.stampToDateType(SdfTime.dateToStamp(wuliuPojo.getTime()) + "000", "HH:mm "));
                            } catch (ParseException e) {
                                e.printStackTrace();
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
    protected int getLayoutId() {
        return R.layout.act_status_car_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
