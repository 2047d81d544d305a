/*
 * Builds and submits an order, then hands off to the payment screen. It works in one of two modes,
 * chosen by the ent_type extra: a single product fetched by id, or the rows of a cart list. init
 * starts the product or cart request and the address request, whose callbacks fill list, price,
 * stattime, addressId and phone. couponList resets the displayed total from price and applies the
 * chosen coupon to it. subOrder reads all of these fields, plus the total shown in tvSumTPrice,
 * when it sends the order and starts PayTypeAct, so it relies on those earlier callbacks having
 * finished.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.ui.act.car.PayTypeAct;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.example.danger.taiyang.view.DlgCoupon;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.AddOrderReq;
import com.veltalor.network.request.CommInfoReq;
import com.veltalor.network.request.TokenReq;
import com.veltalor.network.request.TokenTypeReq;
import com.veltalor.network.request.UidReq;
import com.veltalor.network.respons.AddOrderResp;
import com.veltalor.network.respons.AddresListResp;
import com.veltalor.network.respons.CommInfoResp;
import com.veltalor.network.respons.MyCouponResp;
import com.veltalor.network.respons.ShopCarListResp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the coupon dialog's listener, but the chosen coupon is applied by the item
 * click listener that couponList attaches to the dialog's list.
 */
public class SubmitOrderAct extends BaseActivity implements DlgCoupon.OnClick{
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_xx_address)
    TextView tvXxAddress;
    @Bind(R.id.recycview)
    RecyclerView recycview;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.tv_youfei)
    TextView tvYoufei;
    @Bind(R.id.tv_xiaoji)
    TextView tvXiaoji;
    @Bind(R.id.tv_sum_price)
    TextView tvSumPrice;
    @Bind(R.id.tv_sum_t_price)
    TextView tvSumTPrice;
    @Bind(R.id.tv_num)
    TextView tvNum;
    private Context context;
    /**
     * Rows shown in recycview. In single-product mode this holds one bean built from the product
     * details with a quantity of 1; in cart mode it holds the server's product list. subOrder
     * reads car ids from it.
     */
    private List<ShopCarListResp.DataBean.ProductListBean> list = new ArrayList<>();
    private CommonAdapter<ShopCarListResp.DataBean.ProductListBean> adapter;
    /**
     * Taken from the "id" extra and sent as the product id for cart-mode requests and orders.
     */
    private String ProductId;
    /**
     * Reused for every submit; subOrder clears it first so repeated taps do not pile up ids.
     */
    private StringBuilder sbCarId = new StringBuilder();
    /**
     * Taken from the "cid" extra; it is the product id in single-product mode.
     */
    private String cid;
    private DlgCoupon dlgCoupon;
    private List<MyCouponResp.DataBean> dataBeans = new ArrayList<>();
    private RecyclerView rvCoupon;
    private CommonAdapter<MyCouponResp.DataBean> adapterCouon;
    /**
     * Undiscounted total as returned by the server. Each coupon choice starts again from this
     * value, so picking a second coupon replaces the first instead of stacking on it.
     */
    private String price;
    /**
     * Null until a coupon is picked, in which case the order is sent with no coupon id.
     */
    private String couponId;

    /**
     * Reads the launch extras and starts the loading requests. The ent_type extra must be present,
     * because equals is called on it directly.
     */
    @Override
    protected void init() {
        setBackTv("提交订单");
        context =this;
        recycview.setLayoutManager(new LinearLayoutManager(this));
        recycview.setNestedScrollingEnabled(false);
        ProductId = getIntent().getStringExtra("id");
        cid =  getIntent().getStringExtra("cid");
        dlgCoupon = new DlgCoupon(this,this);
        // ent_type "1" loads one product through commInfo; any other value loads the cart list.
        // The address request runs in both modes.
        if (getIntent().getStringExtra("ent_type").equals("1")||"1"==getIntent().getStringExtra("ent_type")){
            commInfo();
        }else {
            shopList();
        }
        addresList();
    }

    /**
     * Fetches one product's details and copies them into a cart-row bean, so the same row layout
     * and order logic serve both modes. It also sets price, stattime and both total views.
     */
    private void commInfo() {
        CommInfoReq req = new CommInfoReq();
        req.setProduct_id(getIntent().getStringExtra("cid"));
        req.setUid(getUid());
        cid=getIntent().getStringExtra("cid");
        new HttpServer(context).getCommInfo(req, new GsonCallBack<CommInfoResp>() {
            @Override
            public void onSuccess(CommInfoResp resp) {
                if (resp.getCode()==200){
                    list.clear();
                    ShopCarListResp.DataBean.ProductListBean bean = new ShopCarListResp.DataBean.ProductListBean();
                    // The product detail id is stored as car_id. In this mode subOrder sends cid
                    // and a fixed quantity, not car ids.
                    bean.setCreate_time(resp.getData().getDetails().getCreate_time());                    bean.setCar_id(resp.getData().getDetails().getId());
                    bean.setImgurl(resp.getData().getDetails().getImgurl());
                    bean.setTitle(resp.getData().getDetails().getTitle());
                    bean.setBrief(resp.getData().getDetails().getBrief());
                    bean.setNew_price(resp.getData().getDetails().getNew_price());
                    bean.setSend_type(resp.getData().getDetails().getSend_type());
                    stattime = resp.getData().getDetails().getCreate_time();
                    price = resp.getData().getDetails().getNew_price();
                    // Quantity is fixed at 1, matching setNum("1") in subOrder.
                    bean.setNum(1);
                    list.add(bean);
                    adapter = new CommonAdapter<ShopCarListResp.DataBean.ProductListBean>(context,R.layout.item_order_list,list) {
                        @Override
                        protected void convert(ViewHolder holder, ShopCarListResp.DataBean.ProductListBean bean, int i) {
                            ImageView view = holder.getView(R.id.iv_pic);
                            PictureUtil.loadImage(bean.getImgurl(),context,view);
                            holder.setText(R.id.tv_title,bean.getTitle());
                            holder.setText(R.id.tv_brief,bean.getBrief());
                            holder.setText(R.id.tv_price,"￥"+bean.getNew_price());
                            holder.setText(R.id.tv_num,"x"+bean.getNum());
                            // send_type "1" labels the row as used in store; any other value
                            // labels it as delivered to the home.
                            if (bean.getSend_type().equals("1")||("1"==bean.getSend_type())){
                                holder.setText(R.id.tv_send_type,"到店使用");
                            }else {
                                holder.setText(R.id.tv_send_type,"快寄到家");
                            }
                        }
                    };
                    recycview.setAdapter(adapter);
                    tvSumPrice.setText("￥"+resp.getData().getDetails().getNew_price());
                    // tvSumTPrice holds the bare number with no currency sign, because couponList
                    // parses it with BigDecimal and sends it to the server.
                    tvSumTPrice.setText(""+resp.getData().getDetails().getNew_price());
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    private  String stattime;

    /**
     * Loads the cart rows for the user and ProductId, and takes the total straight from the
     * server's total_price rather than summing the rows.
     */
    private void shopList() {
        UidReq req = new UidReq();
        req.setUid(getUid());
        req.setProduct_id(ProductId);
        new HttpServer(context).shopCarList(req, new GsonCallBack<ShopCarListResp>() {
            @Override
            public void onSuccess(ShopCarListResp resp) {
                if (resp.getCode() == 200) {
                    tvSumPrice.setText("￥" + resp.getData().getTotal_price());
                    price = ""+resp.getData().getTotal_price();
                    tvSumTPrice.setText("" + resp.getData().getTotal_price());
                    // stattime comes from the first product only, so this line needs the product
                    // list to have at least one entry.
                    stattime = resp.getData().getProduct_list().get(0).getCreate_time();
                    list.clear();
                    list.addAll(resp.getData().getProduct_list());
                    // Counts rows, not quantities. Two rows with num 3 and num 1 display 共2件.
                    tvNum.setText("共"+list.size()+"件");
                    adapter = new CommonAdapter<ShopCarListResp.DataBean.ProductListBean>(context, R.layout.item_order_list, list) {
                        @Override
                        protected void convert(ViewHolder holder, ShopCarListResp.DataBean.ProductListBean bean, int i) {
                            ImageView view = holder.getView(R.id.iv_pic);
                            PictureUtil.loadImage(bean.getImgurl(), context, view);
                            holder.setText(R.id.tv_title, bean.getTitle());
                            holder.setText(R.id.tv_brief, bean.getBrief());
                            holder.setText(R.id.tv_price, "￥" + bean.getNew_price());
                            holder.setText(R.id.tv_num, "x" + bean.getNum());
                            holder.setVisible(R.id.tv_send_type, true);
                            if (bean.getSend_type().equals("1")||("1"==bean.getSend_type())){
                                holder.setText(R.id.tv_send_type,"到店使用");
                            }else {
                                holder.setText(R.id.tv_send_type,"快寄到家");
                            }
                        }
                    };
                    recycview.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    private  String addressId;
    private  String phone;
    /**
     * Scans every saved address and keeps the ones flagged is_default 1; if several are flagged,
     * the last one wins. If none is flagged, addressId stays null and subOrder stops with the
     * address toast. Only the name and mobile are shown here.
     */
    private void addresList() {
        TokenReq req = new TokenReq();
        req.setToken(getToken());
        new HttpServer(context).addresList(req, new GsonCallBack<AddresListResp>() {
            @Override
            public void onSuccess(AddresListResp resp) {
                if (resp.getCode()==200){
                    for (int i = 0; i < resp.getData().size(); i++) {
                        if (resp.getData().get(i).getIs_default()==1){
                            tvName.setText(resp.getData().get(i).getUsername()+"     "+resp.getData().get(i).getMobile());
                            addressId =""+resp.getData().get(i).getId();
                            phone = resp.getData().get(i).getMobile();
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Checks the address before building the rest of the request, so no order is sent without one.
     * The request body then differs by entry mode.
     */
    private void subOrder( ) {
        AddOrderReq req = new AddOrderReq();
        req.setToken(getToken());
        if (TextUtils.isEmpty(addressId)){
            showToast("请填写地址");
            return;
        }
        req.setAddress_id(addressId);
        req.setProduct_type("2");
        req.setEnter_type(getIntent().getStringExtra("ent_type"));
        if (getIntent().getStringExtra("ent_type").equals("1")||"1"==getIntent().getStringExtra("ent_type")){
            req.setProduct_id(cid);
            req.setNum("1");
        }else {
            // Clearing the buffer keeps ids from an earlier tap out of this request.
            sbCarId.setLength(0);
            for (int i = 0; i < list.size(); i++) {
                // Each id is followed by a comma, and the substring below drops the last one. For
                // example, ids 5 and 9 build "5,9," and are sent as "5,9". With an empty list,
                // substring(0,-1) throws, the exception is caught, and car_id is left unset.
                sbCarId.append(list.get(i).getCar_id()).append(",");
            }
        try {
            req.setCar_id(sbCarId.substring(0,sbCarId.length()-1));
        }catch (StringIndexOutOfBoundsException e){

        }
        req.setProduct_id(ProductId);
        }
        // Null when the user picked no coupon.
        req.setProduct_coupon_id(couponId);
        new HttpServer(context).subOrder(req, new GsonCallBack<AddOrderResp>() {
            @Override
            public void onSuccess(AddOrderResp resp) {
                if (resp.getCode()==200){
                    Intent intent = new Intent(context, PayTypeAct.class);
                    intent.putExtra("orderNum",resp.getData().getOrder_number());
                    // The payment screen gets the displayed, coupon-adjusted total, not the
                    // undiscounted price field.
                    intent.putExtra("price",tvSumTPrice.getText().toString());
                    intent.putExtra("type","1");
                    intent.putExtra("phone",phone);
                    intent.putExtra("startime",stattime);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Opens the coupon dialog and fills its list with coupons valid for the current total. Tapping
     * an entry recomputes both total views and records the coupon id for subOrder.
     */
    private  void couponList(){
        dlgCoupon.show();
        rvCoupon = dlgCoupon.findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this));
        TokenTypeReq req = new TokenTypeReq();
        req.setToken(PreferencesHelper.getStringData("token"));
        req.setType("1");
        // Sends the currently displayed total, so the server can filter coupons by their minimum
        // spend.
        req.setPrice(tvSumTPrice.getText().toString());
        new HttpServer(context).getCouponList(req, new GsonCallBack<MyCouponResp>() {
            @Override
            public void onSuccess(MyCouponResp resp) {
                if (resp.getCode()==200){
                    if (resp.getData().size()>0){
                    dataBeans.clear();
                    dataBeans.addAll(resp.getData());
                    adapterCouon = new CommonAdapter<MyCouponResp.DataBean>(context,R.layout.item_coipona_list,dataBeans) {
                        @Override
                        protected void convert(ViewHolder holder, MyCouponResp.DataBean bean, int i) {
                            // Type 2 is a rate; it is shown times ten with a 折 suffix, and the int
                            // cast truncates. A val of 0.85 becomes 8.5 and displays 8折.
                            if (Integer.parseInt(bean.getType())==2){
                                holder.setText(R.id.tv_coupon_price,(int)(Double.valueOf(bean.getVal())*10)+"折");
                            }else {
                                holder.setText(R.id.tv_coupon_price,""+bean.getVal());
                            }
                            holder.setText(R.id.tv_coupon_manjian,"满￥"+bean.getManzu()+"使用");
                            holder.setText(R.id.tv_coupon_type,"【"+bean.getTitle()+"】");
                            holder.setText(R.id.tv_coupon_time,bean.getUse_time());
                            holder.setText(R.id.tv_coupon_title,bean.getType_title());
                        }
                    };
                    rvCoupon.setAdapter(adapterCouon);
                    adapterCouon.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Resets the total to the undiscounted price before applying this
                            // coupon, so choosing again replaces the earlier discount.
                            tvSumTPrice.setText(price);
                                couponId =""+ dataBeans.get(position).getId();
                                tvCoupon.setText(dataBeans.get(position).getTitle());
                            if (Integer.parseInt(dataBeans.get(position).getType())==2){
                                String price = tvSumTPrice.getText().toString();
                                // Rate coupons multiply, and RoundingMode.UP rounds away from zero
                                // at the second decimal. For example, 99.99 × 0.85 = 84.9915
                                // becomes 85.00. doubleValue then prints it as "85.0", which drops
                                // the trailing zero.
                                BigDecimal b   =   new BigDecimal(price).multiply(new BigDecimal(dataBeans.get(position).getVal()));
                                BigDecimal f1   =   b.setScale(2,RoundingMode.UP);
                                tvSumTPrice.setText(""+f1.doubleValue());
                                tvSumPrice.setText("￥"+f1.doubleValue());
                            }else {
                                // Other types subtract their value. For example, 100 minus 20
                                // gives 80.00, and BigDecimal's toString keeps both decimals, so
                                // this branch displays "80.00".
                                BigDecimal price = new BigDecimal(tvSumTPrice.getText().toString()).subtract(new BigDecimal(dataBeans.get(position).getVal())).setScale(2,RoundingMode.UP);
                                System.out.println("price="+price);
                                tvSumTPrice.setText(""+price);
                                tvSumPrice.setText("￥"+price);
                            }
                            // The value sent with the order is the coupon's coupon_id; it
                            // overrides the id assigned earlier in this handler.
                            couponId =""+ dataBeans.get(position).getCoupon_id();
                            dlgCoupon.dismiss();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }else {
                        // When the server returns an empty list, the user sees a no-coupons toast
                        // and the dialog is closed again.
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
    @Override
    protected int getLayoutId() {
        return R.layout.act_order_submit;
    }

    /**
     * One handler serves all four bound controls; btn_yy does nothing.
     */
    @OnClick({R.id.ll_opt_address, R.id.btn_yy,R.id.btn_go_pay,R.id.tv_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_opt_address:
                // Request code 101 is the one onActivityResult checks for the picked address.
                startActivityForResult(new Intent(context,AddressManageAct.class),101);
                break;
            case R.id.btn_yy:
                break;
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
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
     try {
         // Accepts result code 0, which is the value of Activity.RESULT_CANCELED. If data is null,
         // the NullPointerException is caught and all fields keep their previous values.
         if (requestCode == 101 && resultCode == 0) {
             tvXxAddress.setText(data.getStringExtra("address"));
             tvName.setText(data.getStringExtra("name"));
             // Replaces whatever addressId addresList chose, so the picked address is the one
             // subOrder sends.
             addressId = data.getStringExtra("addressiId");
             phone = data.getStringExtra("phone");
             // An "is" extra of 1 shows tvAddress; any other value, including a missing extra,
             // hides it.
             if (data.getIntExtra("is", 0) == 1) {
                 tvAddress.setVisibility(View.VISIBLE);
             } else {
                 tvAddress.setVisibility(View.GONE);
             }
         }
     }catch (NullPointerException e){

     }
    }

    /**
     * Nothing is done here; coupon choice is handled by the item click listener inside couponList.
     */
    @Override
    public void onCouPon(String id) {

    }
}
