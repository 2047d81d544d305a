/*
 * Shows the user's shopping cart as a list, keeps a selection flag for each row, and totals the
 * price of the selected rows. Each time the screen starts it fetches the cart and the claimable
 * coupons. The plus, minus and delete actions post to the server and then refetch the cart, which
 * rebuilds the adapter. Two parallel lists hold the selection by row position, 1 for unselected
 * and 2 for selected, and they are reset only when the fetched row count changes. The buy button
 * passes the selected product ids to SubmitOrderAct, and the coupon link opens DlgCoupon with a
 * list whose rows each claim one coupon.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.view.DlgCoupon;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.AddShopCarReq;
import com.veltalor.network.request.DelShopReq;
import com.veltalor.network.request.GetCouponReq;
import com.veltalor.network.request.TokenTypeReq;
import com.veltalor.network.request.UidReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.ShopCarListResp;
import com.veltalor.network.respons.TCouponListResp;

import java.util.ArrayList;
import java.util.List;

public class ShopCartAct extends BaseActivity implements DlgCoupon.OnClick {
    @Bind(R.id.recycview)
    RecyclerView recycview;
    @Bind(R.id.tv_sum_price)
    TextView tvSumPrice;
    private Context context;
    private CommonAdapter<ShopCarListResp.DataBean.ProductListBean> adapter;
    private List<ShopCarListResp.DataBean.ProductListBean> list = new ArrayList<>();
    /**
     * Selection for each cart row, by position and parallel to list: 1 means unselected and 2
     * selected. Rows flagged 2 feed the total and the buy button.
     */
    private List<Integer> integers = new ArrayList<>();
    /**
     * Mirror of integers, set in every place integers is set; the delete button reads this one to
     * collect car ids.
     */
    private List<Integer> integersid = new ArrayList<>();
    /**
     * Select-all state, toggled by ll_all and iv_type. It is not reset when the cart reloads or
     * when a single row is toggled.
     */
    private boolean type = false;
    /**
     * Reused buffers for the comma-joined id strings; each is cleared with setLength(0) before it
     * is filled.
     */
    private StringBuilder sb = new StringBuilder();
    private StringBuilder sbId = new StringBuilder();
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.tv_couop_title)
    TextView tvCouopTitle;
    @Bind(R.id.rl_couop)
    RelativeLayout rlCouop;
    private String commType;
    private DlgCoupon dlgCoupon;
    private CommonAdapter<TCouponListResp.DataBean> adapterCoupon;
    private List<TCouponListResp.DataBean> dataBeans = new ArrayList<>();
    private RecyclerView rvCoupon;

    @Override
    protected int getLayoutId() {
        return R.layout.act_cart_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        setBackTv("购物车");
        context = this;
        dlgCoupon = new DlgCoupon(context, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recycview.setLayoutManager(layoutManager);
        tvSumPrice.setText("￥ 0.00");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the order screen reloads the cart. getTCoupon(2)
        // only fills the coupon title and does not open the dialog.
        shopList();
        getTCoupon(2);

    }

    private void shopList() {
        UidReq req = new UidReq();
        req.setUid(getUid());
        new HttpServer(context).shopCarList(req, new GsonCallBack<ShopCarListResp>() {
            @Override
            public void onSuccess(ShopCarListResp resp) {
                if (resp.getCode() == 200) {
                    // Old selections are kept only when the row count is unchanged, e.g. after a
                    // plus or minus. If a row was added or removed, all flags are dropped and the
                    // loop refills them with 1, so every row starts unselected. With an unchanged
                    // count the loop adds nothing.
                    if (integers.size() != resp.getData().getProduct_list().size()) {
                        integers.clear();
                        integersid.clear();
                    }
                    for (int i = integers.size(); i < resp.getData().getProduct_list().size(); i++) {
                        integers.add(1);
                        integersid.add(1);
                    }
                    list.clear();
                    list.addAll(resp.getData().getProduct_list());

                    // A new adapter is built on each successful fetch rather than notifying the
                    // old one. convert reads integers by list position, so integers must hold at
                    // least as many entries as list.
                    adapter = new CommonAdapter<ShopCarListResp.DataBean.ProductListBean>(context, R.layout.item_shop_cart, list) {
                        @Override
                        protected void convert(ViewHolder holder, ShopCarListResp.DataBean.ProductListBean item, int position) {
                            ImageView iv = holder.getView(R.id.iv_t);
                            ImageView ivPic = holder.getView(R.id.iv_pic);
                            PictureUtil.loadImage(item.getImgurl(), context, ivPic);
                            // The total is recomputed on every bind, so it follows the latest list
                            // and selection after a reload or notifyDataSetChanged.
                            setSumPrice();
                            if (integers.get(position) == 1) {
                                iv.setImageResource(R.mipmap.icon_weixuanzhong);
                            } else {
                                iv.setImageResource(R.mipmap.icon_xuanzhon);
                            }

                            iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Flips this row between 1 and 2 in both lists, then updates
                                    // the icon and the total in place without rebinding the list.
                                    if (integers.get(position) == 1) {
                                        integers.set(position, 2);
                                        integersid.set(position, 2);
                                    } else {
                                        integers.set(position, 1);
                                        integersid.set(position, 1);
                                    }
                                    if (integers.get(position) == 1) {
                                        iv.setImageResource(R.mipmap.icon_weixuanzhong);
                                        setSumPrice();
                                    } else {
                                        iv.setImageResource(R.mipmap.icon_xuanzhon);
                                        setSumPrice();
                                    }

                                }
                            });
                            holder.setText(R.id.tv_title, item.getTitle());
                            holder.setText(R.id.tv_brief, item.getBrief());
                            holder.setText(R.id.tv_price, item.getNew_price());
                            holder.setText(R.id.tv_num, item.getNum() + "");
                            // Minus sends addtype 2 and plus sends addtype 1, each with a quantity
                            // of 1. The shown count changes only after the server answers and the
                            // list is refetched.
                            holder.setOnClickListener(R.id.iv_jian, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addOrLess(item.getId() + "", item.getNew_price(), "2", item.getNum() + "");
                                }
                            });
                            holder.setOnClickListener(R.id.iv_jia, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addOrLess(item.getId() + "", item.getNew_price(), "1", item.getNum() + "");
                                }
                            });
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

    /**
     * Sums new_price times num over the rows flagged 2, parsing new_price with Double.parseDouble.
     * For selected rows of 12.50 x 2 and 3.00 x 1 the total is 28.0, shown as ￥28.00; with nothing
     * selected it shows ￥0.00.
     */
    private void setSumPrice() {
        Double price = 0.00;
        for (int i = 0; i < list.size(); i++) {
            if (integers.get(i) == 2) {
                price = price + Double.parseDouble(list.get(i).getNew_price()) * list.get(i).getNum();
            }
        }
        tvSumPrice.setText("￥" + String.format("%.2f", price));
    }

    /**
     * Posts one quantity change for a product. On code 200, shopList refetches the cart, and
     * because the row count is unchanged the selection survives.
     */
    private void addOrLess(String id, String new_price, String addType, String num) {
        AddShopCarReq req = new AddShopCarReq();
        req.setUid(getUid());
        req.setNum("1");
        req.setNew_price(new_price);
        req.setProduct_id(id);
        req.setAddtype(addType);
        new HttpServer(context).addShopCar(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                if (resp.getCode() == 200) shopList();
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Deletes the cart entries in id, a comma-separated car id string. The server message is
     * toasted whatever the code, and on 200 the cart reloads, where the changed row count resets
     * all selections.
     */
    private void delShop(String id) {
        DelShopReq req = new DelShopReq();
        req.setUid(getUid());
        req.setCar_id(id);
        new HttpServer(context).delShop(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                showToast(resp.getMsg());
                if (resp.getCode() == 200) shopList();
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    @OnClick({R.id.tv_coupon,
            R.id.tv_delete,
            R.id.tv_goumai,
            R.id.ll_all, R.id.iv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_coupon:
                getTCoupon(1);
                break;
            case R.id.iv_type:
            case R.id.ll_all:
                // Select-all sets every flag and the header icon to selected, and a second press
                // sets all flags back to 1. notifyDataSetChanged rebinds the rows so their icons
                // and the total follow.
                if (!type) {
                    type = true;
                    ivType.setImageResource(R.mipmap.icon_xuanzhon);
                    for (int i = 0; i < integers.size(); i++) {
                        integers.set(i, 2);
                        integersid.set(i, 2);
                    }
                    if (adapter != null) adapter.notifyDataSetChanged();
                } else {
                    type = false;
                    ivType.setImageResource(R.mipmap.icon_weixuanzhong);
                    for (int i = 0; i < integers.size(); i++) {
                        integers.set(i, 1);
                        integersid.set(i, 1);
                    }
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_delete:
                // Collects the car_id of each row flagged 2 in integersid, then drops the trailing
                // comma. With rows 0 and 2 selected and car ids 7 and 9, the buffer holds 7,9, and
                // 7,9 is sent.
                sbId.setLength(0);
                for (int i = 0; i < integersid.size(); i++) {
                    if (integersid.get(i) == 2) {
                        sbId.append(list.get(i).getCar_id()).append(",");
                    }
                }
                if (!"".equals(sbId.toString()) && sbId != null) {
                    delShop(sbId.substring(0, sbId.length() - 1));
                } else {
                    showToast("请选择商品");
                }
                break;
            case R.id.tv_goumai:
                // Unlike delete, buying collects product ids (getId) from the rows flagged 2 in
                // integers and hands them to SubmitOrderAct as the id extra, with ent_type set to
                // 2. An empty selection only shows a toast.
                Intent intent = new Intent(context, SubmitOrderAct.class);
                sb.setLength(0);
                for (int i = 0; i < integers.size(); i++) {
                    if (integers.get(i) == 2) {
                        sb.append(list.get(i).getId()).append(",");
                    }
                }
                if (!"".equals(sb.toString()) && sb != null) {
                    intent.putExtra("ent_type", "2");
                    intent.putExtra("id", sb.substring(0, sb.length() - 1));
                    startActivity(intent);
                } else {
                    showToast("请选择商品");
                }

                break;
        }
    }

    /**
     * The parameter type shadows the select-all field: 2 only fills the coupon title bar, and any
     * other value opens the dialog with the list. The request itself always sends type 1.
     */
    private void getTCoupon(int type) {
        TokenTypeReq req = new TokenTypeReq();
        req.setToken(getToken());
        req.setType("1");
        new HttpServer(context).getKeLinQuCoupon(req, new GsonCallBack<TCouponListResp>() {
            @Override
            public void onSuccess(TCouponListResp resp) {
                if (resp.getCode() == 200) {
                    // An empty coupon list hides the coupon bar and shows a toast in both modes,
                    // so this also happens on each onStart.
                    if (resp.getData().size() == 0) {
                        showToast("暂无可领优惠券！");
                        rlCouop.setVisibility(View.GONE);
                    } else {
                        if (type == 2) {
                            if (resp.getData().size() > 0) {
                                tvCouopTitle.setText(resp.getData().get(0).getTitle());
                            }
                        } else {
                            // The dialog is shown before findViewById looks up its list, and the
                            // list gets a new adapter each time the dialog opens.
                            dlgCoupon.show();
                            rvCoupon = dlgCoupon.findViewById(R.id.rv_coupon);
                            rvCoupon.setLayoutManager(new LinearLayoutManager(context));
                            dataBeans.clear();
                            dataBeans.addAll(resp.getData());
                            adapterCoupon = new CommonAdapter<TCouponListResp.DataBean>(context, R.layout.item_get_coupon, dataBeans) {
                                @Override
                                protected void convert(ViewHolder holder, TCouponListResp.DataBean item, int position) {
                                    // Coupons of type 2 show val times ten, truncated to an int
                                    // and followed by 折; for example, 0.75 gives 7.5 and shows 7折.
                                    // Other types show val unchanged.
                                    if (item.getType() == 2) {
                                        holder.setText(R.id.tv_price, (int) (Double.valueOf(item.getVal()) * 10.0) + "折");
                                    } else {
                                        holder.setText(R.id.tv_price, item.getVal() + "");
                                    }
                                    holder.setText(R.id.tv_time, "使用期限 " + item.getUse_time());
                                    holder.setText(R.id.tv_title, item.getTitle());
                                    holder.setText(R.id.tv_type_title, "【" + item.getType_title() + "】");
                                    holder.setOnClickListener(R.id.get_coupon, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Claims this coupon by id; getCoupon closes the
                                            // dialog only on code 200.
                                            getCoupon(item.getId() + "");
                                        }
                                    });
                                }
                            };
                            rvCoupon.setAdapter(adapterCoupon);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    private void getCoupon(String id) {
        GetCouponReq req = new GetCouponReq();
        req.setToken(getToken());
        req.setCoupon_id(id);
        new HttpServer(context).getCoupon(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                // The server message is toasted for every response, so a non-200 code still shows
                // its text while the dialog stays open.
                showToast(resp.getMsg());
                if (resp.getCode() == 200) {
                    dlgCoupon.dismiss();
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Callback required by DlgCoupon.OnClick. It does nothing, and coupons are claimed through the
     * row buttons instead.
     */
    @Override
    public void onCouPon(String content) {

    }
}
