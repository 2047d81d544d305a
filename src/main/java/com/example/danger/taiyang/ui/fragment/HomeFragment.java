/*
 * Builds the home screen of a car-sales app: it lays out several RecyclerViews, fills a fixed row
 * of five shortcut icons, and re-fetches the home data on every onStart to fill the banner, price
 * tabs, brand icons, hot-zone cards and three car lists. Each list is backed by a field list that
 * is cleared and refilled per response, and its click listener reads that same list by position,
 * so the field and the adapter must stay in step. setZone stores five numeric tab ids in
 * tab1..tab5, and onViewClicked later sends them to CarListAct. Location handling checks that GPS
 * is on and that permission is granted before it writes the city label; the label is overwritten
 * when SwitchCityAct returns a city.
 */
package com.example.danger.taiyang.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.danger.taiyang.MainActivity;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.adapter.ItemHomeAdapter;
import com.example.danger.taiyang.base.BaseFragment;
import com.example.danger.taiyang.bean.ItemBean;
import com.example.danger.taiyang.ui.act.car.NewCarInfoAct;
import com.example.danger.taiyang.ui.act.carbrand.CarBrandHomeAct;
import com.example.danger.taiyang.ui.act.home.CarListAct;
import com.example.danger.taiyang.ui.act.home.SearchAct;
import com.example.danger.taiyang.ui.act.home.SwitchCityAct;
import com.example.danger.taiyang.utils.MyLocationUtil;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.respons.HomeResp;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：首页
 */

public class HomeFragment extends BaseFragment {


    /**
     * Request code passed to requestPermissions in showGPSContacts and matched again in
     * onRequestPermissionsResult; the two must agree for the result to be handled.
     */
    private static final int LOCATION_PERMISSION_CODE = 100;
    @Bind(R.id.recycview_price)
    RecyclerView recycviewPrice;
    @Bind(R.id.recycview_icon)
    RecyclerView recycviewIcon;
    @Bind(R.id.recycview_item)
    RecyclerView recycviewItem;
    /**
     * Static shortcut entries built in initData; the shortcut click listener reads from this list
     * by position.
     */
    private List<ItemBean> itemBeans = new ArrayList<>();
    private Context context;
    /**
     * Backing lists for the response-driven adapters; each is cleared and refilled in place by its
     * setter, and click handlers index into them with the adapter position.
     */
    private List<HomeResp.DataBean.PriceTabBean> prices = new ArrayList<>();
    private List<HomeResp.DataBean.BrandBean> carIcon = new ArrayList<>();
    private List<HomeResp.DataBean.YxCarBean> YxCar = new ArrayList<>();
    private List<HomeResp.DataBean.ZdCarBean> zdCar = new ArrayList<>();
    private List<HomeResp.DataBean.TjCarBean> TJCar = new ArrayList<>();
    /**
     * Adapters are recreated on every successful response rather than reused, so each refresh
     * replaces the previous adapter and its listener.
     */
    private CommonAdapter<HomeResp.DataBean.PriceTabBean> adapterPrice;
    private CommonAdapter<HomeResp.DataBean.BrandBean> adapterCarIcon;
    private CommonAdapter<HomeResp.DataBean.YxCarBean> adapterYx;
    private CommonAdapter<HomeResp.DataBean.ZdCarBean> adapterZd;
    private CommonAdapter<HomeResp.DataBean.TjCarBean> adapterTJ;
    private LocationManager lm;

    /**
     * Both location permissions requested together; the order matters because
     * onRequestPermissionsResult inspects only grantResults[0], which is ACCESS_COARSE_LOCATION.
     */
    static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    @Bind(R.id.home_xb)
    XBanner homeXb;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.rv_pingtai_che)
    RecyclerView rvPingtaiChe;
    @Bind(R.id.rv_main_car)
    RecyclerView rvMainCar;
    @Bind(R.id.rv_reco_car)
    RecyclerView rvRecoCar;
    @Bind(R.id.nestview)
    NestedScrollView nestview;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_content_one)
    TextView tvContentOne;
    @Bind(R.id.tv_title_one)
    TextView tvTitleOne;
    @Bind(R.id.iv_one)
    ImageView ivOne;
    @Bind(R.id.tv_content_two)
    TextView tvContentTwo;
    @Bind(R.id.tv_title_two)
    TextView tvTitleTwo;
    @Bind(R.id.iv_two)
    ImageView ivTwo;
    @Bind(R.id.iv_three)
    ImageView ivThree;
    @Bind(R.id.tv_content_three)
    TextView tvContentThree;
    @Bind(R.id.tv_title_three)
    TextView tvTitleThree;
    @Bind(R.id.tv_title_four)
    TextView tvTitleFour;
    @Bind(R.id.tv_contrent_four)
    TextView tvContrentFour;
    @Bind(R.id.iv_four)
    ImageView ivFour;
    @Bind(R.id.tv_title_five)
    TextView tvTitleFive;
    @Bind(R.id.tv_content_five)
    TextView tvContentFive;
    @Bind(R.id.iv_five)
    ImageView ivFive;
    @Bind(R.id.ll_dishoufu)
    LinearLayout llDishoufu;
    /**
     * Shared Intent field; init creates it and onViewClicked replaces it with a fresh Intent
     * before each click, so extras from an earlier click never carry over.
     */
    private Intent intent;
    /**
     * Request code for opening the system location settings screen from showGPSContacts.
     */
    private static final int PRIVATE_CODE = 1315;
    /**
     * Category ids parsed from the hot-zone entries' url fields in setZone. They stay 0 until a
     * response sets them, so a click before then sends tabId 0.
     */
    private int tab1,tab2,tab3,tab4,tab5;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        // context must be assigned before setRecycview and initData, which pass it to layout
        // managers, adapters and Intents.
        context = getContext();
        intent = new Intent();
        setRecycview();
        initData();
        showGPSContacts();
        // Toggles the title bar by scroll direction. Scrolling down, e.g. from oldScrollY 120 to
        // scrollY 180, shows it. Returning to scrollY 0 hides it. Scrolling up anywhere above the
        // top leaves it in its current state.
        nestview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, @IntRange(from = 0) int scrollX, @IntRange(from = 0) int scrollY, @IntRange(from = 0) int oldScrollX, @IntRange(from = 0) int oldScrollY) {


                if (scrollY > oldScrollY) {

                    rlTitle.setVisibility(View.VISIBLE);

                }
                if (scrollY == 0) {


                    rlTitle.setVisibility(View.GONE);
                }

                int scrollViewMeasuredHeight = v.getChildAt(0).getMeasuredHeight();
                int scrollViewHeight = v.getMeasuredHeight();

            }
        });

    }

    /**
     * 初始化recycview
     */
    private void setRecycview() {
        // The price tabs use a 4-column grid, so 8 tabs fill two rows.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recycviewPrice.setLayoutManager(manager);

        // Five columns match the five entries added in initData, so the shortcuts fill exactly one
        // row. Nested scrolling is turned off on lists inside the NestedScrollView so the outer
        // view drives the scroll.
        GridLayoutManager manager1 = new GridLayoutManager(context, 5);
        recycviewItem.setLayoutManager(manager1);
        recycviewItem.setNestedScrollingEnabled(false);
        // Brand icons also use five columns; for example, 12 brands wrap into three rows of 5, 5
        // and 2.
        GridLayoutManager manager2 = new GridLayoutManager(context, 5);
        recycviewIcon.setLayoutManager(manager2);
        recycviewIcon.setNestedScrollingEnabled(false);

        // The strict-selection cars scroll sideways in one row; nested scrolling stays on here
        // because the list scrolls on its own axis.
        LinearLayoutManager manager3 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvPingtaiChe.setLayoutManager(manager3);

        // Featured cars use two columns; recommended cars, below, use a plain vertical list.
        GridLayoutManager manager4 = new GridLayoutManager(context, 2);
        rvMainCar.setLayoutManager(manager4);
        rvMainCar.setNestedScrollingEnabled(false);


        LinearLayoutManager manager5 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvRecoCar.setLayoutManager(manager5);
        rvRecoCar.setNestedScrollingEnabled(false);


    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Every entry stores CarBrandHomeAct as its class, but the click listener below uses the
        // stored class only for position 0. The other positions pick their targets in the switch.
        itemBeans.add(addItem(R.mipmap.icon_item1, "品牌找车", CarBrandHomeAct.class));
        itemBeans.add(addItem(R.mipmap.icon_item2, "销量排行", CarBrandHomeAct.class));
        itemBeans.add(addItem(R.mipmap.icon_item3, "新车上市", CarBrandHomeAct.class));
        itemBeans.add(addItem(R.mipmap.icon_item4, "汽车保养", CarBrandHomeAct.class));
        itemBeans.add(addItem(R.mipmap.icon_item5, "汽车用品", CarBrandHomeAct.class));

        ItemHomeAdapter adapter = new ItemHomeAdapter(R.layout.item_home_item, itemBeans, getActivity());
        recycviewItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps to a fixed shortcut. 0 opens its stored class. 1 opens
                // CarListAct with sales=1. 2 opens CarListAct with tabId 26. 3 and 4 both ask the
                // hosting MainActivity to switch to its shop tab, which needs the fragment to be
                // attached to a MainActivity for the cast to succeed.
                switch (position) {
                    case 0: {
                        // This block-scoped intent shadows the field, so it does not disturb the
                        // Intent held for onViewClicked.
                        Intent intent = new Intent(context, itemBeans.get(position).aClass);
                        startActivity(intent);
                        break;
                    }
                    case 1:
                    case 2:
                        Intent intent =new Intent(context, CarListAct.class);
                        if(position==2){
                            intent.putExtra("tabId", 26);
                        }else {
                            intent.putExtra("sales", 1);
                        }
                        startActivity(intent);
                        break;
                    case 3:
                    case 4:
                        ((MainActivity) getActivity()).showShopTab();
                        break;

                }
            }
        });
    }

    /**
     * Packs an icon resource, a title and a target Activity class into an ItemBean for the
     * shortcut adapter.
     */
    private ItemBean addItem(int id, String title, Class aclass) {
        ItemBean bean = new ItemBean();
        bean.iconId = id;
        bean.title = title;
        bean.aClass = aclass;
        return bean;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetching here rather than in init reloads the home data each time the fragment becomes
        // visible again. The setters clear their lists first, so entries do not pile up.
        homeInfo();
    }

    /**
     * 首页数据接口
     */
    private void homeInfo() {
        // Results arrive asynchronously through GsonCallBack. Only a response with code 200
        // updates the screen, and a failure leaves whatever was shown before unchanged.
        new HttpServer(context).homeInfo(new GsonCallBack<HomeResp>() {
            @Override
            public void onSuccess(HomeResp resp) {
                // The setters run in sequence, so an exception thrown inside one, such as a
                // non-numeric url in setZone's unguarded parses, stops the lists that follow it
                // from being refreshed for that response.
                if (resp.getCode() == 200) {
                    setBannr(resp);
                    setPrice(resp);
                    setCarIcon(resp);
                    setZone(resp);
                    ycCar(resp);
                    zdCar(resp);
                    tjCar(resp);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * 新车推荐列表
     */
    private void tjCar(HomeResp resp) {
        TJCar.clear();
        TJCar.addAll(resp.getData().getTj_car());
        // Each recommended-car row shows the image, title, brief, guide price, down payment, a
        // coloured tab label and the monthly payment.
        adapterTJ = new CommonAdapter<HomeResp.DataBean.TjCarBean>(context, R.layout.item_home_reco, TJCar) {
            @Override
            protected void convert(ViewHolder holder, HomeResp.DataBean.TjCarBean bean, int position) {
                ImageView view = holder.getView(R.id.iv_pic);
                TextView tabView = holder.getView(R.id.tv_tab);
                PictureUtil.loadImage(bean.getImgurl(), context, view);
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_er_title, bean.getBrief());
                // Prices are concatenated as given; a guidance price of 12.58 shows as
                // 官方指导价12.58万, and a monthly price of 2999 shows as 月供2999元 further down.
                holder.setText(R.id.tv_guan, "官方指导价" + bean.getGuidance_price() + "万");
                holder.setText(R.id.tv_price, bean.getDown_payments());
                holder.setText(R.id.tv_tab, bean.getTab_title());
                // The tab style is chosen by exact title match. 热门车型 gets the red text and
                // background. 新车上市 or 低油耗 get blue. Any other title, including an empty one, gets
                // the third style.
                if (bean.getTab_title().equals("热门车型")) {
                    tabView.setTextColor(Color.parseColor("#f14240"));
                    tabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_20));
                } else if (bean.getTab_title().equals("新车上市") |
                        bean.getTab_title().equals("低油耗")) {
                    tabView.setTextColor(Color.parseColor("#1296db"));
                    tabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue));
                } else {
                    tabView.setTextColor(Color.parseColor("#ff5f28"));
                    tabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_host));
                }

                holder.setText(R.id.tv_mont, "月供" + bean.getMonthly_price() + "元");
            }
        };

        rvRecoCar.setAdapter(adapterTJ);
        // Detail pages receive the car id as a String. The + "" turns a numeric id such as 57 into
        // "57" for NewCarInfoAct.
        adapterTJ.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, NewCarInfoAct.class);
                intent.putExtra("id", TJCar.get(position).getId() + "");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 主推车型列表
     */
    private void zdCar(HomeResp resp) {
        zdCar.clear();
        zdCar.addAll(resp.getData().getZd_car());
        // Featured cars show the image, title, brief and the down-payment text as delivered, with
        // no unit added.
        adapterZd = new CommonAdapter<HomeResp.DataBean.ZdCarBean>(context, R.layout.item_home_main, zdCar) {
            @Override
            protected void convert(ViewHolder holder, HomeResp.DataBean.ZdCarBean bean, int position) {
                ImageView view = holder.getView(R.id.iv_pic);
                PictureUtil.loadImage(bean.getImgurl(), context, view);
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_er_title, bean.getBrief());
                holder.setText(R.id.tv_price, bean.getDown_payments());
            }
        };
        rvMainCar.setAdapter(adapterZd);
        adapterZd.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, NewCarInfoAct.class);
                // Same id-as-String convention as the other car lists, read from zdCar by the
                // clicked position.
                intent.putExtra("id", zdCar.get(position).getId() + "");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 严选车型列表
     */
    private void ycCar(HomeResp resp) {
        YxCar.clear();
        YxCar.addAll(resp.getData().getYx_car());
        // Strict-selection cars show the guidance price with 万 appended instead of a down payment;
        // a guidance price of 9.8 shows as 9.8万.
        adapterYx = new CommonAdapter<HomeResp.DataBean.YxCarBean>(context, R.layout.item_home_yanxuan, YxCar) {
            @Override
            protected void convert(ViewHolder holder, HomeResp.DataBean.YxCarBean bean, int position) {
                ImageView view = holder.getView(R.id.iv_pic);
                PictureUtil.loadImage(bean.getImgurl(), context, view);
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_er_title, bean.getBrief());
                holder.setText(R.id.tv_price, bean.getGuidance_price() + "万");
            }
        };
        rvPingtaiChe.setAdapter(adapterYx);
        adapterYx.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, NewCarInfoAct.class);
                // The id comes from YxCar at the clicked position, converted to a String the same
                // way as the other car lists.
                intent.putExtra("id", YxCar.get(position).getId() + "");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 品牌直销列表
     */
    private void setCarIcon(HomeResp resp) {
        carIcon.clear();
        carIcon.addAll(resp.getData().getBrand());
        // Reuses the shortcut item layout, binding the remote brand logo to iv_icon and the brand
        // name to tv_s.
        adapterCarIcon = new CommonAdapter<HomeResp.DataBean.BrandBean>(
                context, R.layout.item_home_item, carIcon) {
            @Override
            protected void convert(ViewHolder holder, HomeResp.DataBean.BrandBean bean, int position) {
                ImageView view = holder.getView(R.id.iv_icon);
                PictureUtil.loadImage(bean.getImgurl(), context, view);
                holder.setText(R.id.tv_s, bean.getTitle());
            }
        };

        recycviewIcon.setAdapter(adapterCarIcon);
        adapterCarIcon.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, CarListAct.class);
                // Unlike the car lists, the brand id is passed under brand_id without String
                // conversion, so CarListAct receives it with whatever type getId returns.
                intent.putExtra("brand_id", carIcon.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * 价格区间列表
     */
    private void setPrice(HomeResp resp) {
        prices.clear();
        prices.addAll(resp.getData().getPrice_tab());
        // Each price tab shows only its title; tapping one sends its id to CarListAct as
        // price_tab.
        adapterPrice = new CommonAdapter<HomeResp.DataBean.PriceTabBean>(context, R.layout.item_price, prices) {
            @Override
            protected void convert(ViewHolder holder, HomeResp.DataBean.PriceTabBean bean, int position) {
                holder.setText(R.id.tv_price, bean.getTitle());
            }
        };
        recycviewPrice.setAdapter(adapterPrice);
        adapterPrice.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, CarListAct.class);
                intent.putExtra("price_tab", prices.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void setBannr(HomeResp resp) {
        //设置轮播图路径
        homeXb.setData(resp.getData().getBanner(), null);
        // The adapter reads the image URL from the banner list of the response captured in this
        // closure, indexed by the banner position. It must use the same list handed to setData, or
        // the positions would not line up.
        homeXb.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object item, View view, int position) {
                String url = resp.getData().getBanner().get(position).getImgurl();
                Glide.with(context).load(url).into((ImageView) view);
            }
        });
    }

    /**
     * Fills the two large hot-zone cards from left_adimg and right_adimg. Their url fields must
     * hold integer text such as "31", because Integer.parseInt runs outside the try block and
     * would throw NumberFormatException out of this method.
     */
    private void setZone(HomeResp resp) {
        tvContentOne.setText(resp.getData().getHot_zone().getLeft_adimg().getDescription());
        tvTitleOne.setText(resp.getData().getHot_zone().getLeft_adimg().getTitle());
        PictureUtil.loadImage(resp.getData().getHot_zone().getLeft_adimg().getImgurl(),
                context, ivOne);
        tab1=Integer.parseInt(resp.getData().getHot_zone().getLeft_adimg().getUrl());
        tvContentTwo.setText(resp.getData().getHot_zone().getRight_adimg().getDescription());
        tvTitleTwo.setText(resp.getData().getHot_zone().getRight_adimg().getTitle());
        PictureUtil.loadImage(resp.getData().getHot_zone().getRight_adimg().getImgurl(),
                context, ivTwo);
        tab2=Integer.parseInt(resp.getData().getHot_zone().getRight_adimg().getUrl());

        // The three lower cards are read from down_adimg indexes 0 to 2. If the list holds fewer
        // than three entries or a url is not numeric, the exception ends the block silently. Cards
        // already set keep their new text, and the remaining tab fields keep their earlier values.
        try {
            tvTitleThree.setText(resp.getData().getHot_zone().getDown_adimg().get(0).getTitle());
            tvContentThree.setText(resp.getData().getHot_zone().getDown_adimg().get(0).getDescription());
            tvTitleFour.setText(resp.getData().getHot_zone().getDown_adimg().get(1).getTitle());
            tvContrentFour.setText(resp.getData().getHot_zone().getDown_adimg().get(1).getDescription());
            tvTitleFive.setText(resp.getData().getHot_zone().getDown_adimg().get(2).getTitle());
            tvContentFive.setText(resp.getData().getHot_zone().getDown_adimg().get(2).getDescription());
            tab3=Integer.parseInt(resp.getData().getHot_zone().getDown_adimg().get(0).getUrl());
            tab4=Integer.parseInt(resp.getData().getHot_zone().getDown_adimg().get(1).getUrl());
            tab5=Integer.parseInt(resp.getData().getHot_zone().getDown_adimg().get(2).getUrl());
        }catch (Exception e){

        }

    }


    /**
     * Three outcomes. If GPS is off, it shows a toast and opens the system location settings. If
     * GPS is on and API 23 or later lacks fine location, it asks for permission and lets
     * onRequestPermissionsResult finish. Otherwise, it writes the location from MyLocationUtil
     * straight into the city label.
     */
    public void showGPSContacts() {
        lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Uses the fragment's requestPermissions, not the Activity's, so the callback
                    // is delivered to this fragment's onRequestPermissionsResult.
                    requestPermissions(LOCATIONGPS,
                            LOCATION_PERMISSION_CODE); // 自定义常量,任意整型

                } else {
                    tvCity.setText(MyLocationUtil.getMyLocation(getContext()));

                }
            } else {
                tvCity.setText(MyLocationUtil.getMyLocation(getContext()));

            }
        } else {
            Toast.makeText(getContext(), "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT)
                    .show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores results for other request codes. A denial, or an empty results array from a
        // cancelled dialog, shows the 你未开启定位权限 toast.
        if (requestCode == LOCATION_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (MyLocationUtil.getMyLocation(getContext()) != null ||
                        "".equals(MyLocationUtil.getMyLocation(getContext()))) {
                    tvCity.setText(MyLocationUtil.getMyLocation(getContext()));

                }
            } else {
                Toast.makeText(getContext(), "你未开启定位权限!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the @Bind fields and wires the @OnClick handler from the view returned
        // by the base class, so those fields are usable only after this runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings when the view is torn down, so the bound fields no longer
        // point at the destroyed views.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.rl_secarch, R.id.et_secarch, R.id.ll_address, R.id.ll_zd, R.id.ll_tj
            , R.id.ll_diyuegong, R.id.ll_dishoufu, R.id.ll_duogongn, R.id.ll_gaoyanzi, R.id.ll_suv})
    public void onViewClicked(View view) {
        intent = new Intent();
        // Search, featured, recommended and hot-zone clicks all open a screen. The featured list
        // sends type 2, and the recommended list sends type 3.
        switch (view.getId()) {
            case R.id.rl_secarch://搜索
            case R.id.et_secarch:
                intent.setClass(context, SearchAct.class);
                startActivity(intent);
                break;
            case R.id.ll_address://切换城市
                intent.setClass(context, SwitchCityAct.class);
                // Request code 1 ties this launch to onActivityResult, which reads the chosen city
                // back.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_zd://主推车型
                intent.setClass(context, CarListAct.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.ll_tj://推荐车型
                intent.setClass(context, CarListAct.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            // The hot-zone views map to tab fields set by setZone. ll_dishoufu uses the left card
            // (tab1), and ll_diyuegong uses the right card (tab2). ll_gaoyanzi, ll_suv and
            // ll_duogongn use down_adimg entries 0, 1 and 2 (tab3, tab4, tab5).
            case R.id.ll_diyuegong://低月供
                intent.setClass(context, CarListAct.class);
                intent.putExtra("tabId", tab2);
                startActivity(intent);
                break;
            case R.id.ll_dishoufu://低首付
                intent.setClass(context, CarListAct.class);
                intent.putExtra("tabId", tab1);
                startActivity(intent);
                break;
            case R.id.ll_duogongn://多功能
                intent.setClass(context, CarListAct.class);
                intent.putExtra("tabId", tab5);
                startActivity(intent);
                break;
            case R.id.ll_gaoyanzi://高颜值
                intent.setClass(context, CarListAct.class);
                intent.putExtra("tabId", tab3);
                startActivity(intent);
                break;
            case R.id.ll_suv://SUV
                intent.setClass(context, CarListAct.class);
                intent.putExtra("tabId", tab4);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the city picker launched with code 1 in onViewClicked. On RESULT_OK, the
        // cityName extra replaces the city label text.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1) {

                    tvCity.setText(data.getStringExtra("cityName"));
                }
            }
        }

    }
}
