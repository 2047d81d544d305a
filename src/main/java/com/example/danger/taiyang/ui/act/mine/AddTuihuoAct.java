/*
 * Shows the products of an after-sale order and lets the user submit return-shipment details for
 * it. init reads the "listid", "ordeNum" and "bid" intent extras, sets up the list and requests
 * the order detail. On a 200 reply the header views are filled from the first product, and every
 * product is listed in the recycler view. Pressing the OK button sends the courier company,
 * tracking number and remark typed by the user, tied to the "bid" extra. The screen closes when
 * the server answers 200.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CommOrderInfoReq;
import com.veltalor.network.request.TuiHuoInfoReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.ShOrderInfoResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class AddTuihuoAct extends BaseActivity {


    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.tv_order_type)
    TextView tvOrderType;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.tv_order_name)
    TextView tvOrderName;
    @Bind(R.id.tv_wuliu_time)
    TextView tvWuliuTime;
    @Bind(R.id.tv_name_address)
    TextView tvNameAddress;
    @Bind(R.id.tv_xxaddress)
    TextView tvXxaddress;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_order_brief)
    TextView tvOrderBrief;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_sum)
    TextView tvSum;
    @Bind(R.id.tv_th_sum)
    TextView tvThSum;
    @Bind(R.id.tv_yy)
    TextView tvYy;
    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.et_gs)
    EditText etGs;
    @Bind(R.id.et_beizhu)
    EditText etBeizhu;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private Context context;

    /**
     * listid and ordeNum identify the order in the detail request; bid identifies the after-sale
     * record the shipment is filed against.
     */
    private String listid;
    private String ordeNum;
    private String bid;

    /**
     * Backing list of the recycler adapter, filled once when the detail reply arrives; info is
     * called only from init.
     */
    private List<ShOrderInfoResp.DataPojo.ProductListPojo> listPojos = new ArrayList<>();
    private CommonAdapter<ShOrderInfoResp.DataPojo.ProductListPojo> adapter;

    @Override
    protected void init() {
        setBackTv("订单详情");
        context = this;
        listid = getIntent().getStringExtra("listid");
        ordeNum = getIntent().getStringExtra("ordeNum");
        bid = getIntent().getStringExtra("bid");
        // The layout manager is set before the request so the adapter can be attached as soon as
        // data comes back.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        info();

    }


    private void info() {

        CommOrderInfoReq orderInfoReq = new CommOrderInfoReq();

        orderInfoReq.setToken(getToken());
        // The request always carries after_type "1", together with the order's list id and number
        // taken from the intent.
        orderInfoReq.setAfter_type("1");
        orderInfoReq.setOrder_listid(listid);
        orderInfoReq.setOrder_number(ordeNum);
        HttpServer server = new HttpServer(context);
        server.commSHOrderInfo(orderInfoReq, new GsonCallBack<ShOrderInfoResp>() {
            @Override
            public void onSuccess(ShOrderInfoResp shOrderInfoResp) {
                // Views are updated only on code 200; any other code leaves the screen unfilled,
                // with no message.
                if (shOrderInfoResp.getCode() == 200) {
                    // The header reads product index 0, so it depends on the reply containing at
                    // least one product.
                    PictureUtil.loadImage(shOrderInfoResp.getData().getProductList().get(0).getImgurl(), context, ivPic);

                    tvName.setText(shOrderInfoResp.getData().getProductList().get(0).getTitle());
                    tvOrderPrice.setText("￥" + shOrderInfoResp.getData().getProductList().get(0).getNewPrice());
                    tvSum.setText(shOrderInfoResp.getData().getProductList().get(0).getNum() + "");
                    // The ordered quantity and the returned quantity both show getNum(), the same
                    // value.
                    tvThSum.setText(shOrderInfoResp.getData().getProductList().get(0).getNum() + "");
                    tvYy.setText(shOrderInfoResp.getData().getApplyInfo().getReason());
                    // The whole product list, including the product already shown in the header,
                    // is copied into the adapter's backing list.
                    listPojos.addAll(shOrderInfoResp.getData().getProductList());
                    System.out.println("list=" + listPojos.size());
                    adapter = new CommonAdapter<ShOrderInfoResp.DataPojo.ProductListPojo>
                            (context, R.layout.item_addinfo, listPojos) {
                        @Override
                        protected void convert(ViewHolder holder, ShOrderInfoResp.DataPojo.ProductListPojo o, int position) {
                            ImageView image = holder.getView(R.id.iv_pic);
                            PictureUtil.loadImage(o.getImgurl(), context, image);
                            holder.setText(R.id.tv_name, o.getTitle());
                            // Here the price is set without the "￥" prefix that the header price
                            // gets.
                            holder.setText(R.id.tv_order_price, o.getNewPrice());
                            holder.setText(R.id.tv_sum, o.getNum() + "");
                            holder.setText(R.id.tv_th_sum, o.getNum() + "");

                        }
                    };
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });


    }

    private void addTuihuo() {
        TuiHuoInfoReq tuiHuoInfoReq = new TuiHuoInfoReq();
        tuiHuoInfoReq.setToken(getToken());
        // Reads the same "bid" extra that init already stored in the bid field.
        tuiHuoInfoReq.setBuyafter_id(getIntent().getStringExtra("bid"));
        // The fields are sent exactly as typed, empty strings included; nothing is checked before
        // the request.
        tuiHuoInfoReq.setKuaidi_company(etGs.getText().toString());
        tuiHuoInfoReq.setKuaidi_hao(etNum.getText().toString());
        tuiHuoInfoReq.setRemark(etBeizhu.getText().toString());
        HttpServer server = new HttpServer(context);
        server.tuiHuoInfo(tuiHuoInfoReq, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp codeMsgResp) {
                // The server message is shown whatever the code; the screen closes only on 200, so
                // on any other code the user can edit the input and press again.
                showToast(codeMsgResp.getMsg());
                if (codeMsgResp.getCode() == 200) {
                    finish();
                }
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
        return R.layout.act_req_info_order;
    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // Each press sends a new request, and nothing blocks repeat presses while one is in
        // flight.
        addTuihuo();
    }
}
