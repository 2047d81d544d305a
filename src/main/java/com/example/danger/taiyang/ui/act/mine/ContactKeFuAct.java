/*
 * Shows the customer-service phone number and lets the user call it or open the feedback form.
 * init sets the back title and requests the user info with the stored token. On a 200 response the
 * support mobile number is saved in phone and shown in tvPhone. Taps on the call row and on the
 * complaint entry both dial that number, and the feedback entry opens FeedbackAct.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.TokenReq;
import com.veltalor.network.respons.UserInfoResp;

/**
 * 类说明：联系客服(我的)
 */
public class ContactKeFuAct extends BaseActivity {

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Stays null until the user-info request succeeds, and it is what callPhone receives on a tap.
     */
    private String phone;
    private Context context;

    @Override
    protected void init() {
        setBackTv("联系客服");
        context = this;
        getUserInfo();
    }

    private void getUserInfo() {
        TokenReq tokenReq = new TokenReq();
        tokenReq.setToken(getToken());
        HttpServer httpServer = new HttpServer(context);
        httpServer.getUserInfo(tokenReq, new GsonCallBack<UserInfoResp>() {
            @Override
            public void onSuccess(UserInfoResp infoResp) {
                // Any other code, like onFailure, leaves phone and the text unchanged.
                if (infoResp.getCode() == 200) {
                    phone=infoResp.getData().getKf_mobile();
                    tvPhone.setText(phone);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_kefu_contac;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_call_phone, R.id.tv_feed_back, R.id.tv_complaint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_call_phone:
            // Complaint has no flow of its own and falls through to the same call as the phone
            // row.
            case R.id.tv_complaint:
                callPhone(phone);
                break;
            case R.id.tv_feed_back:
                goToActivity(FeedbackAct.class);
                break;
        }
    }
}
