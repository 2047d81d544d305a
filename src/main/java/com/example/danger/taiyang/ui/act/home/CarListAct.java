/*
 * Shows a paged, pull-to-refresh list of cars from the server, filtered by optional criteria
 * passed in the launching Intent. init reads those filters, sets up the refresh layout and
 * requests page 1. carList builds each request from the current page and filters, then appends
 * every successful response to mData, which is also the adapter's backing list. Pulling from the
 * top clears mData and resets page to 1 before refetching; pulling from the bottom increments page
 * and fetches the next batch. A failed request rolls page back, and tapping a row opens
 * NewCarInfoAct with that car's id.
 */
package com.example.danger.taiyang.ui.act.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.ui.act.car.NewCarInfoAct;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CarListReq;
import com.veltalor.network.respons.CarListResp;

import java.util.ArrayList;
import java.util.List;

public class CarListAct extends BaseActivity implements IRefreshListener {
    @Bind(R.id.recycview)
    RecyclerView recycview;
    private Context context;
    private int tab_id;
    /**
     * Backing list handed to the adapter by reference, so clearing or appending here and then
     * calling notifyDataSetChanged is how the rows on screen change; it accumulates across pages.
     */
    private List<CarListResp.DataBean> mData = new ArrayList<>();
    private CommonAdapter<CarListResp.DataBean> adapter;
    @Bind(R.id.radio)
    RefreshRelativeLayout refreshRelativeLayout;
    /**
     * Current 1-based page. onNegativeRefresh increments it before fetching, and onFailure
     * decrements it again while it is above 1.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int num = 10;
    private int type;
    private int price_tab;
    private int brand_id;
    private int sales;

    @Override
    protected int getLayoutId() {
        return R.layout.act_list_car;
    }

    @Override
    protected void init() {
        setBackTv("汽车列表");
        context = this;
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(manager);
        recycview.setNestedScrollingEnabled(false);
        // Each filter defaults to 0 when its extra is absent, and carList treats 0 as "no filter"
        // and leaves that field off the request.
        type = getIntent().getIntExtra("type", 0);
        price_tab = getIntent().getIntExtra("price_tab", 0);
        brand_id = getIntent().getIntExtra("brand_id", 0);
        tab_id = getIntent().getIntExtra("tabId", 0);
        sales = getIntent().getIntExtra("sales", 0);
        setRefreshLayout();
        carList();
    }

    private void setRefreshLayout() {
        // Enables both pull-down (positive) and pull-up (negative) refresh with overlays disabled,
        // and registers this activity for both callbacks.
        refreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        refreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        refreshRelativeLayout.setNegativeOverlayUsed(false);
        refreshRelativeLayout.setPositiveOverlayUsed(false);
        refreshRelativeLayout.setNegativeEnable(true);
        refreshRelativeLayout.addRefreshListener(this);
    }

    private void carList() {
        CarListReq req = new CarListReq();
        req.setNum(num + "");
        req.setPage(page + "");
        // Only non-zero filters are sent. For example, type 3 with every other filter 0 gives a
        // request carrying num "10", page "1" and type "3" only.
        if (type != 0) {
            req.setType(type + "");
        }
        if (price_tab != 0) {
            req.setPrice_tab(price_tab + "");
        }
        if (tab_id != 0) {
            req.setTab_id(tab_id + "");
        }
        if (brand_id != 0) {
            req.setBrand_id(brand_id + "");
        }
        if (sales != 0) {
            req.setSales(sales + "");
        }
        new HttpServer(context).carList(req, new GsonCallBack<CarListResp>() {
            @Override
            public void onSuccess(CarListResp resp) {
                if (resp.getCode() == 200) {
                    // Results are appended, not replaced, so a negative refresh extends the list;
                    // a positive refresh empties mData before calling carList.
                    mData.addAll(resp.getData());
                    // The adapter is created once, on the first successful response, and attached
                    // to the RecyclerView; later responses only notify it.
                    if (adapter == null) {
                        adapter = new CommonAdapter<CarListResp.DataBean>(context, R.layout.item_home_reco, mData) {
                            @Override
                            protected void convert(ViewHolder holder, final CarListResp.DataBean t, int position) {
                                ImageView iv_pic = holder.getView(R.id.iv_pic);
                                TextView tv_tab = holder.getView(R.id.tv_tab);
                                PictureUtil.loadImage(t.getImgurl(), CarListAct.this.context, iv_pic);
                                holder.setText(R.id.tv_title, t.getTitle());
                                holder.setText(R.id.tv_er_title, t.getBrief());
                                holder.setText(R.id.tv_guan, "官方指导价" + t.getGuidance_price() + "万");
                                holder.setText(R.id.tv_price, t.getDown_payments());
                                holder.setText(R.id.tv_tab, t.getTab_title());
                                holder.setText(R.id.tv_mont, "月供" + t.getMonthly_price() + "元");
                                // The tag's colour and background are chosen by comparing the tab
                                // title with fixed labels. The first label gets bg_red_20, either
                                // of the next two gets bg_blue, and any other title gets bg_host.
                                if (t.getTab_title().equals("热门车型")) {
                                    tv_tab.setTextColor(Color.parseColor("#f14240"));
                                    tv_tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_20));
                                } else if (t.getTab_title().equals("新车上市") || t.getTab_title().equals("低油耗")) {
                                    tv_tab.setTextColor(Color.parseColor("#1296db"));
                                    tv_tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue));
                                } else {
                                    tv_tab.setTextColor(Color.parseColor("#ff5f28"));
                                    tv_tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_host));
                                }
                            }
                        };
                        recycview.setAdapter(adapter);

                    }
                    adapter.notifyDataSetChanged();
                    // Clicks look up the car in mData by adapter position, which lines up because
                    // the adapter renders mData directly.
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent = new Intent(context, NewCarInfoAct.class);
                            intent.putExtra("id", mData.get(position).getId() + "");
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // Undoes the increment made by onNegativeRefresh so the next pull requests the
                // same page again; page 1 is never taken below 1.
                if (page > 1) page--;
                if (!isFinishing()) showToast(getString(R.string.network_error));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields after the base class's onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onPositiveRefresh() {
        // After a 200 ms delay, the list is emptied and redrawn empty at once, page is reset to 1
        // and page 1 is fetched again.
        refreshRelativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mData.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                page = 1;
                carList();

                // The refresh indicator is completed right after the request is issued, not when
                // its response arrives.
                refreshRelativeLayout.positiveRefreshComplete();

            }
        }, 200);


    }

    @Override
    public void onNegativeRefresh() {
        refreshRelativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advances to the next page after 500 ms; carList appends the new rows when the
                // response succeeds.
                page++;
                carList();
                refreshRelativeLayout.negativeRefreshComplete();

            }
        }, 500);

    }
}
