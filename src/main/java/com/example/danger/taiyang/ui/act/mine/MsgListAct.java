/*
 * Shows the message centre. init asks the server for personal-centre data and uses its two unread
 * counts to show or hide badges on two rows, filling the latest-message title and time. Tapping
 * the system row only shows a toast, while the order row opens OrderNotiAct. getMsg reads a
 * message list of type "2" and fills the same two views from its first entry. Timestamps get "000"
 * appended before SdfTime.stampToDate, turning a seconds value into a milliseconds string.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.utils.SdfTime;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.MgsListReq;
import com.veltalor.network.request.TokenReq;
import com.veltalor.network.respons.MineTagResp;
import com.veltalor.network.respons.MsgListOrderResp;

/**
 * 类说明：消息
 */
public class MsgListAct extends BaseActivity {


    /**
     * Title of the latest message; written by both getMsg and getPsCenter.
     */
    @Bind(R.id.tv_msg_c)
    TextView tvMsgC;
    @Bind(R.id.tv_new_time)
    TextView tvNewTime;
    @Bind(R.id.tvA)
    TextView tvA;
    @Bind(R.id.tvB)
    TextView tvB;
    /**
     * Rows wrapping the two count badges; their visibility follows the counts.
     */
    @Bind(R.id.ll_a)
    LinearLayout llA;
    @Bind(R.id.ll_b)
    LinearLayout llB;
    private Context context;

    @Override
    protected void init() {
        setBackTv("消息");
        getPsCenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_list_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only the two notification rows are wired here.
     */
    @OnClick({R.id.rl_sys_noti, R.id.rl_order_noti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sys_noti:
                showToast("暂无系统信息！");
                break;
            case R.id.rl_order_noti:
                goToActivity(OrderNotiAct.class);
                break;
        }
    }


    /**
     * 获取用户消息列表
     */
    private void getMsg() {
        MgsListReq mgsListReq = new MgsListReq();
        mgsListReq.setToken(getToken());
        // Requests the list of type "2".
        mgsListReq.setType("2");
        HttpServer httpServer = new HttpServer(context);
        httpServer.getMsgList(mgsListReq, new GsonCallBack<MsgListOrderResp>() {
            @Override
            public void onSuccess(MsgListOrderResp msgListResp) {
                if (msgListResp.getCode() == 200) {
                    try {
                        // Appending "000" turns, for example, 12 into "12000". An empty list or
                        // null field throws, and the catch leaves the views unchanged.
                        tvNewTime.setText(SdfTime.stampToDate(msgListResp.getData().get(0).getCreateTime() + "000"));
                        tvMsgC.setText(msgListResp.getData().get(0).getTitle());
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    //  用户个人中信息
    private void getPsCenter() {
        TokenReq tokenReq = new TokenReq();
        // The token is read straight from PreferencesHelper under the key "token" rather than
        // through getToken.
        tokenReq.setToken(PreferencesHelper.getStringData("token"));
        HttpServer httpServer = new HttpServer(context);
        httpServer.psCenter(tokenReq, new GsonCallBack<MineTagResp>() {
            @Override
            public void onSuccess(MineTagResp userPsResp) {
                if (userPsResp.getCode() == 200) {
                    // A nonzero countA shows llA with the count as text; zero hides the whole row.
                    if (userPsResp.getData().getNewmsgNum().getCountA()!=0){
                        llA.setVisibility(View.VISIBLE);
                        tvA.setText(userPsResp.getData().getNewmsgNum().getCountA()+"");
                    }else {
                        llA.setVisibility(View.GONE);
                    }
                    if (userPsResp.getData().getNewmsgNum().getCountB()!=0){
                        llB.setVisibility(View.VISIBLE);
                        tvB.setText(userPsResp.getData().getNewmsgNum().getCountB()+"");
                        // countAMsg is tried first; if reading it throws NullPointerException, the
                        // time and title come from countBMsg instead.
                        try {
                            tvNewTime.setText(SdfTime.stampToDate(userPsResp.getData().getNewmsgNum().getCountAMsg().getCreateTime() + "000"));
                            tvMsgC.setText(userPsResp.getData().getNewmsgNum().getCountAMsg().getTitle());
                        }catch (NullPointerException e){
                            tvNewTime.setText(SdfTime.stampToDate(userPsResp.getData().getNewmsgNum().getCountBMsg().getCreateTime() + "000"));
                            tvMsgC.setText(userPsResp.getData().getNewmsgNum().getCountBMsg().getTitle());
                        }
                    }else {
                        // With countB at zero, llB stays visible, only the tvB badge is hidden,
                        // and the time and title come from countBMsg.
                        llB.setVisibility(View.VISIBLE);
                        tvNewTime.setText(SdfTime.stampToDate(userPsResp.getData().getNewmsgNum().getCountBMsg().getCreateTime() + "000"));
                        tvB.setVisibility(View.GONE);
                        tvMsgC.setText(userPsResp.getData().getNewmsgNum().getCountBMsg().getTitle());
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }
}
