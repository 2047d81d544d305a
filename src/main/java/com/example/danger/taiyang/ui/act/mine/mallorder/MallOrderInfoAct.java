/*
 * Shows one mall order's details and one or two action buttons whose text, visibility and click
 * effect depend on the integer "type" extra and on the delivery mode. init reads the launch
 * extras, sets the delivery label, lays out the buttons through setView and then calls infoOrder.
 * When the server answers with code 200, infoOrder fills the labels and the product list and
 * stores the ids and price that the click handlers send later. onViewClicked switches on the same
 * type code: some branches open another screen, and others send a request (cancel order, confirm
 * receipt, cancel after-sale) that closes this screen when the server answers with code 200.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.ui.act.car.PayTypeAct;
import com.example.danger.taiyang.ui.act.mine.AddTuihuoAct;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.ApplyCancelReq;
import com.veltalor.network.request.CancelCommOrederReq;
import com.veltalor.network.request.CommOrderInfoReq;
import com.veltalor.network.request.SureAcceptReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.CommOrderInfoResp;

import java.util.ArrayList;
import java.util.List;

/**
 * The button layout and the click branches both switch on the field type, so a new type code needs
 * matching cases in setView and in onViewClicked.
 */
public class MallOrderInfoAct extends BaseActivity {

    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.tv_order_type)
    TextView tvOrderType;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_name)
    TextView tvOrderName;
    @Bind(R.id.tv_wuliu_time)
    TextView tvWuliuTime;
    @Bind(R.id.tv_name_address)
    TextView tvNameAddress;
    @Bind(R.id.tv_xxaddress)
    TextView tvXxaddress;
    @Bind(R.id.tv_sum_price)
    TextView tvSumPrice;
    @Bind(R.id.tv_yh_price)
    TextView tvYhPrice;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.tv_ordernum)
    TextView tvOrdernum;
    @Bind(R.id.recycview_order)
    RecyclerView recycviewOrder;
    @Bind(R.id.rl_pay_time)
    RelativeLayout rlPayTime;
    @Bind(R.id.tv_type)
    TextView tvType;
    /**
     * Order-state code from the "type" extra, default 0. Set once in init and read by both setView
     * and onViewClicked.
     */
    private int type;
    private Context context;
    /**
     * Pay amount from the detail response, passed to the payment screen. It stays null until
     * infoOrder succeeds, and so do order_id, product_id, buyafter_id and order_listid.
     */
    private String price;
    private String order_id;
    private String orderNum;
    private String product_id;
    /**
     * Sent as after_type in the detail request. It comes from the "afterType" extra and defaults
     * to 2.
     */
    private int afterType;
    private String buyafter_id;
    /**
     * Delivery mode from the "sendtype" extra: 1 means in-store use, and any other value,
     * including the default 2, is treated as express.
     */
    private int sendType;
    /**
     * Filled from the same response id as order_id. It is passed to cancelApply and to
     * AddTuihuoAct.
     */
    private String order_listid;

    /**
     * The adapter is built on this same list object, so infoOrder clears and refills it rather
     * than replacing it.
     */
    private List<CommOrderInfoResp.DataBean.ProductListBean> productListBeans=new ArrayList<>();
    private CommonAdapter<CommOrderInfoResp.DataBean.ProductListBean> adapter;

    /**
     * The delivery label and the button layout are set from the extras alone, before the network
     * result arrives. The status label set here can later be replaced by the server's status
     * message.
     */
    @Override
    protected void init() {
        setBackTv("订单详情");
        context = this;
        type = getIntent().getIntExtra("type", 0);
        afterType = getIntent().getIntExtra("afterType", 2);
        orderNum = getIntent().getStringExtra("orderNum");

        recycviewOrder.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside the page's scrolling layout, so its own nested scrolling is turned
        // off.
        recycviewOrder.setNestedScrollingEnabled(false);
         sendType = getIntent().getIntExtra("sendtype", 2);
        //1:到店  2：快递
        if (sendType == 1) {
            tvType.setText("到店使用");
        } else {
            tvType.setText("快递寄送");
        }
        // setView must run before infoOrder, because on success infoOrder overwrites tvOrderType
        // with the server's status text.
        setView();
        infoOrder();
    }

    /**
     * Sets the status label, the status icon, and the text and visibility of tv1 and tv2 for each
     * type code. Codes 10 and above 11 match no case, so the buttons keep the layout's defaults.
     */
    private void setView() {
        switch (type) {
            // Unpaid state: only the pay-time row is hidden, and the buttons keep their layout
            // text. On click, tv_1 cancels the order and tv_2 opens payment.
            case 0:
                rlPayTime.setVisibility(View.GONE);

                break;
            case 1:
                tvOrderType.setText("待发货");
                llType.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.mipmap.icon_dfh);
                tv1.setVisibility(View.VISIBLE);
                tv1.setText("申请退款");
                tv2.setText("提醒发货");
                break;
            case 2:
                tvOrderType.setText("待收货");
                llType.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.mipmap.icon_dsh);
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv1.setText("查看物流");
                tv2.setText("确认收货");
                break;
            case 3:
                // For in-store orders tv2 is hidden and tv1 offers a review. For express orders
                // tv1 offers a review and tv2 offers after-sale service.
                tvOrderType.setText("待使用");
                llType.setVisibility(View.GONE);
                ivType.setImageResource(R.mipmap.icon_dsy);
                //1:到店  2：快递
                if (sendType == 1) {
                    tv1.setText("立即评价");
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.GONE);
                } else {
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setText("申请售后");

                    tv1.setText("立即评价");

                }
                break;
            case 4:
                tvOrderType.setText("待评价");
                llType.setVisibility(View.GONE);
                ivType.setImageResource(R.mipmap.icon_dpj);
                // The first sendType check only makes the buttons INVISIBLE; the check after it
                // changes that to GONE. In both modes the label ends as "已退款" ("refunded"),
                // whatever was set before.
                tv1.setVisibility(View.INVISIBLE);

                //1:到店  2：快递
                if (sendType == 1) {
                    tv1.setVisibility(View.INVISIBLE);
                    tv2.setVisibility(View.INVISIBLE);

                }
                //1:到店  2：快递
                if (sendType == 1) {
                    tvOrderType.setText("已退款");
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                    tv2.setText("立即评价");
                } else {
                    tvOrderType.setText("已退款");
                    tv1.setText("申请售后");
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setText("立即评价");
                    // Express orders show both buttons only when the "tag" extra equals 1. A
                    // missing extra reads as 0, which hides both.
                    if (getIntent().getIntExtra("tag", 0) == 1) {
                        tv1.setVisibility(View.VISIBLE);
                        tv2.setVisibility(View.VISIBLE);
                    } else {
                        tv1.setVisibility(View.GONE);
                        tv2.setVisibility(View.GONE);
                    }
                }
                break;
            case 5:

                //1:到店  2：快递
                if (sendType == 1) {
                    // Type 5 offers only tv2 (after-sale) and only for express orders.
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                } else {
                    tv2.setText("申请售后");
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.VISIBLE);
                }

                break;
            case 6:
                tvOrderType.setText("待使用");
                llType.setVisibility(View.GONE);
                ivType.setImageResource(R.mipmap.icon_dsy);
                tv2.setText("申请退款");
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
                break;
            case 7:

                tv2.setText("申请退款");
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
                break;
            case 8:
                // Types 8 and 9 hide tv1 and relabel tv2 without changing its visibility, so tv2
                // shows as the layout defines it.
                tv1.setVisibility(View.GONE);
                tv2.setText("取消售后");
                break;
            case 9:
                tv1.setVisibility(View.GONE);
                tv2.setText("填写信息");
                break;
            // Type 11 hides both buttons, and onViewClicked has no case for it.
            case 11:
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Loads the order detail for orderNum. With code 200 the response fills the labels and the
     * product list and sets the ids and price used by later clicks. Any other code, or a failure,
     * leaves the screen and those fields unchanged.
     */
    private void infoOrder() {
        CommOrderInfoReq req = new CommOrderInfoReq();
        req.setOrder_number(orderNum);
        req.setToken(getToken());
        // The server takes after_type as a string, so the int is concatenated with "" (2 becomes
        // "2").
        req.setAfter_type(afterType + "");
        // Only the after-sale variant (afterType 1) sends order_listid, and it sends the fixed
        // value "1".
        if (afterType==1){
            req.setOrder_listid("1");
        }
        new HttpServer(context).commOrderInfo(req, new GsonCallBack<CommOrderInfoResp>() {
            @Override
            public void onSuccess(CommOrderInfoResp resp) {
                if (resp.getCode()==200){
                    price=resp.getData().getPay_price();
                    order_id=resp.getData().getId()+"";
                    product_id=resp.getData().getProduct_type()+"";
                    buyafter_id=resp.getData().getBuyafter_id();
                    // order_listid and order_id both take the response id. For example, id 57
                    // becomes "57" in both fields.
                    order_listid=resp.getData().getId()+"";
                    // The server's status text replaces the label that setView chose from the type
                    // code.
                    tvOrderType.setText(resp.getData().getStatus_info().getMsg());
                    tvOrderNum.setText("订单号："+resp.getData().getOrder_number());
                    tvOrdernum.setText(resp.getData().getOrder_number());
                    tvOrderTime.setText(resp.getData().getCreate_time());
                    tvPayTime.setText(resp.getData().getPay_time());
                    tvSumPrice.setText("￥"+resp.getData().getTotal_price());
                    tvYhPrice.setText("-￥"+resp.getData().getCoupon_price()+"");
                    tvPrice.setText("￥"+resp.getData().getPay_price());
                    tvNameAddress.setText(resp.getData().getOrder_user()+"    "+resp.getData().getOrder_mobile());
                    tvXxaddress.setText(resp.getData().getAddress());

                    // Clearing first keeps a repeated call from showing the products twice.
                    productListBeans.clear();

                    productListBeans.addAll(resp.getData().getProduct_list());

                    // A new adapter is built and attached each time, bound to productListBeans.
                    // Each row shows image, title, brief, unit price as "￥" plus the value, and
                    // quantity as "x" plus the count.
                    adapter=new CommonAdapter<CommOrderInfoResp.DataBean.ProductListBean>(context, R.layout.item_order_mall_list, productListBeans) {
                        @Override
                        protected void convert(ViewHolder holder, CommOrderInfoResp.DataBean.ProductListBean item, int position) {
                            ImageView imageView=holder.getView(R.id.iv_order_pic);
                            PictureUtil.loadImage(item.getImgurl(),context,imageView);
                            holder.setText(R.id.tv_order_name,item.getTitle());
                            holder.setText(R.id.tv_order_brief,item.getBrief());
                            holder.setText(R.id.tv_order_price,"￥"+item.getNew_price());
                            holder.setText(R.id.tv_order_num,"x"+item.getNum());
                        }
                    };
                    recycviewOrder.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });

    }

    /**
     * Opens the payment screen with the order number and amount.
     */
    private void goPay(String orderNum, String price) {
        Intent intent = new Intent(context, PayTypeAct.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("price", price);
        // The "type" extra is stored as the String "1", not an int, so the receiving side must
        // read it as a string extra.
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    /**
     * Cancels the order. is_pay is passed through as given; this screen only calls it with "2",
     * from tv_1 on type 0.
     */
    private void cancel(String order_id, String is_pay) {
        CancelCommOrederReq req=new CancelCommOrederReq();
        req.setToken(getToken());
        req.setOrder_id(order_id);
        req.setIs_pay(is_pay);
        new HttpServer(context).cancelCommOrder(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                // With code 200 the screen closes, and the server message is shown as a toast in
                // every success callback, even when the code is not 200.
                if (resp.getCode()==200){
                    finish();
                }
                showToast(resp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }
    /**
     * Confirms receipt for order_id. This reads the token from preferences directly instead of
     * calling getToken().
     */
    private void okOrder(String order_id) {
        SureAcceptReq req=new SureAcceptReq();
        req.setOrder_id(order_id);
        req.setToken(PreferencesHelper.getStringData("token"));
        new HttpServer(context).sureAccept(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {

                if (resp.getCode()==200){
                    finish();
                }
                showToast(resp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });

    }


    /**
     * Cancels an after-sale request. It is called with order_listid and buyafter_id from the
     * detail response, and closes the screen with code 200.
     */
    private void cancelApply(String order_id,String buyafter_id) {
        ApplyCancelReq req=new ApplyCancelReq();
        req.setToken(PreferencesHelper.getStringData("token"));
        req.setOrder_id(order_id);
        req.setBuyafter_id(buyafter_id);
        new HttpServer(context).cancelApply(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                if (resp.getCode()==200){
                    finish();
                }
                showToast(resp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the @Bind views are only usable after this
        // call.
        ButterKnife.bind(this);
    }

    /**
     * Layout resource used for this screen's content.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_info_order_mall;
    }


    /**
     * Both buttons share one handler. Each branch switches on type, so the effect matches the
     * labels that setView chose for that code.
     */
    @OnClick({R.id.tv_1, R.id.tv_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                // tv_1 only handles types 0 to 4. For other codes a click does nothing.
                switch (type) {
                    case 0:
                        // "2" is the is_pay value sent when cancelling from the unpaid state.
                        cancel(order_id,"2");

                        break;
                    case 1:
                        //退款

                        Intent intent=new Intent(context,RequestRefundAct.class);
                        intent.putExtra("orderNumber",orderNum);
                        // Refund request for an order waiting to ship; no "type" extra is added
                        // here.
                        startActivity(intent);

                        break;
                    case 2:
                        //跳转物流页面
                        Intent intent1=new Intent(context,ViewLogisticeAct.class);
                        // The logistics screen gets the response id under "id", not the order
                        // number.
                        intent1.putExtra("id",order_id);
                        startActivity(intent1);

                        break;
                    case 3:
                        //评价
                        Intent intent4=new Intent(context,EvaluationAct.class);
                        intent4.putExtra("orderNum",orderNum);
                        intent4.putExtra("orderId",order_id);
                        intent4.putExtra("productId",product_id);
                        startActivity(intent4);

                        break;
                    case 4:
                        //申请售后，到店订单无操作
                        if (sendType!=1){
                            // The refund screen opened with type 1 serves after-sale requests.
                            // In-store orders skip it, matching the hidden button in setView.
                            Intent intent5=new Intent(context,RequestRefundAct.class);
                            intent5.putExtra("orderNumber",orderNum);
                            intent5.putExtra("type",1);
                            startActivity(intent5);
                        }
                        break;
                }
                break;
            case R.id.tv_2:
                // tv_2 handles types 0 to 9. Type 11 hides it, and other codes do nothing.
                switch (type) {
                    case 0:
                        // price is null if the detail request has not yet succeeded.
                        goPay(orderNum,price);
                        break;
                    case 1:
                        //提醒发货
                        showToast("已提醒平台发货");
                        // Only a local toast is shown; no request is sent for this reminder.
                        break;
                    case 2:
                        //确认收货
                        okOrder(order_id);

                        break;
                    case 3:
                        //评价
                        if (sendType==1){
                            // For in-store orders this button opens the review screen; express
                            // orders get the after-sale refund screen instead, as labelled in
                            // setView.
                            Intent intent3;
                             intent3 = new Intent(context, EvaluationAct.class);
                            intent3.putExtra("orderNum",orderNum);
                            intent3.putExtra("orderId", order_id);
                            intent3.putExtra("productId",product_id);

                            startActivity(intent3);
                        }else {
                        //退款

                        Intent intent2=new Intent(context,RequestRefundAct.class);
                        intent2.putExtra("orderNumber",orderNum);
                            intent2.putExtra("type",1);
                        startActivity(intent2);

                        }

                        break;
                    case 4:

                        // Both delivery modes open the review screen with the same three extras.
                        if (sendType==1){
                            Intent intent3 = new Intent(context, EvaluationAct.class);
                            intent3.putExtra("orderId", order_id);
                            intent3.putExtra("productId",product_id);
                            intent3.putExtra("orderNum",orderNum);
                            startActivity(intent3);

                        }else {
                            Intent intent3 = new Intent(context, EvaluationAct.class);

                            intent3.putExtra("orderId", order_id);
                            intent3.putExtra("productId",product_id);
                            intent3.putExtra("orderNum",orderNum);
                            startActivity(intent3);

                        }
                        break;
                    case 5:
                        // Type 5 reaches this only for express orders, since setView hides tv2 for
                        // in-store ones.
                        Intent intent6 = new Intent(context, RequestRefundAct.class);
                        intent6.putExtra("orderNumber",orderNum);
                        intent6.putExtra("type",1);

                        startActivity(intent6);
                        break;
                    case 6:
                        Intent intent5=new Intent(context,RequestRefundAct.class);
                        intent5.putExtra("orderNumber",orderNum);
                        startActivity(intent5);

                        break;
                    case 7:
                          // Reuses the intent5 variable declared in case 6, which is legal because
                          // switch cases share one scope.
                          intent5=new Intent(context,RequestRefundAct.class);
                        intent5.putExtra("orderNumber",orderNum);
                        startActivity(intent5);
                        break;
                    case 8:
                        // Sends the list id and after-sale id stored by infoOrder.
                        cancelApply(order_listid,buyafter_id);
                        break;
                    case 9:
                        Intent intent7=new Intent(context,AddTuihuoAct.class);
                        // The extra keys "bid", "listid" and "ordeNum" must match what
                        // AddTuihuoAct reads.
                        intent7.putExtra("bid",buyafter_id);
                        intent7.putExtra("listid", order_listid);
                        intent7.putExtra("ordeNum",orderNum);
                        startActivity(intent7);
                        break;
                }
                break;
        }
    }


}
