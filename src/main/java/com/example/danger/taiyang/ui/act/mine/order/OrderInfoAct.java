/*
 * Shows one new-car order and offers the actions its state allows. init reads the "orderId" extra
 * and calls orderInfo. On a code-200 reply, orderInfo fills every view and stores the status, pay
 * price and order number in fields. onViewClicked reads those fields to choose its action: tv_1
 * deletes the order through delOrder. tv_2 either opens payment through goPay or opens
 * NewCarStatusAct for the same order id.
 */
package com.example.danger.taiyang.ui.act.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.ui.act.car.PayTypeAct;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.SdfTime;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.DelCarOrderReq;
import com.veltalor.network.respons.CarOrderInfoResp;
import com.veltalor.network.respons.CodeMsgResp;

/**
 * 订单详情页
 */
public class OrderInfoAct extends BaseActivity {

    @Bind(R.id.iv_pay_type)
    ImageView ivPayType;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.iv_car_pic)
    ImageView ivCarPic;
    @Bind(R.id.tv_car_title)
    TextView tvCarTitle;
    @Bind(R.id.tv_car_brief)
    TextView tvCarBrief;
    @Bind(R.id.tv_brief)
    TextView tvBrief;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_sun_price)
    TextView tvSunPrice;
    @Bind(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;
    @Bind(R.id.tv_caeat_time)
    TextView tvCaeatTime;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.tv_ordernum)
    TextView tvOrdernum;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.rl_pay)
    RelativeLayout rlPay;

    /**
     * Activity reference kept for use inside the anonymous network callbacks.
     */
    private Context context;
    /**
     * orderId comes from the launching intent, while price and orderNum stay null until
     * orderInfo's reply arrives, so goPay before then would forward nulls.
     */
    private String orderId, price, orderNum;
    /**
     * Order status copied from the reply (1, 2 or 3 here); it stays 0 until a reply arrives, and
     * with 0 a tap on tv_2 does nothing.
     */
    private int type;

    @Override
    protected void init() {
        setBackTv("订单详情");
        context = this;
        orderId = getIntent().getStringExtra("orderId");
        orderInfo();
    }

    private void orderInfo() {
        // Reads the same "orderId" extra that init stored in orderId.
        new HttpServer(context).carOrderInfo(getIntent().getStringExtra("orderId"), new GsonCallBack<CarOrderInfoResp>() {
            @Override
            public void onSuccess(CarOrderInfoResp bean) {
                if (bean.getCode() == 200) {
                    // Stored so onViewClicked can pick tv_2's action without asking the server
                    // again.
                    type = bean.getData().getStatus_info().getOrderStatus();

                    price = bean.getData().getPay_price();
                    orderNum = bean.getData().getOrder_number();

                    // Status 1 hides the payment-time row and offers cancel or continue payment; 2
                    // and 3 show the payment time and a 新车状态 button, with 2 hiding tv1 and 3
                    // relabelling it 删除. Any other status leaves these views as the layout defines
                    // them.
                    switch (bean.getData().getStatus_info().getOrderStatus()) {
                        case 1:
                            ivPayType.setImageResource(R.mipmap.icon_dzf);
                            rlPay.setVisibility(View.GONE);
                            tv1.setText("取消订单");
                            tv2.setText("继续支付");
                            break;
                        case 2:
                            ivPayType.setImageResource(R.mipmap.icon_yfk);
                            rlPay.setVisibility(View.VISIBLE);
                            tv1.setVisibility(View.INVISIBLE);
                            tv2.setText("新车状态");
                            // pay_time is in seconds, and the appended "000" turns it into
                            // milliseconds for SdfTime.
                            tvPayTime.setText(SdfTime.stampToDateType(bean.getData().getPay_time() + "000"));
                            break;
                        case 3:
                            ivPayType.setImageResource(R.mipmap.icon_yfk);
                            rlPay.setVisibility(View.VISIBLE);
                            tv1.setText("删除");
                            tv2.setText("新车状态");
                            tvPayTime.setText(SdfTime.stampToDateType(bean.getData().getPay_time() + "000"));
                            break;
                    }

                    tvPayType.setText(bean.getData().getStatus_info().getMsg());
                    tvOrderNum.setText("订单号：" + bean.getData().getOrder_number());

                    PictureUtil.loadImage(bean.getData().getProduct().getImgurl(), context, ivCarPic);
                    tvCarTitle.setText(bean.getData().getProduct().getTitle());

                    // A plan_id of 0 marks a full-price purchase, so 全款 is appended to the order
                    // brief, for example "白色全款".
                    if (bean.getData().getPlan_id() == 0) {
                        tvCarBrief.setText(bean.getData().getBrief()+"全款");
                    } else {
                        tvCarBrief.setText(bean.getData().getBrief());
                    }

                    tvBrief.setText(bean.getData().getProduct().getBrief());
                    // Both this line and the next show total_price; only the coupon and pay lines
                    // use other amounts.
                    tvTotalPrice.setText("￥" + bean.getData().getTotal_price());
                    tvSunPrice.setText("￥" + bean.getData().getTotal_price());
                    tvCouponPrice.setText("-￥" + bean.getData().getCoupon_price());
                    tvPayPrice.setText("￥" + bean.getData().getPay_price());
                    // create_time gets the same seconds-to-milliseconds suffix as pay_time.
                    tvCaeatTime.setText(SdfTime.stampToDateType(bean.getData().getCreate_time() + "000"));
                    tvPhone.setText(bean.getData().getMobile());
                    tvOrdernum.setText(bean.getData().getOrder_number());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Opens the payment screen with the order id under "carId" and the number and price from the
     * last reply; the "type" value "2" is passed as a string.
     */
    private void goPay(String orderNum, String price) {
        Intent intent = new Intent(context, PayTypeAct.class);
        intent.putExtra("carId", orderId);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("price", price);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    /**
     * Sends the stored login token with the order id, so the request carries whatever token
     * PreferencesHelper holds under "token".
     */
    private void delOrder(String order_id) {
        DelCarOrderReq delCarOrderReq = new DelCarOrderReq();
        delCarOrderReq.setToken(PreferencesHelper.getStringData("token"));
        delCarOrderReq.setOrder_id(order_id);

        new HttpServer(context).delCarOrder(delCarOrderReq, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp bean) {
                // Only code 200 closes the screen, but the server's message is shown either way.
                if (bean.getCode() == 200) {
                    finish();
                }
                showToast(bean.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_info_order;
    }

    /**
     * The two ids here match the listeners that the binder attaches to tv_1 and tv_2.
     */
    @OnClick({R.id.tv_1, R.id.tv_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                // tv_1 always deletes, whatever its label says for the current status.
                delOrder(orderId);
                break;
            case R.id.tv_2:
                // Status 1 opens payment; status 2 or 3 opens the trace screen, passing orderId
                // under the "id" key NewCarStatusAct reads.
                switch (type) {
                    case 1:
                        goPay(orderNum, price);
                        break;
                    case 3:
                    case 2:
                        Intent intent = new Intent(context, NewCarStatusAct.class);
                        intent.putExtra("id",orderId);
                        startActivity(intent);
                        break;
                }
                break;
        }
    }
}
