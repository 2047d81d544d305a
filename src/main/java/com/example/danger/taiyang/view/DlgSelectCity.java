/*
 * Bottom dialog for choosing province, city and district. It loads the whole region tree once on
 * creation, then rebuilds all three columns as plain rows inside LinearLayouts, using
 * ChoiceCityAdapter only to produce each row's view. Picking in one column resets the columns to
 * its right to their first entry. On confirm, the three indexes are read back through the same
 * tree to report titles and ids. The indexes are the only selection state, and the city and area
 * lists are always derived from them.
 */
package com.example.danger.taiyang.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.adapter.ChoiceCityAdapter;
import com.example.danger.taiyang.bean.ChoiceCityBean;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.respons.CityResp;
import com.veltalor.network.respons.SonListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择：三列（省、市、区），点一项即选中（大号字），确定时回调选中的省市区
 */
public class DlgSelectCity extends Dialog implements View.OnClickListener {
    /**
     * Text sizes handed to ChoiceCityAdapter together with each column's current index.
     */
    private static final int MAX_TEXT_SIZE = 16;
    private static final int MIN_TEXT_SIZE = 13;

    private Context context;
    private OnCallBack callBack;
    private LinearLayout llProvince;
    private LinearLayout llCity;
    private LinearLayout llArea;
    private List<SonListBean> provinces = new ArrayList<>();
    /**
     * Indexes into provinces, the chosen province's son_list and the chosen city's son_list
     * respectively; all start at 0.
     */
    private int provinceIndex, cityIndex, areaIndex;

    public DlgSelectCity(Context context, OnCallBack callBack) {
        super(context, R.style.DlgStyle);
        this.context = context;
        this.callBack = callBack;
        setContentView(R.layout.dlg_select_city);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llProvince = findViewById(R.id.ll_province);
        llCity = findViewById(R.id.ll_city);
        llArea = findViewById(R.id.ll_area);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        allCity();
    }

    private void allCity() {
        new HttpServer(context).allCity(new GsonCallBack<CityResp>() {
            @Override
            public void onSuccess(CityResp resp) {
                if (resp.getCode() == 200) {
                    provinces.clear();
                    provinces.addAll(resp.getData());
                    // Once the data arrives, selecting province 0 draws all three columns with
                    // their first entries chosen.
                    select(0, 0);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * 选中某一列的第 index 项，其后各列回到第一项
     */
    private void select(int column, int index) {
        // Example: tapping the third city calls select(1, 2), which keeps the province, sets
        // cityIndex to 2 and resets areaIndex to 0 before all columns are redrawn.
        if (column == 0) {
            provinceIndex = index;
            cityIndex = 0;
            areaIndex = 0;
        } else if (column == 1) {
            cityIndex = index;
            areaIndex = 0;
        } else {
            areaIndex = index;
        }
        // All three columns are rebuilt on every pick, including those that did not change.
        fillColumn(llProvince, provinces, provinceIndex, 0);
        fillColumn(llCity, cities(), cityIndex, 1);
        fillColumn(llArea, areas(), areaIndex, 2);
    }

    private void fillColumn(LinearLayout column, List<SonListBean> items, int current, final int columnIndex) {
        ChoiceCityAdapter adapter = new ChoiceCityAdapter(context, items, current, MAX_TEXT_SIZE, MIN_TEXT_SIZE);
        column.removeAllViews();
        // Each row's click is tied to its column and index, so a tap re-enters select.
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            final int index = i;
            View view = adapter.getItem(i, null, column);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(columnIndex, index);
                }
            });
            column.addView(view);
        }
    }

    private List<SonListBean> cities() {
        // Before the tree loads, or for an index past the end, an empty list is returned so
        // redrawing and confirming still work.
        if (provinces.size() > provinceIndex) {
            return provinces.get(provinceIndex).getSon_list();
        }
        return new ArrayList<>();
    }

    private List<SonListBean> areas() {
        List<SonListBean> cities = cities();
        if (cities.size() > cityIndex) {
            return cities.get(cityIndex).getSon_list();
        }
        return new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                List<SonListBean> cities = cities();
                List<SonListBean> areas = areas();
                // A province with no cities or a city with no districts leaves nothing to report,
                // so confirm does nothing and the dialog stays open.
                if (cities.size() <= cityIndex || areas.size() <= areaIndex) {
                    return;
                }
                ChoiceCityBean bean = new ChoiceCityBean();
                bean.setProvince(provinces.get(provinceIndex).getTitle());
                bean.setProvincId(provinces.get(provinceIndex).getId());
                bean.setCity(cities.get(cityIndex).getTitle());
                bean.setCityId(cities.get(cityIndex).getId());
                bean.setArea(areas.get(areaIndex).getTitle());
                bean.setAreaId(areas.get(areaIndex).getId());
                callBack.onConfirm(bean);
                dismiss();
                break;
        }
    }

    public interface OnCallBack {
        void onConfirm(ChoiceCityBean bean);
    }
}
