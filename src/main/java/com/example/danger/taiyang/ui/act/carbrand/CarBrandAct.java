/*
 * Lists car brands grouped by initial letter, then shows the tapped brand's series, then opens a
 * type screen for a chosen series. On init the brand list is fetched; each name gets an upper-case
 * letter or "#", and the list is sorted and shown. Tapping a brand stores brandId and brandName
 * and loads its series into a second list that is then made visible. Choosing a series calls
 * onDepartment, and a result code of 100 from the next screen calls onCarType. Subclasses override
 * these two hooks to change where the flow goes, and they rely on brandId, brandName and context
 * already being set.
 */
package com.example.danger.taiyang.ui.act.carbrand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.adapter.CarBrandAdapter;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.ui.act.citychack.PinyinComparator;
import com.example.danger.taiyang.ui.act.citychack.PinyinUtils;
import com.example.danger.taiyang.ui.act.citychack.SideBar;
import com.example.danger.taiyang.ui.act.citychack.SortModel;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.respons.CarListResp;
import com.veltalor.network.respons.CarSysResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 品牌选车（购车页筛选），选完车型把品牌id回传
 */
public class CarBrandAct extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sideBar)
    SideBar sideBar;
    @Bind(R.id.ll_department)
    LinearLayout llDepartment;
    @Bind(R.id.rv_department)
    RecyclerView rvDepartment;
    /**
     * Protected so subclasses can build Intents from it. It is assigned in init and is null before
     * then.
     */
    protected Context context;
    /**
     * Brand rows in sorted order. Adapter positions index straight into this list, so it must not
     * be reordered after the adapter is set.
     */
    private List<SortModel> mList = new ArrayList<>();
    private CarBrandAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Series of the most recently tapped brand; it is cleared and refilled on each brand tap.
     */
    private List<CarSysResp.DataBean> departments = new ArrayList<>();
    private CommonAdapter<CarSysResp.DataBean> departmentAdapter;
    /**
     * Set on a brand tap and read later by onCarType and by subclasses; null until the first tap.
     */
    protected String brandId;
    protected String brandName;

    @Override
    protected int getLayoutId() {
        return R.layout.act_brand_car;
    }

    @Override
    protected void init() {
        setBackTv("选择品牌");
        context = this;
        manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        rvDepartment.setLayoutManager(new LinearLayoutManager(context));
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The letter bar can be touched before the brand list has loaded, while adapter is
                // still null.
                if (adapter != null) {
                    int position = adapter.getPositionForSection(s.charAt(0));
                    // A position of -1 is skipped, and the list stays where it is.
                    if (position != -1) {
                        manager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });
        carBrand();
    }

    /**
     * 品牌列表
     */
    private void carBrand() {
        new HttpServer(context).getCarBrand(new GsonCallBack<CarListResp>() {
            @Override
            public void onSuccess(CarListResp resp) {
                if (resp.getCode() == 200) {
                    // Clearing first keeps a repeated fetch from appending duplicate rows.
                    mList.clear();
                    for (int i = 0; i < resp.getData().size(); i++) {
                        SortModel sm = new SortModel();
                        sm.setName(resp.getData().get(i).getTitle());
                        sm.setId(resp.getData().get(i).getId() + "");
                        sm.setHead(resp.getData().get(i).getImgurl());
                        //汉字转换成拼音首字母
                        String sortString = PinyinUtils.getPingYin(sm.getName()).substring(0, 1).toUpperCase();
                        // A name whose pinyin starts with "b" gets "B". A name whose first
                        // character does not map to a letter A to Z gets "#".
                        if (sortString.matches("[A-Z]")) {
                            sm.setLetters(sortString);
                        } else {
                            sm.setLetters("#");
                        }
                        mList.add(sm);
                    }
                    // Sorting happens before the adapter is built, so adapter position i is
                    // mList.get(i), which the click handler depends on.
                    Collections.sort(mList, new PinyinComparator());
                    adapter = new CarBrandAdapter(context, mList);
                    adapter.setOnItemClickListener(new CarBrandAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            brandId = mList.get(position).getId();
                            brandName = mList.get(position).getName();
                            carSystem(brandId);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * 车系列表
     */
    private void carSystem(String id) {
        new HttpServer(context).carSystem(id, new GsonCallBack<CarSysResp>() {
            @Override
            public void onSuccess(CarSysResp resp) {
                if (resp.getCode() == 200) {
                    // The contents are replaced in place, so the click handler keeps reading the
                    // same list object.
                    departments.clear();
                    departments.addAll(resp.getData());
                    departmentAdapter = new CommonAdapter<CarSysResp.DataBean>(context, R.layout.item_car_name, departments) {
                        @Override
                        protected void convert(ViewHolder holder, CarSysResp.DataBean dataBean, int position) {
                            holder.setText(R.id.tv_car_name, dataBean.getTitle());
                        }
                    };
                    departmentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Series ids are numeric, so they are turned into strings for the
                            // Intent extra.
                            onDepartment(departments.get(position).getId() + "");
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    rvDepartment.setAdapter(departmentAdapter);
                    // The panel is shown only after a successful load, so a failed first request
                    // leaves it hidden.
                    llDepartment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    //选好车系，到 CarTypeAct 选车型
    protected void onDepartment(String id) {
        Intent intent = new Intent(context, CarTypeAct.class);
        intent.putExtra("id", id);
        // Request code 0 is never checked in onActivityResult; only the result code matters.
        startActivityForResult(intent, 0);
    }

    //选好车型（CarTypeAct 返回100）
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED from a back press, leaves this screen open.
        if (resultCode == 100) {
            onCarType();
        }
    }

    //把品牌id回传
    protected void onCarType() {
        Intent intent = new Intent();
        // Returns the brand id under "carId", not the series id or the type id.
        intent.putExtra("carId", brandId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
