/*
 * Shows the user's order notifications in a vertical list. init sets the title and layout manager,
 * then getMsg sends a message-list request with the session token and type "2". On a response code
 * of 200 the returned items are appended to the shared list and a new adapter is attached, which
 * fills each row's title, content and formatted creation time. Any other code or a failed request
 * leaves the screen empty. onCreate binds recycview after calling the base class.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.utils.SdfTime;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.MgsListReq;
import com.veltalor.network.respons.MsgListOrderResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单通知
 **/

public class OrderNotiAct extends BaseActivity {


    @Bind(R.id.recycview)
    RecyclerView recycview;

    /**
     * A new adapter is built on every successful response rather than reusing this one.
     */
    private CommonAdapter<MsgListOrderResp.DataPojo> adapter;
    private Context context;
    /**
     * The adapter is given this list, and nothing ever clears it, so every successful response
     * adds more rows.
     */
    private List<MsgListOrderResp.DataPojo> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_noti_order;
    }

    @Override
    protected void init() {
        setBackTv("订单通知");
        context = this;
        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(manager);
        getMsg();
    }

    private void getMsg() {
        MgsListReq req = new MgsListReq();
        req.setToken(getToken());
        // The type is sent as the string "2", and the reply is parsed as order-message data.
        req.setType("2");
        new HttpServer(context).getMsgList(req, new GsonCallBack<MsgListOrderResp>() {
            @Override
            public void onSuccess(MsgListOrderResp resp) {
                // Only code 200 fills the list; other codes are dropped silently.
                if (resp.getCode() == 200) {
                    list.addAll(resp.getData());
                    adapter = new CommonAdapter<MsgListOrderResp.DataPojo>
                            (context, R.layout.item_order_noti, list) {
                        @Override
                        protected void convert(ViewHolder holder,
                                               MsgListOrderResp.DataPojo dataPojo, int position) {
                            holder.setText(R.id.tv_msg_title, dataPojo.getTitle());
                            holder.setText(R.id.tv_msg_content, dataPojo.getContent());
                            // Appending "000" to the stamp's text multiplies its value by 1000
                            // before formatting, e.g. 1500000000 becomes "1500000000000".
                            holder.setText(R.id.tv_msg_time,
                                    SdfTime.stampToDateType(dataPojo.getCreateTime() + "000"));
                        }
                    };
                    recycview.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(HttpInfo error) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind field recycview from this activity's views; init uses it to set the
        // layout manager.
        ButterKnife.bind(this);
    }
}
