/*
 * Shows a searchable product list for one category, taken from a server query, and lets the user
 * open a product or put one unit of it in the cart. init reads the keyword, category id and header
 * mode from the launching intent and runs the first query. commList builds each request from the
 * search box text, that category id and an optional car model id. On success it refills the shared
 * dataBeans list and installs a fresh adapter. Picking a car opens the garage screen, and a later
 * CarTypeEvent on the main thread stores the model id and queries again.
 */
package com.example.danger.taiyang.ui.act.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.event.CarTypeEvent;
import com.example.danger.taiyang.ui.LoginAct;
import com.example.danger.taiyang.ui.act.mine.mygarage.CarBrandGarageAct;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.AddShopCarReq;
import com.veltalor.network.request.CommListReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.CommListResp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommodityListAct extends BaseActivity {


    @Bind(R.id.recycview)
    RecyclerView recycview;
    /**
     * Rebuilt on every successful query and null until the first one succeeds, which is why the
     * search handler checks it before notifying.
     */
    private CommonAdapter<CommListResp.DataBean.ProductListBean> adapter;
    @Bind(R.id.iv_back1)
    ImageView ivBack1;
    @Bind(R.id.et_contnt)
    EditText etContnt;
    @Bind(R.id.tv_ss)
    TextView tvSs;
    @Bind(R.id.tv_type_car)
    TextView tvTypeCar;
    @Bind(R.id.opt_car)
    TextView optCar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_ss)
    RelativeLayout rlSs;
    /**
     * Backing list shared by the adapter and the item click handler, so a tapped position always
     * indexes the row that was drawn.
     */
    private List<CommListResp.DataBean.ProductListBean> dataBeans = new ArrayList<>();
    private int id=0;
    private Context context;
    /**
     * 1 means the caller passed a title and the header shows it in place of the search box; 0, the
     * default when the extra is absent, shows the search box.
     */
    private int type=0;
    /**
     * Category id from the intent, sent as typeid on every query including later searches and car
     * changes.
     */
    private String commid;
    /**
     * Car model id from the last CarTypeEvent that had a non-empty name; until one arrives it
     * stays null and no model filter is sent.
     */
    private String depID;
    @Bind(R.id.tv_ss_img)
    TextView tvSsImg;

    @Override
    protected int getLayoutId() {
        return R.layout.act_list_commodity;
    }

    @Override
    protected void init() {
        hideToolbar();
        context = this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(linearLayoutManager);
        etContnt.setText(getIntent().getStringExtra("keyword"));
        type=getIntent().getIntExtra("type",0);
        commid = getIntent().getStringExtra("id");
        if(type==1){
            tvSsImg.setVisibility(View.VISIBLE);
            tvSs.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            rlSs.setVisibility(View.GONE);
            tvTitle.setText(getIntent().getStringExtra("title"));
        }else{
            tvTitle.setVisibility(View.GONE);
            rlSs.setVisibility(View.VISIBLE);
            tvSsImg.setVisibility(View.GONE);
            tvSs.setVisibility(View.VISIBLE);
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etContnt.getWindowToken(), 0); //强制隐藏键盘

        // The first query uses the prefilled keyword and the category id; depID is still unset
        // here.
        commList();
    }

    /**
     * Reads the search box at call time, so each search, car change or header switch queries with
     * the text currently shown.
     */
    private void commList() {
        CommListReq commListReq=new CommListReq();
        commListReq.setUid(getUid());
        commListReq.setKeywords(etContnt.getText().toString());
        commListReq.setTypeid(commid);
        if(!TextUtils.isEmpty(etContnt.getText())) {
            commListReq.setKeywords(etContnt.getText().toString());
        }
        // The model filter is added only after a car has been picked, leaving the first queries
        // unfiltered by model.
        if(!TextUtils.isEmpty(depID)){
            commListReq.setModel_id(depID);
        }
        new HttpServer(context).commList(commListReq, new GsonCallBack<CommListResp>() {
            @Override
            public void onSuccess(CommListResp commListResp) {
                // Only code 200 changes the screen; any other code, like a failed request, leaves
                // the previous list in place.
                if(commListResp.getCode()==200){
                    // Clearing before addAll makes the list hold only the latest response instead
                    // of appending to earlier results.
                    dataBeans.clear();
                    dataBeans.addAll(commListResp.getData().getProduct_list());
                    adapter = new CommonAdapter<CommListResp.DataBean.ProductListBean>(context, R.layout.item_commodity_list, dataBeans) {
                        @Override
                        protected void convert(ViewHolder holder, final CommListResp.DataBean.ProductListBean dataBean, int position) {
                            ImageView imageView = holder.getView(R.id.iv_comm_icon);
                            PictureUtil.loadImage(dataBean.getImgurl(), context, imageView);
                            holder.setText(R.id.tv_comm_price, dataBean.getNew_price());
                            holder.setText(R.id.tv_comm_title, dataBean.getTitle());
                            // For example sale_num 12 and good_scale 98 give the label "销量12
                            // 98好评".
                            holder.setText(R.id.tv_comm_num, "销量"
                                    + dataBean.getSale_num() + "   " + dataBean.getGood_scale() + "好评");
                            holder.setOnClickListener(R.id.iv_add_shop, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A null or empty token counts as logged out, so the user is
                                    // sent to login and nothing is added to the cart.
                                    if(getToken()==null||"".equals(getToken())){
                                        goToActivity(LoginAct.class);
                                        showToast("请先登录");
                                    }else{
                                        // The numeric id is turned into a string by concatenation
                                        // because the request takes strings.
                                        addShop(dataBean.getId()+"",dataBean.getNew_price());
                                    }
                                }
                            });
                        }
                    };
                    recycview.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent=new Intent(context,CommodityInfoAct.class);
                            intent.putExtra("id",dataBeans.get(position).getId()+"");
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Returning false leaves the long press unconsumed, so it does nothing
                            // here.
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Always adds one unit with addtype "1" and the listed price, then shows the server's message
     * as a toast whatever its code.
     */
    private void addShop(String productId, String newPrice) {
        AddShopCarReq shopCarReq=new AddShopCarReq();
        shopCarReq.setUid(getUid());
        shopCarReq.setAddtype("1");
        shopCarReq.setNum("1");
        shopCarReq.setProduct_id(productId);
        shopCarReq.setNew_price(newPrice);
        new HttpServer(context).addShopCar(shopCarReq, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp codeMsgResp) {
                showToast(codeMsgResp.getMsg());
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
        // Registration in onCreate is paired with unregister in onDestroy, so car choices reach
        // this screen only while it exists.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.iv_back1, R.id.tv_ss, R.id.opt_car,R.id.tv_ss_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back1:
                finish();
                break;
            case R.id.tv_ss:
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                // Clearing and notifying first empties the list while the new request is pending;
                // the adapter is null before any query has succeeded.
                dataBeans.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                commList();
                break;
            case R.id.opt_car:
                Intent intent=new Intent(context, CarBrandGarageAct.class);
                // The garage screen gets back=1, and this screen picks up the chosen car from a
                // CarTypeEvent rather than an activity result.
                intent.putExtra("back",1);
                startActivity(intent);
                break;
            case R.id.tv_ss_img:
                // Switches from the title header to the search header and queries again with
                // whatever is in the search box.
                tvSsImg.setVisibility(View.GONE);
                tvSs.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                rlSs.setVisibility(View.VISIBLE);
                commList();
                break;
        }
    }

    /**
     * EventBus calls this on the main thread, so the views can be updated directly; an event with
     * an empty name is ignored and keeps the current car filter.
     */
    public void onEventMainThread(CarTypeEvent event){
        if(!TextUtils.isEmpty(event.getName())) {
            tvTypeCar.setText(event.getName());
            depID=event.getId();
            commList();
        }
    }

}
