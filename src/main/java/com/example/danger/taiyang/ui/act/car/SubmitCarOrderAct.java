/*
 * Order confirmation screen for a new-car deposit. On start it reads the car id, plan and colour
 * labels from the launching intent, then loads the car's detail to show its image, title and
 * deposit, which becomes the price. Tapping the coupon row opens a dialog listing coupons for that
 * price, and picking one recomputes the shown total and remembers the coupon id. Tapping pay sends
 * the order with the phone number, plan, spec and coupon id, and on success opens the payment
 * screen with the returned order data. The coupon list can only open after the detail has arrived,
 * because it needs the price.
 */
package com.example.danger.taiyang.ui.act.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.view.DlgCoupon;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CarInfoReq;
import com.veltalor.network.request.CarXiaDanReq;
import com.veltalor.network.request.TokenPriceReq;
import com.veltalor.network.respons.CarInfoResp;
import com.veltalor.network.respons.CarXiaDanResp;
import com.veltalor.network.respons.MyCouponResp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 新车提交订单
 */
public class SubmitCarOrderAct extends BaseActivity implements DlgCoupon.OnClick {

    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_plan)
    TextView tvPlan;
    @Bind(R.id.tv_color)
    TextView tvColor;
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.tv_sum_price)
    TextView tvSumPrice;
    private Context context;
    private String carId;
    /**
     * Deposit amount as text from the server. It is null until carInfo succeeds and is the base
     * for every coupon total.
     */
    private String price;
    /**
     * Stays null when no coupon was picked and is passed unchanged to the order request.
     */
    private String couponId;
    private DlgCoupon dlgCoupon;
    private RecyclerView rvCoupon;
    private List<MyCouponResp.DataBean> dataBeans = new ArrayList<>();
    private CommonAdapter<MyCouponResp.DataBean> adapterCoupon;

    @Override
    protected int getLayoutId() {
        return R.layout.act_order_submit_car;
    }

    @Override
    protected void init() {
        setBackTv("提交订单");
        context = this;
        // Intent extras: "id" is the product id, and "plan" and "c" are display labels only.
        // "plan_id" and "spec_id" are read later, when the order is sent.
        carId = getIntent().getStringExtra("id");
        tvPlan.setText("方案：" + getIntent().getStringExtra("plan"));
        tvColor.setText("颜色：" + getIntent().getStringExtra("c"));
        dlgCoupon = new DlgCoupon(this, this);
        carInfo();
    }

    private void carInfo() {
        CarInfoReq req = new CarInfoReq();
        req.setProduct_id(carId);
        req.setToken(getToken());
        new HttpServer(context).getCarInfo(req, new GsonCallBack<CarInfoResp>() {
            @Override
            public void onSuccess(CarInfoResp resp) {
                if (resp.getCode() == 200) {
                    // Only the first image is shown; an empty image list leaves the picture view
                    // as it was.
                    if (resp.getData().getImgarr().size() > 0) {
                        PictureUtil.loadImage(resp.getData().getImgarr().get(0).getImgurl(), context, ivPic);
                    }
                    tvTitle.setText(resp.getData().getTitle() + "  " + resp.getData().getBrief());
                    // FrontMoney serves both as the deposit label and as the starting total before
                    // any coupon.
                    price = resp.getData().getFrontMoney();
                    tvDeposit.setText("定金" + price + "元");
                    tvSumPrice.setText("￥" + price);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    private void couponList() {
        // Without a loaded price there is nothing to price coupons against, so the tap does
        // nothing.
        if (price == null) return;
        // Each tap reopens the dialog and fetches the list again, replacing dataBeans and building
        // a fresh adapter.
        dlgCoupon.show();
        rvCoupon = dlgCoupon.findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        TokenPriceReq req = new TokenPriceReq();
        req.setToken(getToken());
        // The deposit is sent with the token as the price for which coupons are requested.
        req.setPrice(price);
        new HttpServer(context).getCarCouponList(req, new GsonCallBack<MyCouponResp>() {
            @Override
            public void onSuccess(MyCouponResp resp) {
                if (resp.getCode() == 200) {
                    if (resp.getData().size() > 0) {
                        dataBeans.clear();
                        dataBeans.addAll(resp.getData());
                        adapterCoupon = new CommonAdapter<MyCouponResp.DataBean>(context, R.layout.item_coipona_list, dataBeans) {
                            @Override
                            protected void convert(ViewHolder holder, MyCouponResp.DataBean bean, int i) {
                                // Type 2 is a discount rate: val 0.8 gives (int) 8.0 = 8, shown as
                                // 8折. Other types show val as a money amount.
                                if (Integer.parseInt(bean.getType()) == 2) {
                                    holder.setText(R.id.tv_coupon_price, (int) (Double.valueOf(bean.getVal()) * 10) + "折");
                                } else {
                                    holder.setText(R.id.tv_coupon_price, "" + bean.getVal());
                                }
                                holder.setText(R.id.tv_coupon_manjian, "满￥" + bean.getManzu() + "使用");
                                holder.setText(R.id.tv_coupon_type, "【" + bean.getTitle() + "】");
                                holder.setText(R.id.tv_coupon_time, bean.getUse_time());
                                holder.setText(R.id.tv_coupon_title, bean.getType_title());
                            }
                        };
                        rvCoupon.setAdapter(adapterCoupon);
                        adapterCoupon.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // Indexes the same dataBeans list the adapter displays, so the
                                // position maps straight to the tapped coupon.
                                MyCouponResp.DataBean bean = dataBeans.get(position);
                                BigDecimal sum;
                                // The total is recomputed from the original price each time, so a
                                // newly picked coupon replaces the previous one rather than
                                // stacking on it. Example: price 5000 with a type 2 coupon of 0.9
                                // gives 4500; with a coupon of val 200 it gives 4800.
                                if (Integer.parseInt(bean.getType()) == 2) {
                                    sum = new BigDecimal(price).multiply(new BigDecimal(bean.getVal()));
                                } else {
                                    sum = new BigDecimal(price).subtract(new BigDecimal(bean.getVal()));
                                }
                                // Scale 2 with RoundingMode.UP rounds away from zero: 1999.5 ×
                                // 0.85 = 1699.575 becomes 1699.58, and 4800 becomes 4800.00.
                                tvSumPrice.setText("￥" + sum.setScale(2, RoundingMode.UP));
                                tvCoupon.setText(bean.getTitle());
                                couponId = "" + bean.getCoupon_id();
                                dlgCoupon.dismiss();
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                    } else {
                        // With an empty list, the dialog that was just shown is closed again and
                        // the user is told no coupon is available.
                        showToast("暂无可用的优惠券");
                        dlgCoupon.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    private void subOrder() {
        // An empty phone field stops the order; no format check is done here.
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("请输入手机号码");
            return;
        }
        final String phone = etPhone.getText().toString();
        CarXiaDanReq req = new CarXiaDanReq();
        req.setToken(getToken());
        req.setProduct_id(carId);
        // Plan and spec ids come from the launching intent, not from the detail response.
        req.setPlan_id(getIntent().getStringExtra("plan_id"));
        req.setSpec_id(getIntent().getStringExtra("spec_id"));
        req.setMobile(phone);
        req.setCoupon_id(couponId);
        new HttpServer(context).carXiaDan(req, new GsonCallBack<CarXiaDanResp>() {
            @Override
            public void onSuccess(CarXiaDanResp resp) {
                if (resp.getCode() == 200) {
                    // The payment screen receives the order number, the server's pay price, type
                    // "2", the returned order id as carId, the phone and the creation time.
                    Intent intent = new Intent(context, PayTypeAct.class);
                    intent.putExtra("orderNum", resp.getData().getOrder_number());
                    intent.putExtra("price", resp.getData().getPay_price());
                    intent.putExtra("type", "2");
                    intent.putExtra("carId", resp.getData().getId() + "");
                    intent.putExtra("phone", phone);
                    intent.putExtra("startime", resp.getData().getCreate_time());
                    startActivity(intent);
                } else {
                    showToast(resp.getMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                showToast(getString(R.string.network_error));
            }
        });
    }

    /**
     * ButterKnife routes both clickable views here, and the switch picks either coupon listing or
     * order submission.
     */
    @OnClick({R.id.tv_coupon, R.id.btn_go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_coupon:
                couponList();
                break;
            case R.id.btn_go_pay:
                subOrder();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onCouPon(String coupon) {

    }
}
