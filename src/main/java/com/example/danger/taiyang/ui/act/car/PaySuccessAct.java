/*
 * Shows the details of a just-paid order and sends the back key to the main screen. init first
 * shows the order number from the intent. The intent's type extra then picks one of two lookups:
 * "2" asks carOrderInfo for a car order by the craId extra, and anything else asks commOrderInfo
 * for a goods order by the orderNum extra. A reply with code 200 overwrites the five text views.
 * Any other code, or a failure, leaves the intent's order number in place.
 */
package com.example.danger.taiyang.ui.act.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.MainActivity;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.utils.SdfTime;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CommOrderInfoReq;
import com.veltalor.network.respons.CarOrderInfoResp;
import com.veltalor.network.respons.CommOrderInfoResp;

public class PaySuccessAct extends BaseActivity {

    @Bind(R.id.tv_order_hao)
    TextView tvOrderHao;
    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;
    @Bind(R.id.tv_phone_tel)
    TextView tvPhoneTel;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;

    /**
     * Set in init before either request is built; orderInfo passes it to HttpServer, while
     * infoOrder passes this directly.
     */
    private Context context;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.act_success_pay;
    }

    @Override
    protected void init() {
        setBackTv("支付成功");
        // Shown at once so the screen has an order number before any reply arrives, and keeps it
        // if the request fails.
        tvOrderHao.setText("订单号：" + getIntent().getStringExtra("orderNum"));
        context = this;
        type = getIntent().getStringExtra("type");
        if (type.equals("2") || type == "2") {
            orderInfo();
        } else {
            infoOrder();
        }
    }

    // 车辆时 的支付成功
    private void orderInfo() {
        new HttpServer(context).carOrderInfo(getIntent().getStringExtra("craId"), new GsonCallBack<CarOrderInfoResp>() {

            @Override
            public void onSuccess(CarOrderInfoResp carOrderInfoResp) {
                if (carOrderInfoResp.getCode() == 200) {
                    tvOrderHao.setText("订单号：" + carOrderInfoResp.getData().getOrder_number());
                    tvPayPrice.setText("￥" + carOrderInfoResp.getData().getPay_price());
                    // The created and paid stamps get three zeros appended as text before
                    // formatting, a thousandfold scale. For example, 1500000000 becomes
                    // 1500000000000. The goods-order branch shows its times as returned, without
                    // this step.
                    tvStartTime.setText(SdfTime.stampToDateType(carOrderInfoResp.getData().getCreate_time() + "000"));
                    tvPhoneTel.setText(carOrderInfoResp.getData().getMobile());
                    tvPayTime.setText(SdfTime.stampToDateType(carOrderInfoResp.getData().getPay_time() + "000"));
                }
            }

            @Override
            public void onFailure(HttpInfo httpInfo) {

            }
        });
    }

    // 商品定单的支付成功
    private void infoOrder() {
        CommOrderInfoReq commOrderInfoReq = new CommOrderInfoReq();
        commOrderInfoReq.setOrder_number(getIntent().getStringExtra("orderNum"));
        commOrderInfoReq.setToken(getToken());
        commOrderInfoReq.setAfter_type("2");
        new HttpServer(this).commOrderInfo(commOrderInfoReq, new GsonCallBack<CommOrderInfoResp>() {

            @Override
            public void onSuccess(CommOrderInfoResp commOrderInfoResp) {
                if (commOrderInfoResp.getCode() == 200) {
                    tvOrderHao.setText("订单号：" + commOrderInfoResp.getData().getOrder_number());
                    tvStartTime.setText(commOrderInfoResp.getData().getCreate_time());
                    tvPayTime.setText(commOrderInfoResp.getData().getPay_time());
                    tvPayPrice.setText("￥" + commOrderInfoResp.getData().getPay_price());
                    tvPhoneTel.setText(commOrderInfoResp.getData().getOrder_mobile());
                }
            }

            @Override
            public void onFailure(HttpInfo httpInfo) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields of this activity from its content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 返回键回到首页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted. It opens MainActivity with index 4, calls
        // closeAllactivity, and returns false without passing the key to super. Every other key
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("index", 4);
            startActivity(intent);
            closeAllactivity();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
