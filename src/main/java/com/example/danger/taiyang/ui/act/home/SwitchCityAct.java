/*
 * Lets the user pick a city from a server-supplied list that is grouped by the first letter of
 * each name's pinyin, and hands the choice back to the calling screen. init starts the
 * asynchronous city request, then wires the side letter bar and the search box, and shows the
 * current location. The list, adapter and layout manager exist only after the request succeeds, so
 * the side bar and the filter must cope with their absence. Picking a row saves the city name and
 * id in preferences, puts them in the "cityName" and "cityid" extras of an OK result, and closes
 * the screen.
 */
package com.example.danger.taiyang.ui.act.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.ui.act.citychack.PinyinComparator;
import com.example.danger.taiyang.ui.act.citychack.PinyinUtils;
import com.example.danger.taiyang.ui.act.citychack.SideBar;
import com.example.danger.taiyang.ui.act.citychack.SortCityAdapter;
import com.example.danger.taiyang.ui.act.citychack.SortModel;
import com.example.danger.taiyang.utils.MyLocationUtil;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.example.danger.taiyang.view.ClearEditText;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.respons.CityListResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 切换城市页面
 */

public class SwitchCityAct extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sideBar)
    SideBar sideBar;
    @Bind(R.id.filter_edit)
    ClearEditText filterEdit;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_cx)
    TextView tvCx;
    private Context context;
    /**
     * Full city list and the source for every filter pass; the request callback fills it and then
     * replaces it with the lettered, sorted copy.
     */
    private List<SortModel> mList = new ArrayList<>();

    private SortCityAdapter adapter;

    private PinyinComparator pinyinComparator;
    /**
     * Assigned only when the city list arrives; until then the side bar's scroll call meets null,
     * and the NullPointerException is swallowed.
     */
    LinearLayoutManager manager;

    @Override
    protected void init() {
        setBackTv("城市列表");
        context = this;
        pinyinComparator = new PinyinComparator();
        // The request is asynchronous, so initData registers its listeners before the adapter and
        // the manager exist.
        cityList();
        initData();
        tvCity.setText(MyLocationUtil.getMyLocation(context));

    }

    private void initData() {
        try {
            sideBar.setTextView(dialog);
            // 设置右侧触摸监听   给SideBar设置onTouchingLetterChangedListener（）里面重写onTouchingLetterChanged（）方法。
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    try {
                        // 该字母首次出现的位置
                        int position = adapter.getPositionForSection(s.charAt(0));
                        // The adapter maps the touched letter to the first row of its section; -1
                        // counts as no such row and leaves the scroll position alone.
                        if (position != -1) {
                            manager.scrollToPositionWithOffset(position, 0);
                        }
                    } catch (NullPointerException e) {

                    }
                }
            });

        } catch (NullPointerException e) {

        }
        try {

            // 根据输入框输入值的改变来过滤搜索
            filterEdit.addTextChangedListener(new TextWatcher() {

                // Runs on every keystroke, including clearing the box, which brings back the full
                // list.
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                    filterData(s.toString());
                }

                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                public void afterTextChanged(Editable s) {
                }
            });

        } catch (NullPointerException e) {

        }
    }


    private void cityList() {
        HttpServer server = new HttpServer(context);
        server.getCityList(new GsonCallBack<CityListResp>() {
            @Override
            public void onSuccess(CityListResp o) {

                manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                // Each response entry becomes a SortModel with the title as its name and the
                // numeric id turned into a string.
                for (int i = 0; i < o.getData().size(); i++) {
                    SortModel sm = new SortModel();
                    sm.setName(o.getData().get(i).getTitle());
                    sm.setId(o.getData().get(i).getId() + "");
                    mList.add(sm);
                }
                // 根据a-z进行排序源数据
                mList = filledData(mList);
                // filledData returned a new list, so mList now holds entries that carry sort
                // letters; cities whose pinyin could not be read were dropped there.
                Collections.sort(mList, pinyinComparator);  //排序
                adapter = new SortCityAdapter(getApplicationContext(), mList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new SortCityAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Name and id come from the adapter's row at the clicked position, so the
                        // row the user sees is the one chosen.
                        String cityName = adapter.getItem(position).getName();
                        String cityId = adapter.getItem(position).getId();
                        // Stored under "city" and "city_id" so the choice outlives this screen;
                        // the same values also go back in the result.
                        PreferencesHelper.setInfo("city", cityName);
                        PreferencesHelper.setInfo("city_id", cityId);

                        Intent intent = new Intent();
                        intent.putExtra("cityName", cityName + "");
                        intent.putExtra("cityid", cityId + "");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * 为列表数据填充拼音首字母，无法转换的城市会被丢弃
     */
    private List<SortModel> filledData(List<SortModel> mList) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            // Builds fresh copies instead of changing the entries passed in.
            SortModel sortModel = new SortModel();
            sortModel.setName(mList.get(i).getName());
            sortModel.setId(mList.get(i).getId());
            //汉字转换成拼音
            try {
                String pinyin = PinyinUtils.getPingYin(mList.get(i).getName());
                // Only the first pinyin character counts, upper-cased; for example, pinyin
                // "shanghai" gives "S". An empty pinyin makes substring throw
                // StringIndexOutOfBoundsException and a null one throws NullPointerException; both
                // are caught below, and the city is left out.
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setLetters(sortString.toUpperCase());
                } else {
                    // Any first character outside A-Z, such as a digit, groups the city under "#".
                    sortModel.setLetters("#");
                }

                mSortList.add(sortModel);
            } catch (NullPointerException | StringIndexOutOfBoundsException e) {

            }
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     */
    private void filterData(String filterStr) {
        // 城市列表尚未加载时不做过滤
        if (adapter == null) {
            return;
        }
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            // Empty input reuses mList itself, so the sort below runs on the master list, which is
            // already in order.
            filterDateList = mList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : mList) {
                String name = sortModel.getName();
                try {
                    // A city matches if the typed text appears anywhere in its name, or if its
                    // first-letter spelling starts with the text as is, lower-cased or
                    // upper-cased. With first spelling "SH", typing "sh" matches through the
                    // lower-case test and "SH" through the plain one. The typed text itself is not
                    // case-folded, so "Sh" matches no prefix test. A null name throws, and that
                    // city is skipped.
                    if (name.indexOf(filterStr.toString()) != -1
                            || PinyinUtils.getFirstSpell(name).startsWith(
                            filterStr.toString())
                            // 不区分大小写
                            || PinyinUtils.getFirstSpell(name).toLowerCase()
                            .startsWith(filterStr.toString())
                            || PinyinUtils.getFirstSpell(name).toUpperCase()
                            .startsWith(filterStr.toString())) {
                        filterDateList.add(sortModel);

                    }
                } catch (NullPointerException e) {

                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Hands the filtered, sorted list to the adapter for display.
        adapter.updateList(filterDateList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_city_switch;
    }


    @OnClick(R.id.tv_cx)
    public void onViewClicked() {
        // Reads the location again; the toast appears only when a non-empty location comes back.
        tvCity.setText(MyLocationUtil.getMyLocation(context));
        if (!TextUtils.isEmpty(MyLocationUtil.getMyLocation(context))) {
            showToast("定位成功！");
        }
    }
}
