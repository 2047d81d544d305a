/*
 * Shows a car product's detail page and handles the actions on it. init() sets up the list layouts
 * and the WX API, then starts carInfo() and getUserInfo(). The carInfo() callback fills the texts,
 * banner, lists and color dialog from the response, and stores carId, is_collect and attentId for
 * later actions. Clicks go through onViewClicked() to the coupon, booking, share, color and follow
 * dialogs or requests, and the dialogs report back through onOk(), onYY(), onShare() and
 * onCouPon(). The plan and color chosen in onOk() stay in fields until submit opens
 * SubmitCarOrderAct with them.
 */
package com.example.danger.taiyang.ui.act.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.event.WXShareEvent;
import com.example.danger.taiyang.ui.LoginAct;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.view.DlgCoupon;
import com.example.danger.taiyang.view.DlgSeleCarColor;
import com.example.danger.taiyang.view.DlgYuYue;
import com.example.danger.taiyang.view.Dlg_Shear;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CarInfoReq;
import com.veltalor.network.request.CollectReq;
import com.veltalor.network.request.DelCollectReq;
import com.veltalor.network.request.GetCouponReq;
import com.veltalor.network.request.TokenReq;
import com.veltalor.network.respons.CarInfoResp;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.UserInfoResp;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zzhoujay.richtext.RichText;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for all four dialogs it creates, passing itself as the callback target to
 * each constructor.
 */
public class NewCarInfoAct extends BaseActivity implements DlgSeleCarColor.OnClick, DlgCoupon.OnClick, DlgYuYue.OnClick, Dlg_Shear.OnClick {


    @Bind(R.id.tv_gengduo)
    TextView tvGengduo;
    @Bind(R.id.opt_color)
    RelativeLayout optColor;
    @Bind(R.id.share)
    LinearLayout share;
    @Bind(R.id.attention)
    LinearLayout attention;
    @Bind(R.id.btn_sub)
    Button btnSub;
    @Bind(R.id.btn_yy)
    Button btnYy;
    @Bind(R.id.get_coupon)
    RelativeLayout getCoupon;
    private DlgCoupon dlgCoupon;
    private DlgSeleCarColor dlgSeleCarColor;
    private Dlg_Shear dlgShear;
    /**
     * Always set to this activity, so callbacks and adapters inside anonymous classes can use it
     * instead of NewCarInfoAct.this.
     */
    private Context context;
    private RecyclerView rvCoupon;
    private CommonAdapter<CarInfoResp.DataPojoX.CouponListPojo.DataPojo> adapterCoupon;
    /**
     * Refilled by each successful carInfo() response and shown by CouponList(); when it is empty
     * the coupon dialog is not opened.
     */
    private List<CarInfoResp.DataPojoX.CouponListPojo.DataPojo> couponList = new ArrayList<>();
    private DlgYuYue dlgYuYue;
    private List<CarInfoResp.DataPojoX.PlanPojo> planBeans = new ArrayList<>();
    private CommonAdapter<CarInfoResp.DataPojoX.PlanPojo> adapter;
    private CommonAdapter<CarInfoResp.DataPojoX.ConfigPojo> adapterConfig;
    private List<CarInfoResp.DataPojoX.ConfigPojo> configBeans = new ArrayList<>();
    private String selectedColor;
    /**
     * Product id from the last carInfo() response, kept as a string. It is used for follow
     * requests and passed to the order screen, and it is null until the first response arrives.
     */
    private String carId;
    /**
     * 0 means not followed and any other value means followed. It is set only from the carInfo()
     * response and decides whether the follow button calls collect() or delCollect().
     */
    private int is_collect = 0;
    /**
     * Follow record id from the last carInfo() response, needed by delCollect(); collect()
     * requests carInfo() again so this field is filled after a new follow.
     */
    private String attentId;
    private IWXAPI api;
    /**
     * 1 when the color dialog was opened from the submit button and 0 when it was opened from the
     * color row; onOk() only goes on to the order screen when it is 1. It keeps its last value
     * until one of those buttons sets it again.
     */
    private int tag = 0;
    /**
     * Color id from onOk(). It stays null until a nonzero color id is picked, and submit reopens
     * the color dialog while this or plan_id is null or empty.
     */
    private String spec_id;
    private String plan;
    private String plan_id;
    private List<CarInfoResp.DataPojoX.ShowPojo> showPojos=new ArrayList<>();
    private CommonAdapter<CarInfoResp.DataPojoX.ShowPojo> showPojoCommonAdapter;
    /**
     * Service phone from the user info response. It is null until that request succeeds, so every
     * reader substitutes an empty string.
     */
    private String kefuPhone;

    /**
     * Creates the coupon, booking and share dialogs before the requests start, so clicks can use
     * them at once. The color dialog is built later in carInfo() because its constructor takes the
     * response.
     */
    @Override
    protected void init() {
        this.setToolBarVisible(false);
        context = this;
        RichText.initCacheDir(this);
        dlgCoupon = new DlgCoupon(this, this);
        dlgYuYue = new DlgYuYue(this, this);
        dlgShear = new Dlg_Shear(this, this);
        rvConfig.setLayoutManager(new LinearLayoutManager(this));
        rvPlan.setLayoutManager(new LinearLayoutManager(this));
        rvShow.setLayoutManager(new LinearLayoutManager(context));
        // The same app id string goes to the factory and to registerApp; share requests in
        // onShare() are sent through this api.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        carInfo();
        getUserInfo();
    }

    /**
     * Fetches the user profile only to read the service phone; a non-200 code or a failure leaves
     * kefuPhone unchanged.
     */
    private void getUserInfo() {
        TokenReq tokenReq = new TokenReq();
        tokenReq.setToken(getToken());
        new HttpServer(context).getUserInfo(tokenReq, new GsonCallBack<UserInfoResp>() {
            @Override
            public void onSuccess(UserInfoResp userInfoResp) {
                if (userInfoResp.getCode()==200)
                {
                    kefuPhone = userInfoResp.getData().getKf_mobile();
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Requests the product named by the "id" intent extra with the current token. On code 200 it
     * rebuilds the whole page from the response; other codes and failures change nothing. It runs
     * again after follow and unfollow so that is_collect and attentId match the server.
     */
    private void carInfo() {
        CarInfoReq carInfoReq = new CarInfoReq();
        carInfoReq.setProduct_id(getIntent().getStringExtra("id"));
        carInfoReq.setToken(getToken());
        new HttpServer(context).getCarInfo(carInfoReq, new GsonCallBack<CarInfoResp>() {
            @Override
            public void onSuccess(final CarInfoResp respons) {
                if (respons.getCode() == 200) {
                    carId = respons.getData().getId() + "";
                    is_collect = respons.getData().getIsCollect();
                    attentId = respons.getData().getCollectId() + "";
                    // The icon and the label follow is_collect: 0 shows the plain icon with "关注",
                    // and any other value shows the other icon with "已关注".
                    if (is_collect == 0) {
                        ivAttention.setImageResource(R.mipmap.icon_guanzhu);
                        tvCollect.setText("关注");
                    } else {
                        ivAttention.setImageResource(R.mipmap.icon_wdgz);
                        tvCollect.setText("已关注");
                    }
                    // Rebuilt on each response so its choices match the latest data. It is null
                    // until the first success, which is why the click handlers check it before
                    // show().
                    dlgSeleCarColor = new DlgSeleCarColor(respons, context, NewCarInfoAct.this);//选择颜色对话框
                    setBannr(respons);
                    tvTitle.setText(respons.getData().getTitle() + "  " + respons.getData().getBrief());
                    tvPrice.setText(respons.getData().getPrice() + "万");
                    tvGuidePrice.setText("官方指导价 ￥" + respons.getData().getGuidancePrice() + "万");
                    // setFlags replaces every other paint flag with the strike-through flag alone.
                    tvGuidePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                    tvDeposit.setText("定金" + respons.getData().getFrontMoney() + "元");
                    tvCarTab.setText(respons.getData().getTabTitle());
                    tvBareCarPrice.setText(respons.getData().getPrice() + "万");
                    tvTaxPrice.setText(respons.getData().getPurchaseTax() + "");
                    tvInsurance.setText(respons.getData().getSafePrice());
                    tvAllPrice.setText(respons.getData().getSumPrice() + "万");
                    // Clearing before refilling prevents duplicate rows when carInfo() runs again
                    // after follow or unfollow.
                    planBeans.clear();
                    planBeans.addAll(respons.getData().getPlan());
                    showPojos.clear();
                    showPojos.addAll(respons.getData().getShow());
                    setShow();
                    // A new adapter is made on each response and replaces the previous one in
                    // rvPlan. Each row shows the down payment in 万, the number of periods and the
                    // monthly price.
                    adapter = new CommonAdapter<CarInfoResp.DataPojoX.PlanPojo>(context, R.layout.item_price_plan, planBeans) {
                        @Override
                        protected void convert(ViewHolder holder, CarInfoResp.DataPojoX.PlanPojo dataBean, int i) {
                            holder.setText(R.id.tv_price, dataBean.getDownPayments() + "万");
                            holder.setText(R.id.tv_num, dataBean.getNumber() + "");
                            holder.setText(R.id.tv_yue_price, dataBean.getMonthlyPrice());
                        }
                    };
                    rvPlan.setAdapter(adapter);
                    // The ratio string is parsed, multiplied by 100 and truncated to an int: "0.3"
                    // gives 30.000000000000004, which is cast to 30 and shown as "30%首付". A
                    // non-numeric value throws NumberFormatException here.
                    tvShoufu.setText((int) (Double.valueOf(respons.getData().getFqPercentage()) * 100) + "%首付");
                    couponList.clear();
                    couponList.addAll(respons.getData().getCouponList().getData());
                    System.out.println("size=" + respons.getData().getCouponList().getData().size());
                    // The eight feature flags map in turn to tv1 through tv8: 1 shows "有" and any
                    // other value shows "无".
                    if (respons.getData().getReverView() == 1) {
                        tv1.setText("有");
                    } else {
                        tv1.setText("无");
                    }
                    if (respons.getData().getRadar() == 1) {
                        tv2.setText("有");
                    } else {
                        tv2.setText("无");
                    }

                    if (respons.getData().getCruise() == 1) {
                        tv3.setText("有");
                    } else {
                        tv3.setText("无");
                    }

                    if (respons.getData().getWheel() == 1) {
                        tv4.setText("有");
                    } else {
                        tv4.setText("无");
                    }
                    if (respons.getData().getKeylessStart() == 1) {
                        tv5.setText("有");
                    } else {
                        tv5.setText("无");
                    }
                    if (respons.getData().getPanel() == 1) {
                        tv6.setText("有");
                    } else {
                        tv6.setText("无");
                    }
                    if (respons.getData().getLedDel() == 1) {
                        tv7.setText("有");
                    } else {
                        tv7.setText("无");
                    }
                    if (respons.getData().getSeat() == 1) {
                        tv8.setText("有");
                    } else {
                        tv8.setText("无");
                    }
                    configBeans.clear();
                    configBeans.addAll(respons.getData().getConfig());
                    adapterConfig = new CommonAdapter<CarInfoResp.DataPojoX.ConfigPojo>(context, R.layout.item_config_car, configBeans) {
                        @Override
                        protected void convert(ViewHolder holder, CarInfoResp.DataPojoX.ConfigPojo dataBean, int i) {
                            holder.setText(R.id.tv_title, dataBean.getTitle());
                            holder.setText(R.id.tv_data, dataBean.getValue());
                            // Position -1 is skipped. Only the row whose index equals the config
                            // list size minus one hides the view with id view; with 5 configs,
                            // that is row 4.
                            if (i != -1) {
                                if (i == respons.getData().getConfig().size() - 1) {
                                    holder.setVisible(R.id.view, false);
                                }
                            }
                        }
                    };
                    rvConfig.setAdapter(adapterConfig);
                    // Renders the rich content into tvContent through RichText, bound to context
                    // so that RichText.clear(context) in onDestroy releases it.
                    RichText.from(respons.getData().getContent()).resetSize(true).bind(context).into(tvContent);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Puts a new adapter over showPojos on rvShow, with each row showing a title and a
     * description. It is called from the carInfo() callback after showPojos is refilled.
     */
    private void setShow() {
        showPojoCommonAdapter = new CommonAdapter<CarInfoResp.DataPojoX.ShowPojo>(context, R.layout.item_show, showPojos) {
            @Override
            protected void convert(ViewHolder holder, CarInfoResp.DataPojoX.ShowPojo showModel, int position) {
                holder.setText(R.id.tv1, showModel.getTitle());
                holder.setText(R.id.tv2, showModel.getDesc());
            }
        };
        rvShow.setAdapter(showPojoCommonAdapter);
    }

    /**
     * Passes the image list to the banner. Each page then loads the image url at its position with
     * Glide into the page view, which is cast to ImageView.
     */
    private void setBannr(final CarInfoResp respons) {
        xbanner.setData(respons.getData().getImgarr(), null);
        xbanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                String url = respons.getData().getImgarr().get(position).getImgurl();
                Glide.with(context).load(url).into((ImageView) view);
            }
        });
    }

    /**
     * Opens the coupon dialog only when the last carInfo() response had coupons; otherwise it only
     * shows "暂无优惠券". The adapter is rebuilt from couponList on every open.
     */
    private void CouponList() {
        if (couponList.size() > 0) {

            dlgCoupon.show();
            // The list is looked up on the dialog after show(), and a new layout manager is set on
            // each open because the same dialog object is reused.
            rvCoupon = dlgCoupon.findViewById(R.id.rv_coupon);
            rvCoupon.setLayoutManager(new LinearLayoutManager(this));
            adapterCoupon = new CommonAdapter<CarInfoResp.DataPojoX.CouponListPojo.DataPojo>(context, R.layout.item_get_coupon, couponList) {
                @Override
                protected void convert(ViewHolder holder, final CarInfoResp.DataPojoX.CouponListPojo.DataPojo dataBean, int i) {
                    // Type 2 values are ratios shown as a discount: "0.8" gives 8 and "8折", while
                    // "0.85" gives 8.5, truncated to 8. Every other type shows the raw value.
                    if (dataBean.getType() == 2) {
                        holder.setText(R.id.tv_price, ((int) (Double.valueOf(dataBean.getVal()) * 10)) + "折");
                    } else {
                        holder.setText(R.id.tv_price, dataBean.getVal() + "");
                    }

                    holder.setText(R.id.tv_time, "使用期限 " + dataBean.getUseTime());
                    holder.setText(R.id.tv_title, dataBean.getTitle());
                    holder.setText(R.id.tv_type_title, "【" + dataBean.getTypeTitle() + "】");
                    holder.setOnClickListener(R.id.get_coupon, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Claiming needs a token; a null or empty one sends the user to
                            // LoginAct with a toast instead of making the request.
                            if (getToken() == null || "".equals(getToken())) {
                                goToActivity(LoginAct.class);
                                showToast("请先登录");
                            } else {
                                getCoupon(dataBean.getId() + "");
                            }
                        }
                    });
                }
            };
            rvCoupon.setAdapter(adapterCoupon);
        } else {
            showToast("暂无优惠券");
        }
    }

    /**
     * Claims one coupon by id. The server message is toasted on every success callback, but only
     * code 200 closes the coupon dialog; a failure does nothing.
     */
    private void getCoupon(String c_id) {
        GetCouponReq getCouponReq = new GetCouponReq();
        getCouponReq.setToken(getToken());
        getCouponReq.setCoupon_id(c_id);
        new HttpServer(context).getCoupon(getCouponReq, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp codeMsgResp) {
                showToast(codeMsgResp.getMsg());
                if (codeMsgResp.getCode() == 200) {
                    dlgCoupon.dismiss();
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Follows the product with type "1". On code 200 it switches the icon and label at once and
     * calls carInfo() again, so is_collect and attentId pick up the new record.
     */
    private void collect(String s) {
        CollectReq collectReq = new CollectReq();
        collectReq.setUid(getUid());
        collectReq.setType("1");
        collectReq.setProduct_id(s);
        collectReq.setToken(getToken());
        new HttpServer(context).collectComm(collectReq, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp codeMsgResp) {
                if (codeMsgResp.getCode() == 200) {
                    carInfo();//重新请求一遍carinfo接口
                    ivAttention.setImageResource(R.mipmap.icon_wdgz);
                    tvCollect.setText("已关注");
                }
                showToast(codeMsgResp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Unfollows using attentId from the last carInfo() response. On code 200 it resets the icon
     * and label and fetches again, so is_collect returns to the server's value.
     */
    private void delCollect() {
        DelCollectReq delCollectReq = new DelCollectReq();
        delCollectReq.setCollect_id(attentId);
        delCollectReq.setUid(getUid());
        new HttpServer(context).delCollectComm(delCollectReq, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp codeMsgResp) {
                showToast(codeMsgResp.getMsg());
                if (codeMsgResp.getCode() == 200) {
                    ivAttention.setImageResource(R.mipmap.icon_guanzhu);
                    tvCollect.setText("关注");
                    carInfo();
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * The EventBus registration here is paired with unregister in onDestroy, and it is what lets
     * onEventMainThread receive share events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_info_car_new;
    }

    @Override
    public void onCouPon(String coupon) {

    }

    /**
     * One handler for all the bound clickable views, dispatched by view id.
     */
    @OnClick({R.id.attention,R.id.share, R.id.tv_gengduo, R.id.opt_color, R.id.get_coupon, R.id.btn_yy, R.id.btn_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_coupon:
                CouponList();
                break;
            case R.id.btn_yy:
                dlgYuYue.show();
                // The phone line is set after show() on every open; a null kefuPhone shows an
                // empty number.
                TextView tvPhone = dlgYuYue.findViewById(R.id.tv_phone);
                tvPhone.setText("联系方式："+(kefuPhone == null ? "" : kefuPhone));
                break;
            case R.id.tv_gengduo:
                // Opens the full configuration screen with the same "id" extra this screen
                // received.
                Intent intent = new Intent(context, ConfigurationInfoAct.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
            case R.id.opt_color:
                // tag 0 makes onOk() only store the choice and stay on this screen.
                tag = 0;
                if (dlgSeleCarColor != null) dlgSeleCarColor.show();
                break;
            case R.id.attention:
                if (getToken() == null || "".equals(getToken())) {
                    goToActivity(LoginAct.class);
                    showToast("请先登录");
                } else {
                    // The request is chosen by is_collect from the last carInfo() response, not by
                    // the label currently shown.
                    if (is_collect == 0) {
                        collect(carId);
                    } else {
                        delCollect();
                    }
                }
                break;
            case R.id.share:
                dlgShear.show();
                break;
            case R.id.btn_sub:
                // tag is set before the login check, so it stays 1 even when the user is sent to
                // LoginAct, until the color row sets it back to 0.
                tag = 1;
                if (getToken() == null || "".equals(getToken())) {
                    goToActivity(LoginAct.class);
                    showToast("请先登录");
                } else {
                    // With no plan or color chosen yet, the color dialog opens instead; its onOk()
                    // then goes on to SubmitCarOrderAct because tag is 1.
                    if (plan_id == null || spec_id == null || "".equals(plan_id) || "".equals(spec_id)) {
                        if (dlgSeleCarColor != null) dlgSeleCarColor.show();
                    } else {
                        // The order screen reads the product id, plan id, color id, plan text and
                        // color text from the extras "id", "plan_id", "spec_id", "plan" and "c".
                        Intent intent2 = new Intent(context, SubmitCarOrderAct.class);
                        intent2.putExtra("id", carId);
                        intent2.putExtra("plan_id", plan_id);
                        intent2.putExtra("spec_id", spec_id);
                        intent2.putExtra("plan", plan);
                        intent2.putExtra("c", selectedColor);
                        startActivity(intent2);
                    }
                }

                break;
        }
    }

    //第一个方案id second颜色id
    @Override
    public void onOk(int first, int second, String plan, String color) {
        plan_id = first + "";
        if (second != 0) {
            spec_id = second + "";
        }
        this.plan = plan;
        selectedColor = color;
        // Only when the dialog was opened from submit does this start the order screen, with the
        // same extras as the direct path in onViewClicked().
        if (tag == 1) {
            Intent intent2 = new Intent(context, SubmitCarOrderAct.class);
            intent2.putExtra("id", carId);
            intent2.putExtra("plan_id", plan_id);
            intent2.putExtra("spec_id", spec_id);
            intent2.putExtra("plan", plan);
            intent2.putExtra("c", selectedColor);
            startActivity(intent2);
        }
    }

    //预约
    @Override
    public void onYY() {
        dlgYuYue.dismiss();
        callPhone(kefuPhone == null ? "" : kefuPhone);
    }

    @Override
    protected void onDestroy() {
        // RichText.clear and the EventBus unregister pair with RichText.initCacheDir and bind in
        // init() and the register call in onCreate.
        super.onDestroy();
        RichText.clear(context);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds a webpage message with a fixed link, title and description and an app icon thumbnail
     * scaled to 200x200. It sends the message through api and closes the share dialog. Type 2
     * targets the timeline, type 1 a chat session, and any other type leaves the request's default
     * scene.
     */
    @Override
    public void onShare(int type) {
        //type 2朋友圈 type1 微信好友
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "https://download.example/app";
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);

        mediaMessage.title = "示例应用";
        mediaMessage.description = "示例应用";
        mediaMessage.setThumbImage(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app), 200, 200, true));

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // Joining the prefix with the current millisecond time gives each request its own
        // transaction id.
        req.transaction = buildTransaction("webpageObject");
        req.message = mediaMessage;

        if (type == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        api.sendReq(req);

        dlgShear.dismiss();
    }

    /**
     * A null prefix returns only the current time in milliseconds; any other prefix is followed
     * directly by that time.
     */
    private String buildTransaction(String dateType) {
        return (dateType == null) ? String.valueOf(System.currentTimeMillis()) : dateType + System.currentTimeMillis();
    }

    /**
     * EventBus calls this on the main thread for each posted WXShareEvent while the activity is
     * registered, so showToast runs on the UI thread.
     */
    public void onEventMainThread(WXShareEvent message) {
        showToast("分享成功");
    }


    /**
     * These views are bound by ButterKnife in onCreate. rvPlan, rvConfig and rvShow get their
     * layout managers in init() and their adapters in the carInfo() callback.
     */
    @Bind(R.id.tv_car_tab)
    TextView tvCarTab;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.xbanner)
    XBanner xbanner;
    @Bind(R.id.iv_attention)
    ImageView ivAttention;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.tv_guide_price)
    TextView tvGuidePrice;
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    @Bind(R.id.tv_shoufu)
    TextView tvShoufu;
    @Bind(R.id.tv_bare_car_price)
    TextView tvBareCarPrice;
    @Bind(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @Bind(R.id.tv_tax_price)
    TextView tvTaxPrice;
    @Bind(R.id.tv_insurance)
    TextView tvInsurance;
    @Bind(R.id.tv_all_price)
    TextView tvAllPrice;
    @Bind(R.id.rv_plan)
    RecyclerView rvPlan;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.tv6)
    TextView tv6;
    @Bind(R.id.tv7)
    TextView tv7;
    @Bind(R.id.tv8)
    TextView tv8;
    @Bind(R.id.rv_config)
    RecyclerView rvConfig;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.rv_show)
    RecyclerView rvShow;
    @Bind(R.id.tv_show)
    TextView tvShow;
}
