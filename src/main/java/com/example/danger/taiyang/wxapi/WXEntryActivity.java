/*
 * Entry screen the WeChat SDK launches after login or share. It hands the intent to the SDK, turns
 * the response into an EventBus event and finishes at once.
 */
package com.example.danger.taiyang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.danger.taiyang.event.WXLoginResultEvent;
import com.example.danger.taiyang.event.WXShareEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信登录、分享的回调页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onNewIntent relies on api having been set here.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.handleIntent(getIntent(), this);
        // Finishes right after handling, so no screen of its own remains.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when an existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are ignored.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                //登录授权，拒绝或取消时code为空
                EventBus.getDefault().post(new WXLoginResultEvent(((SendAuth.Resp) resp).code));
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                //分享
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // Only a successful share is posted; cancelled or failed shares send nothing.
                    EventBus.getDefault().post(new WXShareEvent());
                }
                break;
        }
    }
}
