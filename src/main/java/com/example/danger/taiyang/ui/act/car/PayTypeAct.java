/*
 * Shows the payment screen for one order, whose number, price, type, car id, phone and start time
 * arrive as intent extras, and runs a countdown to automatic cancellation. A tap on WeChat or
 * Alipay sends a request to the backend: car endpoints when type is "2", general order endpoints
 * otherwise. On code 200 the returned data starts the WeChat SDK request or an Alipay PayTask. The
 * WeChat result comes back as a WxPayResultEvent on EventBus. The Alipay result comes back through
 * mHandler. Either success opens PaySuccessAct with the order extras and finishes this screen.
 */
package com.example.danger.taiyang.ui.act.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.event.PayInfoEvent;
import com.example.danger.taiyang.event.WxPayResultEvent;
import com.example.danger.taiyang.utils.PayResult;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CarPayReq;
import com.veltalor.network.request.PayReq;
import com.veltalor.network.respons.PayResp;
import com.veltalor.network.respons.PayZfbResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class PayTypeAct extends BaseActivity{
    private Context context;
    private String orderNum;
    private String price;
    private String type;
    /**
     * Read from the "carId" extra but forwarded to PaySuccessAct under the key "craId".
     */
    private String craId;

    /**
     * Value of Message.what that marks an Alipay result, so mHandler can tell it apart from other
     * messages.
     */
    private static final int ALI_SDK_PAY_FLAG = 1;
    private static final int WX_SDK_PAY_FLAG = 2;

    @Bind(R.id.tv_pay_order)
    TextView tvPayOrder;
    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;
    @Bind(R.id.tv_time_d)
    TextView tvTimeD;
    private IWXAPI wxApi;
    /**
     * Runs the countdown runnable; onDestroy clears its queue so no tick outlives the activity.
     */
    private Handler timerHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.act_type_pay;
    }

    @Override
    protected void init() {
        setBackTv("支付方式");
        context = this;
        craId = getIntent().getStringExtra("carId");
        orderNum = getIntent().getStringExtra("orderNum");
        price = getIntent().getStringExtra("price");
        type = getIntent().getStringExtra("type");
        tvPayOrder.setText("订单号："+orderNum);
        tvPayPrice.setText("￥"+price);
        wxApi = WXAPIFactory.createWXAPI(this,"WX_APP_ID_PLACEHOLDER",true);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        // Starts at 1800000 ms, which countTime first shows as 0 hours, 30 minutes, 0 seconds.
        countTime("1800000", tvTimeD);
    }

    /**
     * General (non-car) order flow for WeChat: order number, data type and pay type go to
     * payOrder, and the prepay data in the reply feeds wxPay.
     */
    private void pay(String payType) {
        PayReq req = new PayReq();
        req.setToken(getToken());
        req.setOrder_number(orderNum);
        req.setData_type(type);
        req.setPay_type(payType);
        new HttpServer(context).payOrder(req, new GsonCallBack<PayResp>() {
            @Override
            public void onSuccess(PayResp resp) {
                if (resp.getCode() == 200) {
                    wxPay(resp.getData());
                }
                // Shown whatever the code, so the server's message is visible on success and on
                // rejection alike.
                showToast(resp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {
                showToast(getString(R.string.network_error));
            }
        });
    }
    /**
     * Same request body as pay, but sent to the Alipay endpoint, whose data is an order string
     * handed to alipay.
     */
    private void payZfb(String payType){
        PayReq req = new PayReq();
        req.setToken(getToken());
        req.setOrder_number(orderNum);
        req.setData_type(type);
        req.setPay_type(payType);
        new HttpServer(context).payzfbOrder(req, new GsonCallBack<PayZfbResp>() {
            @Override
            public void onSuccess(PayZfbResp resp) {
                if(resp.getCode() == 200){
                    alipay(resp.getData());
                }
                showToast(resp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {
                showToast(getString(R.string.network_error));
            }
        });
    }

    /**
     * Car-order counterpart of pay; CarPayReq carries no data type, only token, order number and
     * pay type.
     */
    private void CarPay(String payType) {
        CarPayReq req = new CarPayReq();
        req.setToken(getToken());
        req.setOrder_number(orderNum);
        req.setPay_type(payType);
        new HttpServer(context).carPay(req, new GsonCallBack<PayResp>() {
            @Override
            public void onSuccess(PayResp resp) {
                if (resp.getCode() == 200) {
                    wxPay(resp.getData());
                }
                showToast(resp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {
                showToast(getString(R.string.network_error));
            }
        });
    }
    /**
     * Car-order counterpart of payZfb, again without a data type.
     */
    private void CarZfbPay(String payType){
        CarPayReq req = new CarPayReq();
        req.setToken(getToken());
        req.setOrder_number(orderNum);
        req.setPay_type(payType);
        new HttpServer(context).carZfbPay(req, new GsonCallBack<PayZfbResp>() {
            @Override
            public void onSuccess(PayZfbResp resp) {
                if(resp.getCode() == 200){
                    alipay(resp.getData());
                }
                showToast(resp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {
                showToast(getString(R.string.network_error));
            }
        });
    }
    /**
     * Copies the server's signed prepay fields into the SDK's PayReq (a different class from the
     * backend PayReq) and hands it to the WeChat app; the result returns later as a
     * WxPayResultEvent.
     */
    private void wxPay(PayResp.DataPojo data) {
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getMchId();
        req.prepayId = data.getPrepayId();
        // Fixed package value that the WeChat SDK expects for app payments.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNonceStr();
        // Concatenation turns the timestamp into the String field the SDK request uses.
        req.timeStamp = data.getTimestamp()+"";
        req.sign = data.getSign();
        wxApi.sendReq(req);
    }
    /**
     * EventBus calls this on the main thread, so it can show toasts and start activities directly.
     */
    public void onEventMainThread(WxPayResultEvent event) {
        int event1 = event.getResult();
        // Case order doesn't matter: -2 matches its own case even though default comes first, so
        // only 0 means success and any code other than 0 and -2 shows failure.
        switch (event1) {
            case 0:
                System.out.println("========================================");
                showToast("支付成功");
                Intent intent = new Intent(context,PaySuccessAct.class);
                intent.putExtra("orderNum",orderNum);
                intent.putExtra("price",price);
                intent.putExtra("type",type);
                intent.putExtra("craId",craId);
                // Phone and start time aren't stored in fields; they are read again from this
                // screen's own launch intent and passed through.
                intent.putExtra("phone",getIntent().getStringExtra("phone"));
                intent.putExtra("startime",getIntent().getStringExtra("startime"));
                startActivity(intent);
                finish();
                break;
            default:
                showToast("支付失败");
                break;
            case -2:
                showToast("支付取消");
                break;
        }
        System.out.println("========================================11");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registers for WxPayResultEvent delivery; the matching unregister in onDestroy stops
        // events reaching a finished activity.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the runnable stops touching tvTimeD after destruction.
        timerHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
    @OnClick({R.id.wx_pay, R.id.zfb_pay})
    public void onViewClicked(View view) {
        // WeChat uses pay_type "2" and Alipay uses "1", whichever endpoint family the order type
        // selects.
        switch (view.getId()) {
            case R.id.wx_pay:
                if(type.equals("2") || "2" == type){
                    CarPay("2");
                }else{
                    pay("2");
                }

                break;
            case R.id.zfb_pay:
                if(type.equals("2") || "2" == type){
                    CarZfbPay("1");
                }else{
                    payZfb("1");
                }

                break;
        }
    }
    /**
     * The remaining milliseconds sit in a one-element array so the anonymous runnable can change
     * them each tick.
     */
    private void countTime(String time, final TextView view) {
        final long[] timel = {Long.parseLong(time)};
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    // Splits the remaining time into parts; for 1799000 this gives day 0, hour 0,
                    // minute 29, seconds 59. Days are dropped from the text, so they drop out of
                    // the displayed hours.
                    long day = timel[0] / (86400000);
                    long hour = (timel[0] - day * 86400000) / 3600000;
                    long minute = ((timel[0] - day * 86400000) - (hour * 3600000)) / 60000;
                    long seconds = ((timel[0] - day * 86400000) - (hour * 3600000) - minute * 60000) / 1000;
                    String s = seconds + "s";
                    String timeStr = "剩" + hour + "时" + minute + "分" + seconds + "秒自动取消订单";
                    view.setText(timeStr);
                    view.setEnabled(false);
                }
                // The count goes down by 1000 per tick until 1000 or less remains, then holds.
                // That branch shows the cancelled text and enables the view.
                if (timel[0] > 1000) {
                    timel[0] -= 1000;
                } else {
                    view.setText("已取消订单");
                    view.setEnabled(true);
                }
                if (timerHandler != null) {
                    // Reposts itself every second with no stop condition of its own; only
                    // removeCallbacksAndMessages in onDestroy ends the loop.
                    timerHandler.postDelayed(this, 1000L);
                }
            }
        };
        timerHandler.post(runnable);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);

                    payResult.getResult();

                    // TextUtils.equals tolerates a null status, which then falls through to the
                    // final branch.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Each known status maps to a code for payResultProcess, but only 0 leads
                        // to any action there.
                        payResultProcess(0);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        payResultProcess(-2);
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        payResultProcess(-4);
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        payResultProcess(-1);
                    } else {
                        // 其他值视为支付失败
                        payResultProcess(-1);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread instead of the
     * main thread; the second argument asks the SDK to show its loading UI.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayTypeAct.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = ALI_SDK_PAY_FLAG;
                msg.obj = result;
                // Passes the raw result string back to the main thread through mHandler, tagged
                // with ALI_SDK_PAY_FLAG.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Acts only on code 0: it posts a PayInfoEvent with order number, price, phone and start time
     * for any other subscriber, then opens PaySuccessAct and closes this screen.
     */
    private void payResultProcess(int code) {
        if(code == 0){
            Intent intent = new Intent(context,PaySuccessAct.class);
            intent.putExtra("orderNum",orderNum);
            intent.putExtra("price",price);
            intent.putExtra("type",type);
            intent.putExtra("craId",craId);
            intent.putExtra("phone",getIntent().getStringExtra("phone"));
            intent.putExtra("startime",getIntent().getStringExtra("startime"));
            PayInfoEvent infoEvent = new  PayInfoEvent();
            infoEvent.setOrdenum(orderNum);
            infoEvent.setPrice(price);
            infoEvent.setPhone(getIntent().getStringExtra("phone"));
            infoEvent.setStartime(getIntent().getStringExtra("startime"));
            EventBus.getDefault().post(infoEvent);
            startActivity(intent);
            PayTypeAct.this.finish();
        }
    }
}
