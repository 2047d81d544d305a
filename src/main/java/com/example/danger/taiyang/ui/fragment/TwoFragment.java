/*
 * Shows a paged car list fetched from the server and narrowed by a keyword box, two dropdown
 * columns (sort or tab, and car class), a brand picker activity and a filter dialog. Each filter
 * handler stores its choice in fields, sets page back to 1, clears mData and calls carList.
 * carList turns whichever fields are set into a CarListReq and appends the response to mData,
 * which the one list adapter renders. Pull-down refresh reloads page 1. Pull-up asks for the next
 * page and appends it, and a failed request steps page back.
 */
package com.example.danger.taiyang.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseFragment;
import com.example.danger.taiyang.bean.CarDataSingleton;
import com.example.danger.taiyang.ui.act.car.NewCarInfoAct;
import com.example.danger.taiyang.ui.act.carbrand.CarBrandAct;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.example.danger.taiyang.view.DlgSelectItem;
import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CarListReq;
import com.veltalor.network.respons.CarClassResp;
import com.veltalor.network.respons.CarListResp;
import com.veltalor.network.respons.CatTabResp;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.ion.ViewInject;
import fj.dropdownmenu.lib.ion.ViewUtils;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购车
 */

public class TwoFragment extends BaseFragment implements DropdownI.SingleRow ,DlgSelectItem.OnClick, IRefreshListener{
    /**
     * Button for the sort/tab column lvType; it carries both annotations so both ButterKnife and
     * the dropdown library's ViewUtils injection can fill it.
     */
    @ViewInject(R.id.btnType1)
    @Bind(R.id.btnType1)
    DropdownButton btnType1;

    /**
     * Button paired with the car-class column lvType1 in selectItem.
     */
    @ViewInject(R.id.btnType)
    @Bind(R.id.btnType)
    DropdownButton btnType;

    /**
     * Overlay view handed to both DropdownUtils.initFragment and ViewUtils.injectFragmentViews.
     */
    @Bind(R.id.mask)
    View mask;

    @ViewInject(R.id.lvType)
    @Bind(R.id.lvType)
    DropdownColumnView lvType;

    @ViewInject(R.id.lvType1)
    @Bind(R.id.lvType1)
    DropdownColumnView lvType1;


    @Bind(R.id.et_key)
    EditText etKey;

    /**
     * Both grids live inside the filter dialog and are looked up again each time selectAll runs.
     */
    private RecyclerView recyclerViewPrice;
    private RecyclerView recyclerViewCar;
    @Bind(R.id.recycview)
    RecyclerView recycview;
    /**
     * Pull-to-refresh container: positive refresh reloads from page 1, negative refresh loads the
     * next page.
     */
    @Bind(R.id.radio)
    RefreshRelativeLayout refreshRelativeLayout;

    private Context context;
    /**
     * Created once, on the first successful list response, and reused after that; it wraps mData
     * itself, so mData changes show after a notify.
     */
    private CommonAdapter<CarListResp.DataBean> adapter;
    private CommonAdapter<CatTabResp.DataBean.PriceTabBean> adapterPrice;
    private CommonAdapter<CatTabResp.DataBean.CarModelBean> adapterCar;

    /**
     * Pages accumulate here; every filter change clears it before the new request.
     */
    private List<CarListResp.DataBean> mData = new ArrayList<>();
    /**
     * Page numbers start at 1; page and num are both sent as strings.
     */
    private int page = 1;
    private int num = 10;
    /**
     * Sort/tab options for lvType; listCarType holds car classes, and its first entry, id -1,
     * stands for all classes.
     */
    private List<DropdownItemObject> list = new ArrayList<>();
    private List<DropdownItemObject> listCarType = new ArrayList<>();

    /**
     * Backing lists for the dialog's price and car-model grids.
     */
    private List<CatTabResp.DataBean.PriceTabBean> prices = new ArrayList<>();
    private List<CatTabResp.DataBean.CarModelBean> cars = new ArrayList<>();
    private CarDataSingleton singleton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two;
    }

    /**
     * type and typeCar hold the selected grid position in the dialog; -1 matches no position, so
     * no cell is highlighted.
     */
    private DlgSelectItem dlgSelectItem;
    private int type = -1;
    private int typeCar = -1;

    /**
     * Filter values for the request; null leaves the field out of CarListReq.
     */
    private String tabId;
    private String price_tab;
    private String down_sort;
    private String price_sort;
    private String monthly_sort;

    private String gearbox;
    private String energy;
    private String endPrice;
    private String startPrice;
    private String style_id;
    private String brand_id;

    /**
     * carList adds the filters only while reset is 0.
     */
    private int reset = 0;

    /**
     * Car-class filter kept as a numeric string; "-1" means no class filter, which carList checks
     * by parsing it.
     */
    private String model_type = "-1";
    @Override
    protected void init() {
        context = getContext();
        // The dialog reports back through this fragment's onSelect and onReset.
        dlgSelectItem = new DlgSelectItem(context,this);
        initData();

        // getArguments is null when the fragment is created without a bundle, and the catch
        // absorbs the resulting NullPointerException.
        try {
            String keyword = (String) getArguments().get("keyword");
            etKey.setText(""+keyword);
        }catch (NullPointerException e){

        }
        // First load: page 1 with the current keyword and no other filters yet.
        carList();
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etKey.getWindowToken(), 0);
    }



    /**
     * Builds both option lists. listCarType entries get an empty last argument and list entries a
     * non-empty one, and onSingleChanged picks its branch by whether the item's value is empty.
     * Ids 2–7 choose a sort and 8 and 9 choose a tab.
     */
    private void selectItem(View view) {
        list.add(new DropdownItemObject(-1, "默认", "全部分类"));
        list.add(new DropdownItemObject(2, "价格由低到高", "很好"));
        list.add(new DropdownItemObject(3, "价格由高到低", "很好"));
        list.add(new DropdownItemObject(4, "首付由低到高", "很好"));
        list.add(new DropdownItemObject(5, "首付由高到低", "很好"));
        list.add(new DropdownItemObject(6, "月供由低到高", "很好"));
        list.add(new DropdownItemObject(7, "月供由高到低", "很好"));
        list.add(new DropdownItemObject(8, "新车上市", "很好"));
        list.add(new DropdownItemObject(9, "热门车型", "很好"));
        listCarType.add(new DropdownItemObject(-1, "车型", ""));
        // Car classes arrive asynchronously and are appended after the column has been shown, only
        // on code 200; on failure the column keeps just its "车型" entry.
        new HttpServer(context).getCarClass(new GsonCallBack<CarClassResp>() {
            @Override
            public void onSuccess(CarClassResp carClassResp) {
                if (carClassResp.getCode() == 200) {
                    for (int i = 0; i < carClassResp.getData().size(); i++) {
                        DropdownItemObject dropdownItemObject = new DropdownItemObject(carClassResp.getData().get(i).getId(), carClassResp.getData().get(i).getTitle(), "");
                        listCarType.add(dropdownItemObject);
                    }
                }
            }

                    @Override
            public void onFailure(HttpInfo info) {

            }
                });

        // Library wiring has to come before the columns are configured below.
        DropdownUtils.initFragment(getActivity(),this,view,mask);
        ViewUtils.injectFragmentViews(this,view,mask);
        // Each column gets its own option list and button, with -1 passed as the initial
        // selection.
        lvType.setSingleRow(this)
                .setSingleRowList(list,-1)
                .setButton(btnType1)
                .show();
        lvType1.setSingleRow(this)
                .setSingleRowList(listCarType,-1)
                .setButton(btnType)
                .show();
    }

    private void initData() {

        // Vertical list with nested scrolling off, so scrolling gestures go to the refresh
        // container.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(linearLayoutManager);
        recycview.setNestedScrollingEnabled(false);

        refreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        refreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        refreshRelativeLayout.setNegativeOverlayUsed(false);
        refreshRelativeLayout.setPositiveOverlayUsed(false);
        // Enabling the negative side is what makes pull-up call onNegativeRefresh.
        refreshRelativeLayout.setNegativeEnable(true);
        refreshRelativeLayout.addRefreshListener(this);
    }



    private void selectAll() {
        // The dialog is shown before findViewById so its content views exist to be found.
        dlgSelectItem.show();
        recyclerViewCar = dlgSelectItem.findViewById(R.id.recycview_car_type);
        recyclerViewPrice = dlgSelectItem.findViewById(R.id.recycview_price);

        LinearLayoutManager linearLayoutManager =new GridLayoutManager(context,3);
        recyclerViewPrice.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 =new GridLayoutManager(context,3);
        recyclerViewCar.setLayoutManager(linearLayoutManager1);


        // Tabs are fetched on every dialog opening, and both grid adapters are rebuilt from the
        // fresh lists.
        new HttpServer(context).carTab(new GsonCallBack<CatTabResp>() {
            @Override
            public void onSuccess(CatTabResp catTabResp) {
                        if (catTabResp.getCode()==200){
                            prices.clear();
                            prices.addAll(catTabResp.getData().getPrice_tab());

                            adapterPrice = new CommonAdapter<CatTabResp.DataBean.PriceTabBean>(context, R.layout.item_select_car, prices) {
                                @Override
                                protected void convert(ViewHolder holder, final CatTabResp.DataBean.PriceTabBean data, final int position) {
                                    TextView textView = holder.getView(R.id.tv_sel);
                                    holder.setText(R.id.tv_sel, data.getTitle());
                                    // Selection is tracked by position, and price_tab is copied
                                    // only when the selected cell is bound. Example: tapping the
                                    // third cell sets type to 2, notifyDataSetChanged rebinds, and
                                    // price_tab becomes "" + prices.get(2).getId().
                                    if ( type==position){
                                        price_tab = ""+data.getId();
                                        textView.setBackgroundResource(R.drawable.bg_select_t);
                                        textView.setTextColor(Color.parseColor("#ffffff"));
                                    }else {
                                        textView.setBackgroundResource(R.drawable.bg_select_f);
                                        textView.setTextColor(Color.parseColor("#333333"));
                                    }
                                    holder.setOnClickListener(R.id.tv_sel, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Store the tapped position and rebind so the
                                            // highlight and price_tab follow it.
                                            type = position;
                                            adapterPrice.notifyDataSetChanged();
                                        }
                                    });
                                }
                            };
                            recyclerViewPrice.setAdapter(adapterPrice);

                            cars.clear();
                            cars.addAll(catTabResp.getData().getCar_model());
                            adapterCar = new CommonAdapter<CatTabResp.DataBean.CarModelBean>(context, R.layout.item_select_car, cars) {
                                @Override
                                protected void convert(ViewHolder holder, final CatTabResp.DataBean.CarModelBean data, final int position) {
                                    TextView textView = holder.getView(R.id.tv_sel);
                                    holder.setText(R.id.tv_sel, data.getTitle());
                                    // Same position-based selection as the price grid, writing the
                                    // chosen car model's id into tabId.
                                    if ( typeCar==position){
                                        tabId = ""+data.getId();
                                        textView.setTextColor(Color.parseColor("#ffffff"));
                                        textView.setBackgroundResource(R.drawable.bg_select_t);
                                    }else {
                                        textView.setBackgroundResource(R.drawable.bg_select_f);
                                        textView.setTextColor(Color.parseColor("#333333"));
                                    }
                                    holder.setOnClickListener(R.id.tv_sel, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            typeCar = position;
                                            adapterCar.notifyDataSetChanged();
                                        }
                                    });
                                }
                            };
                            recyclerViewCar.setAdapter(adapterCar);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) {

                    }
                });

    }

    /**
     * Builds the request from page, num and the stored token. While reset is 0 it adds each filter
     * that is set: tab, price tab, style and brand also skip empty strings, the others only skip
     * null, and model_type is added unless it parses to -1. A successful response is appended to
     * mData.
     */
    private void carList() {
        // Refreshes the list right away so a clear done by the caller shows before the
        // asynchronous response arrives.
        if (adapter != null) adapter.notifyDataSetChanged();
        CarListReq carListReq = new CarListReq();
        carListReq.setNum(""+num);
        carListReq.setPage(""+page);
        carListReq.setToken(PreferencesHelper.getStringData("token"));
        if (reset==0) {
            if (!TextUtils.isEmpty(etKey.getText())) {
                carListReq.setKeywords(etKey.getText().toString());
            }
            if (tabId != null&&!"".equals(tabId)) {
                carListReq.setTab_id(tabId);
            }
            if (price_tab != null&&!"".equals(price_tab)) {
                carListReq.setPrice_tab(price_tab);
            }
            if (price_sort != null) {
                carListReq.setPrice_sort(price_sort);
            }
            if (down_sort != null) {
                carListReq.setDown_sort(down_sort);
            }
            if (monthly_sort != null) {
                carListReq.setMonthly_sort(monthly_sort);
            }
            if (energy != null) {
                carListReq.setEnergy(energy);
            }
            if (gearbox != null) {
                carListReq.setGearbox(gearbox);
            }
            if (startPrice != null) {
                carListReq.setStart_price(startPrice);
            }
            if (endPrice != null) {
                carListReq.setEnd_price(endPrice);
            }
            if (style_id != null&&!"".equals(style_id)) {
                carListReq.setStyle_id(style_id);
                // Clears the shared singleton's style id once it has been put into a request.
                singleton.setStyle_id(null);
            }

            if (brand_id != null&&!"".equals(brand_id)) {
                carListReq.setBrand_id(brand_id);
            }
            // model_type is only ever set from an integer id, so this parse gets a numeric string.
            if (Integer.valueOf(model_type)!=-1){

                carListReq.setModel_type(model_type);
            }
        }
        new HttpServer(context).carList(carListReq, new GsonCallBack<CarListResp>() {
            @Override
            public void onSuccess(CarListResp carListResp) {
                int code = carListResp.getCode();
                if (code==200){
                    // Appends, so page 2's items follow page 1's; callers clear mData first when
                    // starting over.
                    mData.addAll(carListResp.getData());
                    if (adapter==null) {
                        // Each row shows image, title, brief, guide price in 万, down payment and
                        // monthly payment in 元.
                        adapter = new CommonAdapter<CarListResp.DataBean>(context, R.layout.item_home_reco, mData) {
                            @Override
                            protected void convert(ViewHolder holder, CarListResp.DataBean data, int position) {
                                ImageView iv_pic = holder.getView(R.id.iv_pic);
                                TextView tv_tab = holder.getView(R.id.tv_tab);
                                PictureUtil.loadImage(data.getImgurl(),context,iv_pic);
                                holder.setText(R.id.tv_title, data.getTitle());
                                holder.setText(R.id.tv_er_title, data.getBrief());
                                holder.setText(R.id.tv_guan, "官方指导价" + data.getGuidance_price() + "万");
                                holder.setText(R.id.tv_price, data.getDown_payments());
                                holder.setText(R.id.tv_tab, data.getTab_title());
                                holder.setText(R.id.tv_mont, "月供" + data.getMonthly_price() + "元");

                                // Tab label colour: 热门车型 red, 新车上市 and 低油耗 blue, every other title
                                // orange.
                                if (data.getTab_title().equals("热门车型")){
                                    tv_tab.setTextColor(Color.parseColor("#f14240"));
                                    tv_tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_20));
                                }else if (data.getTab_title().equals("新车上市")||data.getTab_title().equals("低油耗")){
                                    tv_tab.setTextColor(Color.parseColor("#1296db"));
                                    tv_tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_blue));
                                }else {
                                    tv_tab.setTextColor(Color.parseColor("#ff5f28"));
                                    tv_tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_host));
                                }
                            }
                        };
                        recycview.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    // The listener is set again on each successful load; position indexes straight
                    // into mData.
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Opens the detail screen with the car id passed as a string extra.
                            Intent intent = new Intent(context, NewCarInfoAct.class);
                            intent.putExtra("id",""+mData.get(position).getId());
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
                // Rolls back the page bumped by onNegativeRefresh so the next pull-up asks for the
                // same page again; page 1 is never lowered.
                if (page > 1) page--;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, and the dropdowns are then built against the inflated view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        selectItem(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings along with the view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSingleChanged(DropdownItemObject dropdownItemObject) {
        if ("".equals(dropdownItemObject.getValue())||dropdownItemObject.getValue()==null){
            model_type = ""+dropdownItemObject.getId();
            page = 1;
            mData.clear();
            carList();
            System.out.println("typeid="+model_type);
        }else {
            // Ids 2–7 clear all three sort fields first so only one sort is sent. Example:
            // choosing 4 after 2 leaves price_sort null and down_sort "1". Ids 8 and 9 keep the
            // current sort and only set tabId.
            if (dropdownItemObject.getId() >= 2 && dropdownItemObject.getId() <= 7) {
                price_sort = down_sort = monthly_sort = null;
            }
            switch (dropdownItemObject.getId()){
                // "默认" removes every sort and the tab filter.
                case -1:
                    price_sort = null;
                    down_sort = null;
                    monthly_sort = null;
                    tabId = null;
                    break;
                case 2:
                    price_sort = "1";
                    break;
                case 3:
                    price_sort = "2";
                    break;
                case 4:
                    down_sort = "1";
                    break;
                case 5:
                    down_sort = "2";
                    break;
                case 6:
                    monthly_sort = "1";
                    break;
                case 7:
                    monthly_sort = "2";
                    break;
                case 8:
                    tabId = "26"; //新车上市
                    break;
                case 9:
                    tabId = "27";// 热门车型
                    break;
                default:
                    break;
            }
            page = 1;
            mData.clear();
            carList();
            System.out.println("id="+dropdownItemObject.getText() + dropdownItemObject.getId());
        }
    }


    /**
     * Search reloads from page 1, and carList reads the keyword. The brand row opens CarBrandAct
     * with request code 0, and the filter row opens the dialog.
     */
    @OnClick({R.id.tv_select, R.id.ll_pingpai, R.id.ll_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mData.clear();
                page = 1;
                carList();
                break;
            case R.id.ll_pingpai:
                startActivityForResult(new Intent(context, CarBrandAct.class),0);
                break;
            case R.id.ll_select:
                selectAll();
                break;
        }
    }

    //接收activity回传的值
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any returned result reloads page 1; brand_id comes from the "carId" extra.
        super.onActivityResult(requestCode, resultCode, intent);
        singleton = CarDataSingleton.getInstance();
        style_id = singleton.getStyle_id();
        style_id = null;
        page = 1;
        mData.clear();
            // The catch absorbs the exception from a null intent, which happens when the brand
            // screen returns without data.
            try {
                brand_id = intent.getStringExtra("carId");
            }catch (Exception e){

            }
        carList();
    }

    @Override
    public void onSelect(int geatBox, int energy, String startPrice, String endPrice) {
        dlgSelectItem.dismiss();
        // Non-zero codes are stored as strings for the request.
        if (geatBox !=0){

            gearbox = ""+geatBox;
        }
        if (energy != 0){
            this.energy = ""+energy;

        }
        this.startPrice = startPrice;
        this.endPrice = endPrice;
        page = 1;
        mData.clear();
        carList();

    }

    @Override
    public void onReset() {
        // Clears the grid selections and rebinds them. adapterPrice is created before adapterCar
        // in the same callback, so when adapterCar is non-null, adapterPrice is too.
        type = -1;
        typeCar = -1;
        if (adapterCar != null) {
            adapterCar.notifyDataSetChanged();
            adapterPrice.notifyDataSetChanged();
        }

        // Only the dialog's filters are cleared; keyword, sort, brand and car class stay as they
        // were.
        price_tab = tabId = gearbox = energy = startPrice = endPrice = null;
        page = 1;
        mData.clear();
        carList();
    }

    @Override
    public void onPositiveRefresh() {
        // After 200 ms, reloads page 1; the refresh is marked complete right after the request is
        // sent, not when its response arrives.
        refreshRelativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mData.clear();
                page = 1;
                carList();
                refreshRelativeLayout.positiveRefreshComplete();
            }
        }, 200);

    }

    @Override
    public void onNegativeRefresh() {
        // After 500 ms, asks for the next page and appends it; onFailure steps page back if the
        // request fails.
        refreshRelativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                carList();
                refreshRelativeLayout.negativeRefreshComplete();

            }
        }, 500);
    }
}
