/*
 * Changes the logged-in user's password. The OK button runs editPass, which checks the three
 * fields in order, then checks that the confirmation matches the new password, then sends the old
 * and new passwords with the token cached in init. On code 200 it clears stored preferences,
 * closes all activities and opens the login screen.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.ui.LoginAct;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.ChangePassReq;
import com.veltalor.network.respons.CodeMsgResp;

/**
 * <p/>
 * 修改密码
 */

public class ChangePasswordAct extends BaseActivity {


    @Bind(R.id.et_old_pass)
    EditText etOldPass;
    @Bind(R.id.et_new_pass)
    EditText etNewPass;
    @Bind(R.id.et_queren_pass)
    EditText etQuerenPass;
    private Context context;
    /**
     * Read once in init and reused for the request.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.act_psd_change;
    }

    @Override
    protected void init() {
        setBackTv("修改密码");
        context = this;
        token = getToken();
    }

    private void editPass() {
        // Each check returns at once with its own toast, so only the first empty field is
        // reported.
        if (TextUtils.isEmpty(etOldPass.getText())) {
            showToast("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(etNewPass.getText())) {
            showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(etQuerenPass.getText())) {
            showToast("请确认新密码");
            return;
        }
        // Both sides are trimmed before comparing, so "abc " matches "abc", while the untrimmed
        // new password is what gets sent below.
        if (etQuerenPass.getText().toString().trim().equals(etNewPass.getText().toString().trim())
                || etNewPass.getText().toString() == etQuerenPass.getText().toString()) {
            ChangePassReq req = new ChangePassReq();
            req.setToken(token);
            req.setOld_pass(etOldPass.getText().toString());
            req.setPass(etNewPass.getText().toString());
            new HttpServer(context).changePass(req, new GsonCallBack<CodeMsgResp>() {
                @Override
                public void onSuccess(CodeMsgResp resp) {
                    if (resp.getCode() == 200) {
                        // Stored data is cleared before the login screen opens. The server message
                        // toast below still runs after the navigation.
                        PreferencesHelper.clearData();
                        closeAllactivity();
                        goToActivity(LoginAct.class);
                    }
                    showToast(resp.getMsg());
                }

                @Override
                public void onFailure(HttpInfo info) {
                    showToast(context.getString(R.string.network_error));
                }
            });
        } else {
            // Reached only when the trimmed new and confirmation passwords differ; nothing is
            // sent.
            showToast("两次密码不一样");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        editPass();
    }
}
