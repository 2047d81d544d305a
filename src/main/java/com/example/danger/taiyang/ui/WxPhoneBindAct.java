/*
 * Completes a WeChat sign-in that got code 202 in LoginAct: LoginAct passes the openid as the
 * openid extra, the user enters a mobile number, and both are sent with sftype 1, the value
 * LoginAct uses for WeChat. On code 200 the same three preference keys as LoginAct.keepUserInfo
 * are written, MainActivity opens and this screen finishes; other codes show the server message.
 */
package com.example.danger.taiyang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.MainActivity;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.WxBindPhoneReq;
import com.veltalor.network.respons.LoginResp;

public class WxPhoneBindAct extends BaseActivity {


    @Bind(R.id.et_phone)
    EditText etPhone;
    private String openId;
    private Context context;

    @Override
    protected void init() {
        setBackTv("绑定手机");
        context=this;
        // Read once here; bindPhone sends whatever was passed, which is null if the extra is
        // absent.
        openId=getIntent().getStringExtra("openid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_bind_wxphone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only an empty field is rejected; the number's format is left to the server.
     */
    @OnClick(R.id.btn_bind)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etPhone.getText())){
            showToast("请输入手机号码");
            return;
        }
        bindPhone();
    }

    private void bindPhone() {
        WxBindPhoneReq req=new WxBindPhoneReq();
        req.setOpenid(openId);
        req.setMobile(etPhone.getText().toString());
        req.setSftype("1");
        new HttpServer(context).threeBindLogin(req, new GsonCallBack<LoginResp>() {
            @Override
            public void onSuccess(LoginResp response) {
                if (response.getCode()==200){
                    keepUserInfo(response.getData());
                }else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // A network failure only shows a message, and the user can tap again to retry.
                showToast(context.getString(R.string.network_error));
            }
        });
    }


    /**
     * Uses the same keys as LoginAct.keepUserInfo, so init's token check treats a bound account
     * like any other login; finishing removes this screen from the back stack.
     */
    private void keepUserInfo(LoginResp.DataBean data) {
        PreferencesHelper.setInfo("uid", data.getId());
        PreferencesHelper.setInfo("useename", data.getNickname());
        PreferencesHelper.setInfo("token", data.getToken());
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }
}
