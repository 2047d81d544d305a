/*
 * Serves two flows, chosen by the int extra "type": 1, the default, registers an account, and any
 * other value resets a password. init sets the title, hint and button text for that flow.
 * Send-code checks the phone and requests a code tagged with the same type. Confirm checks all
 * three inputs and sends either a register or a reset request, and both of these share one
 * callback.
 */
package com.example.danger.taiyang.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.ForgetPsdReq;
import com.veltalor.network.request.GetCodeReq;
import com.veltalor.network.request.RegisterReq;
import com.veltalor.network.respons.CodeMsgResp;

/**
 * 注册（type 1）/ 忘记密码（type 2）
 */
public class ForgetPsdAct extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_send_code)
    TextView tvSendCode;
    @Bind(R.id.et_psd)
    EditText etPsd;
    @Bind(R.id.btn_ok)
    Button btnOk;
    private Context context;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.act_forget_psd;
    }

    @Override
    protected void init() {
        context = this;
        // When the Intent has no "type" extra, the value falls back to 1, so the register flow
        // opens.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            setBackTv("注册");
            btnOk.setText("注册");
        } else {
            setBackTv("忘记密码");
            etPsd.setHint("请输入新密码");
            btnOk.setText("确定");
        }
    }

    private void getCode() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("请输入手机号码");
            return;
        }
        GetCodeReq req = new GetCodeReq();
        req.setMobile(etPhone.getText().toString());
        // The flow type goes out as a string, so type 2 becomes "2".
        req.setType(type + "");
        new HttpServer(context).getCode(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp response) {
                // Only a 200 response starts LoginAct's countdown on the send-code label, with
                // "59000". The server message is toasted for any response.
                if (response.getCode() == 200) {
                    LoginAct.countTime("59000", tvSendCode);
                }
                showToast(response.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Checks phone, then code, then password, and toasts only the first empty one before returning
     * false. psdHint lets each flow word its own password prompt.
     */
    private boolean checkInput(String psdHint) {
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("请输入手机号码");
            return false;
        }
        if (TextUtils.isEmpty(etCode.getText())) {
            showToast("请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(etPsd.getText())) {
            showToast(psdHint);
            return false;
        }
        return true;
    }

    //注册、重置密码成功后回到登录页
    private final GsonCallBack<CodeMsgResp> done = new GsonCallBack<CodeMsgResp>() {
        @Override
        public void onSuccess(CodeMsgResp response) {
            if (response.getCode() == 200) {
                finish();
            }
            showToast(response.getMsg());
        }

        @Override
        public void onFailure(HttpInfo info) {

        }
    };

    /**
     * Sends mobile, verification code and password. Nothing is sent when checkInput fails.
     */
    private void register() {
        if (!checkInput("请输入密码")) {
            return;
        }
        RegisterReq req = new RegisterReq();
        req.setMobile(etPhone.getText().toString());
        req.setYzm(etCode.getText().toString());
        req.setPassword(etPsd.getText().toString());
        new HttpServer(context).Register(req, done);
    }

    /**
     * Sends the same three fields as register, but to the reset endpoint; only the empty-password
     * prompt differs.
     */
    private void forgetPsd() {
        if (!checkInput("请输入新密码")) {
            return;
        }
        ForgetPsdReq req = new ForgetPsdReq();
        req.setMobile(etPhone.getText().toString());
        req.setYzm(etCode.getText().toString());
        req.setPassword(etPsd.getText().toString());
        new HttpServer(context).forgetPsd(req, done);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Bind-annotated fields stay null until this call attaches the views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_send_code, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                getCode();
                break;
            case R.id.btn_ok:
                // Any type other than 1 is handled as the reset flow.
                if (type == 1) {
                    register();
                } else {
                    forgetPsd();
                }
                break;
        }
    }
}
