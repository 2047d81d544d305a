/*
 * Drives the sign-in screen, which offers three routes that each end by writing a token into
 * PreferencesHelper and opening MainActivity: mobile plus password, mobile plus SMS code, and
 * WeChat authorization. The boolean type picks between the first two and is flipped by the
 * login-type toggle, which also restyles the shared etCode field. The WeChat route runs across
 * several calls: toWX sends the auth request, the code comes back as a WXLoginResultEvent,
 * getWXOpeniId trades it for an openid, and thirdpartyLogin either signs in or hands off to
 * WxPhoneBindAct. A stored non-empty token skips the screen entirely.
 */
package com.example.danger.taiyang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.MainActivity;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.event.WXLoginResultEvent;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.HttpUtils;
import com.veltalor.network.request.CodeLoginReq;
import com.veltalor.network.request.GetCodeReq;
import com.veltalor.network.request.LoginNumPsdReq;
import com.veltalor.network.request.ThirdpartyLoginReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.LoginResp;
import com.veltalor.network.respons.WXOpenidResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class LoginAct extends BaseActivity {


    @Bind(R.id.tv_send_code)
    TextView tvSendCode;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_login_type)
    TextView tvLoginType;
    /**
     * True means password mode and false means SMS-code mode; it decides which request btn_login
     * sends and how etCode behaves, and the screen starts in password mode.
     */
    private boolean type = true;
    private Context context;

    @Override
    protected void init() {
        setToolBarVisible(false);
        context=this;
        // A non-null, non-empty token means an earlier login stored one, so the user goes straight
        // to MainActivity and this screen is finished before it is used.
        if (PreferencesHelper.getStringData("token")!=null&& !"".equals(PreferencesHelper.getStringData("token"))) {
            goToActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive the WeChat result; onDestroy unregisters so
        // EventBus stops holding this activity once it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Password login: both fields must be non-empty, then etCode's text is sent as the password.
     * On code 200 the token and uid are saved before MainActivity opens, so init skips this screen
     * on the next launch; the server message is shown whatever the code.
     */
    private void login() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText())) {
            showToast("请输入密码");
            return;
        }
        LoginNumPsdReq req = new LoginNumPsdReq();
        req.setMobile(etPhone.getText().toString());
        req.setPassword(etCode.getText().toString());
        new HttpServer(context).login(req, new GsonCallBack<LoginResp>() {
            @Override
            public void onSuccess(LoginResp response) {
                if (response.getCode() == 200) {
                    PreferencesHelper.setInfo("token", response.getData().getToken());
                    PreferencesHelper.setInfo("uid", response.getData().getUid() + "");
                    goToActivity(MainActivity.class);
                    finish();
                }
                showToast(response.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Requests an SMS code for the entered number; on code 200 tvSendCode becomes a 59-second
     * countdown and cannot be tapped again until it ends.
     */
    private void getCode() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("请输入手机号码");
            return;
        }
        GetCodeReq req = new GetCodeReq();
        req.setMobile(etPhone.getText().toString());
        req.setType("5");
        new HttpServer(getApplicationContext()).getCode(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp response) {
                if (response.getCode() == 200) {
                    countTime("59000", tvSendCode);
                }
                showToast(response.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Mirrors login but sends etCode's text as the verification code; here the message is shown
     * first, and the activity is finished before MainActivity is started.
     */
    private void codeLogin() {
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText())) {
            showToast("请输入验证码");
            return;
        }
        CodeLoginReq req = new CodeLoginReq();
        req.setMobile(etPhone.getText().toString());
        req.setYzm(etCode.getText().toString());
        new HttpServer(context).codeLogin(req, new GsonCallBack<LoginResp>() {
            @Override
            public void onSuccess(LoginResp response) {
                showToast(response.getMsg());
                if (response.getCode() == 200) {
                    PreferencesHelper.setInfo("token", response.getData().getToken());
                    PreferencesHelper.setInfo("uid", response.getData().getUid() + "");
                    finish();
                    goToActivity(MainActivity.class);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Counts down a millisecond string on tv once per second through a Handler on the calling
     * thread's Looper. For "59000", day, hour and min are 0 and s is 59, so the text reads 59s重新获取
     * and the view is disabled; each tick subtracts 1000 and reposts. The tick that shows 1s finds
     * remaining at 1000, so it restores 发送验证码, re-enables the view and stops, giving 59 visible
     * steps.
     */
    static void countTime(String time, final TextView tv) {
        // A one-element array lets the anonymous Runnable change the count, since captured locals
        // must be final.
        final long[] remaining = {Long.parseLong(time)};
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (tv != null) {
                    // Only s reaches the text; day, hour and min are subtracted out so s is the
                    // seconds within the current minute, which for any value under 60000 equals
                    // the whole count.
                    long day = remaining[0] / (24 * 60 * 60 * 1000);
                    long hour = (remaining[0] - day * (24 * 60 * 60 * 1000))
                            / (60 * 60 * 1000);
                    long min = ((remaining[0] - day * (24 * 60 * 60 * 1000)) - hour
                            * (60 * 60 * 1000))
                            / (60 * 1000);
                    long s = (remaining[0] - day * (24 * 60 * 60 * 1000) - hour
                            * (60 * 60 * 1000) - min * (60 * 1000))
                            / 1000;
                    String cd = (s) + "s";
                    tv.setText(cd + "重新获取");
                    tv.setEnabled(false);
                }
                // The check comes after the display, so the 1000 ms value is shown as 1s before
                // the reset.
                if (remaining[0] > 1000) {
                    remaining[0] = remaining[0] - 1000;
                } else {
                    tv.setText("发送验证码");
                    tv.setEnabled(true);
                    // countdown finished, stop rescheduling
                    return;
                }
                if (handler != null) {
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }

    /**
     * tv_creat_num and tv_forget_psd open the same ForgetPsdAct, told apart only by the type
     * extra, 1 or 2.
     */
    @OnClick({R.id.tv_creat_num, R.id.tv_forget_psd, R.id.btn_login, R.id.tv_send_code
            , R.id.tv_login_type, R.id.ll_wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_creat_num:
                Intent intent = new Intent(context, ForgetPsdAct.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_forget_psd:
                Intent intent1 = new Intent(context, ForgetPsdAct.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            case R.id.btn_login:
                // btn_login sends whichever request matches the current mode.
                if (type) {
                    login();
                } else {
                    codeLogin();
                }
                break;
            case R.id.tv_send_code:
                getCode();
                break;
            case R.id.tv_login_type:
                // Switching to code mode clears etCode so a typed password is not reused as a
                // code, shows its text in plain form, reveals the send-code button and relabels
                // the toggle to offer the other mode; the else branch undoes each change.
                if (type) {
                    etCode.setText("");
                    etCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    tvSendCode.setVisibility(View.VISIBLE);
                    tvLoginType.setText("手机密码登录");
                    etCode.setHint("请输入验证码");
                    type = false;
                } else {
                    etCode.setText("");
                    etCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tvSendCode.setVisibility(View.GONE);
                    tvLoginType.setText("手机验证码登录");
                    etCode.setHint("请输入密码");
                    type = true;
                }
                break;
            case R.id.ll_wx_login:
                toWX();
                break;
        }
    }


    /**
     * Starts WeChat authorization through the open SDK: the app id is registered, then a SendAuth
     * request with the snsapi_userinfo scope is sent. The progress dialog shown here is dismissed
     * only when a WXLoginResultEvent reaches onEventMainThread.
     */
    private void toWX() {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        //发送授权登录信息
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
        showProgressDialog();
    }

    /**
     * EventBus calls this on the main thread for each WXLoginResultEvent; the dialog is dismissed
     * first, and an empty code ends the flow there with no message.
     */
    public void onEventMainThread(WXLoginResultEvent result) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(result.getCode())) {
            getWXOpeniId(result.getCode());
        }
    }

    /**
     * Exchanges the authorization code for an openid with a GET to the WeChat OAuth2 access_token
     * endpoint, passing the app credentials, the code and grant_type=authorization_code as query
     * parameters. A reply without an openid only closes the dialog; one with an openid goes on to
     * thirdpartyLogin with loginType 1.
     */
    private void getWXOpeniId(String code) {
        showProgressDialog();
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token";
        url = url + "?appid=" + "YOUR_WX_APP_ID";
        url = url + "&secret=" + "YOUR_WX_APP_SECRET";
        url = url + "&code=" + code;
        url = url + "&grant_type=" + "authorization_code";
        new HttpUtils(mContext).HttpGet(url, "", WXOpenidResp.class, new GsonCallBack<WXOpenidResp>() {
            @Override
            public void onSuccess(WXOpenidResp response) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(response.getOpenid())) {
                    System.out.println("opid=" + response.getOpenid());

                    thirdpartyLogin(1, response.getOpenid());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissProgressDialog();
                Log.e("network_error", "getWXOpeniId");
                showToast(mContext.getString(R.string.network_error));
            }
        });
    }


    /**
     * Sends the openid with loginType as sftype. The reply code picks the path: 202 opens
     * WxPhoneBindAct carrying the openid, 200 saves the user through keepUserInfo, and any other
     * code shows the server message.
     */
    private void thirdpartyLogin(final int loginType, final String openid) {
        showProgressDialog();
        ThirdpartyLoginReq req = new ThirdpartyLoginReq();
        req.setOpenid(openid);
        req.setSftype(loginType+"");
        new HttpServer(mContext).threeLogin(req, new GsonCallBack<LoginResp>() {
            @Override
            public void onSuccess(LoginResp response) {
                dismissProgressDialog();
                if (response.getCode() == 202) {
                    Intent intent = new Intent(context, WxPhoneBindAct.class);
                    intent.putExtra("openid", openid);
                    startActivity(intent);
                }else if (response.getCode() == 200) {
                    keepUserInfo(response.getData());
                    Log.d("network_error", "thirdpartyLogin");
                }else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissProgressDialog();
                Log.e("network_error", "thirdpartyLogin");
                showToast(mContext.getString(R.string.network_error));
            }
        });
    }

    /**
     * Stores uid from the id field rather than the uid used by the phone logins, the nickname
     * under the useename key, and the token that init checks, then opens MainActivity; this
     * activity is not finished here.
     */
    private void keepUserInfo(LoginResp.DataBean data) {
        PreferencesHelper.setInfo("uid", data.getId());
        PreferencesHelper.setInfo("useename", data.getNickname());
        PreferencesHelper.setInfo("token", data.getToken());
        startActivity(new Intent(context, MainActivity.class));
    }
}
