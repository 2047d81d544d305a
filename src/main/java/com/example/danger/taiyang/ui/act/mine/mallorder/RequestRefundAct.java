/*
 * Lets the user apply for a return or a refund on one product of a mall order. init reads the type
 * and pos extras, picks the title and apply type, then fetches the order's products. The success
 * callback fills the header views from the product at index pos and lists all products. Tapping
 * the reason row fetches reasons into a dialog, and a tap in that dialog sets reasonsId. The OK
 * button then sends the cached ids and the reason, and closes the screen on code 200; until
 * infoOrder succeeds, those ids are still null.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.example.danger.taiyang.view.DlgRvText;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.ApplyAfterReq;
import com.veltalor.network.request.CommOrderInfoReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.CommOrderInfoResp;
import com.veltalor.network.respons.ReturnsReasonsResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the DlgRvText click listener, which is why the dialog is built with this as its
 * second argument.
 */
public class RequestRefundAct extends BaseActivity implements DlgRvText.OnClick {
    /**
     * These view fields are filled by ButterKnife.bind(this) in onCreate.
     */
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_brief)
    TextView tvBrief;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_num_t)
    TextView tvNumT;
    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.tv_yuany)
    TextView tvYuany;
    @Bind(R.id.rl_num)
    RelativeLayout rlNum;
    @Bind(R.id.rl_xiaoj)
    RelativeLayout rlXiaoj;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.opt_reason)
    RelativeLayout optReason;
    /**
     * The order, product and line identifiers are copied as strings from the product at index pos
     * in infoOrder and sent by applyAfter.
     */
    private String orderId;
    private String productId;
    private String num;
    /**
     * The apply type sent to the server is "1" for the 申请退货 flow and "3" for the 申请退款 flow.
     */
    private String apptype;
    private Context context;
    private String orderListid;
    /**
     * pos is the index into the order's product list chosen by the caller through the pos extra;
     * it defaults to 0.
     */
    private int pos;

    @Override
    protected void init() {
        context = this;
        // A type extra of 1 selects the return flow and hides the quantity and subtotal rows. Any
        // other value, including a missing extra read as 0, selects the refund flow and keeps both
        // rows.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setBackTv("申请退货");
            apptype = "1";
            rlNum.setVisibility(View.GONE);
            rlXiaoj.setVisibility(View.GONE);
        } else {
            setBackTv("申请退款");
            apptype = "3";
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        // The dialog is created once here and reused each time reasons() succeeds.
        dlgRvText = new DlgRvText(this, this);
        pos = getIntent().getIntExtra("pos", 0);
        infoOrder();

    }

    /**
     * Loads the order named by the orderNumber extra, then caches and shows the product at index
     * pos.
     */
    private void infoOrder() {
        CommOrderInfoReq commOrderInfoReq = new CommOrderInfoReq();
        String order_number = getIntent().getStringExtra("orderNumber");
        commOrderInfoReq.setOrder_number(order_number);
        commOrderInfoReq.setToken(getToken());
        // after_type is always sent as "2", whichever flow the type extra selected.
        commOrderInfoReq.setAfter_type("2");
        new HttpServer(context).commOrderInfo(commOrderInfoReq, new GsonCallBack<CommOrderInfoResp>() {
            @Override
            public void onSuccess(CommOrderInfoResp response) {
                // Only code 200 fills the screen. Other codes and network failures leave the views
                // and the cached ids as they were.
                if (response.getCode() == 200) {
                    // Clearing before adding keeps the list from doubling if this callback runs
                    // again.
                    listBeans.clear();
                    listBeans.addAll(response.getData().getProduct_list());
                    // Every read below indexes the list at pos, so pos must be below the list size
                    // or get throws. For example, pos 2 with a two-item list throws an
                    // IndexOutOfBoundsException.
                    orderId = response.getData().getProduct_list().get(pos).getOrder_id() + "";
                    num = response.getData().getProduct_list().get(pos).getNum() + "";
                    orderListid = response.getData().getProduct_list().get(pos).getId() + "";
                    productId = response.getData().getProduct_list().get(pos).getProduct_id() + "";
                    PictureUtil.loadImage(response.getData().getProduct_list().get(pos).getImgurl(), context, ivIcon);
                    tvTitle.setText(response.getData().getProduct_list().get(pos).getTitle());
                    tvBrief.setText(response.getData().getProduct_list().get(pos).getBrief());
                    // The same quantity is shown two ways: with num 3, tvNum reads "x3" and tvNumT
                    // reads "3".
                    tvNum.setText("x" + response.getData().getProduct_list().get(pos).getNum());
                    tvNumT.setText(response.getData().getProduct_list().get(pos).getNum() + "");
                    tvPrice.setText("￥" + response.getData().getProduct_list().get(pos).getNew_price());
                    tvPayPrice.setText("￥" + response.getData().getProduct_list().get(pos).getNew_price());
                    System.out.println("==" + listBeans.size());
                    // A new adapter is built on each success over listBeans, which already holds
                    // every product of the order, not only the one at pos.
                    adapterBean = new CommonAdapter<CommOrderInfoResp.DataBean.ProductListBean>(context, R.layout.item_shouhuo, listBeans) {
                        @Override
                        protected void convert(ViewHolder holder, CommOrderInfoResp.DataBean.ProductListBean productListBean, int position) {
                            ImageView iv_icon = holder.getView(R.id.iv_icon);
                            PictureUtil.loadImage(productListBean.getImgurl(), context, iv_icon);
                            holder.setText(R.id.tv_title, productListBean.getTitle());
                            holder.setText(R.id.tv_brief, productListBean.getBrief());
                            holder.setText(R.id.tv_price, productListBean.getNew_price());
                            holder.setText(R.id.tv_num, "x" + productListBean.getNum());
                        }
                    };
                    rv.setAdapter(adapterBean);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Builds the after-sale request from the fields cached by infoOrder and the chosen reason. The
     * reason check runs after the fields are set, so a missing reason only discards the request
     * object and sends nothing.
     */
    private void applyAfter() {

        ApplyAfterReq applyAfterReq = new ApplyAfterReq();
        applyAfterReq.setToken(getToken());

        applyAfterReq.setOrder_id(orderId);
        applyAfterReq.setNum(num);
        applyAfterReq.setOrder_listid(orderListid);
        applyAfterReq.setProduct_id(productId);
        applyAfterReq.setApply_type(apptype);
        // A value of -1 means no reason has been picked yet; reasonsId is changed only by a tap in
        // the reasons dialog.
        if (reasonsId == -1) {
            showToast("请选择退货原因");
            return;
        }
        applyAfterReq.setReason_id(reasonsId + "");
        new HttpServer(context).applyAfter(applyAfterReq, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp response) {
                showToast(response.getMsg());
                // The server message is shown in every reply, but only code 200 closes the screen.
                if (response.getCode() == 200) finish();
            }

            @Override
            public void onFailure(HttpInfo info) {
                showToast(context.getString(R.string.network_error));
            }
        });
    }

    /**
     * State for the reasons dialog: the fetched reasons, the chosen reason id, the dialog itself,
     * its list view and its adapter.
     */
    private List<ReturnsReasonsResp.DataBean> dataBeans = new ArrayList<>();
    private int reasonsId = -1;
    private DlgRvText dlgRvText;
    private RecyclerView recyclerView;
    private CommonAdapter<ReturnsReasonsResp.DataBean> adapter;

    private int type = 0;

    /**
     * Fetches the reason list on every tap of the reason row. Only on code 200 does it show the
     * dialog, look up its recycview and attach a fresh adapter over dataBeans; other codes toast
     * the server message.
     */
    private void reasons() {
        new HttpServer(context).reasons(new GsonCallBack<ReturnsReasonsResp>() {
            @Override
            public void onSuccess(ReturnsReasonsResp response) {
                if (response.getCode() == 200) {

                    dlgRvText.show();
                    recyclerView = dlgRvText.findViewById(R.id.recycview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // The list is cleared first so that repeated taps replace the reasons instead
                    // of appending duplicates.
                    dataBeans.clear();
                    dataBeans.addAll(response.getData());
                    System.out.println("size=" + dataBeans.size());
                    adapter = new CommonAdapter<ReturnsReasonsResp.DataBean>(context, R.layout.itrm_text, dataBeans) {
                        @Override
                        protected void convert(ViewHolder holder, ReturnsReasonsResp.DataBean dataBean, int position) {
                            holder.setText(R.id.tv_text, dataBean.getTitle());
                        }
                    };

                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {


                            // position indexes dataBeans, the list the adapter shows, so the title
                            // displayed and the id stored come from the same reason.
                            tvYuany.setText(dataBeans.get(position).getTitle());
                            reasonsId = dataBeans.get(position).getId();
                            dlgRvText.dismiss();

                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Returning false leaves long presses unhandled.
                            return false;
                        }
                    });



                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_refund_req;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves both clickable views and switches on the view id.
     */
    @OnClick({R.id.btn_ok, R.id.opt_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                applyAfter();
                break;
            case R.id.opt_reason:
                reasons();
                break;
        }
    }

    private CommonAdapter<CommOrderInfoResp.DataBean.ProductListBean> adapterBean;
    private List<CommOrderInfoResp.DataBean.ProductListBean> listBeans = new ArrayList<>();

    /**
     * Required by DlgRvText.OnClick; reason picks are handled by the adapter's item listener
     * instead.
     */
    @Override
    public void onShare(int postion) {


    }
}
