/*
 * Callback screen for WeChat Pay. It hands the launching intent to the SDK, forwards the payment
 * result code over EventBus and finishes immediately.
 */
package com.example.danger.taiyang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.danger.taiyang.event.WxPayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付的回调页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        // onNewIntent relies on api having been set here.
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest callback when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded. The raw errCode is passed, so subscribers decide what
        // success, cancel and failure mean.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //0 成功，-2 取消，其他失败
            EventBus.getDefault().post(new WxPayResultEvent(resp.errCode));
        }
    }
}
