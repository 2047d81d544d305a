/*
 * Shows a screen titled 选择车型 that requests car types for the id passed in the launching intent and
 * lists them as groups that can be opened to show their models. A response with code 200 refills
 * the list and attaches a new outer adapter. Each bound group row builds its own inner list of
 * models. The shared fields pos and expanded decide which single group is open, and every header
 * tap rewrites them and rebinds the whole list. Choosing a model puts its id in the intent and in
 * CarDataSingleton, returns result code 100 and closes the screen.
 */
package com.example.danger.taiyang.ui.act.carbrand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.bean.CarDataSingleton;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.respons.CarTypeResp;

import java.util.ArrayList;
import java.util.List;

public class CarTypeAct extends BaseActivity {
    private CommonAdapter<CarTypeResp.DataBean> adapter;
    private Context context;
    private List<CarTypeResp.DataBean> dataBeans = new ArrayList<>();
    @Bind(R.id.recycview)
    RecyclerView recycview;
    private CommonAdapter<CarTypeResp.DataBean.ModelListBean> adapterName;
    /**
     * Index of the last tapped group; -1 matches no row, so every group starts collapsed.
     */
    private int pos=-1;
    /**
     * Read together with pos: true means the group at pos is open.
     */
    private boolean expanded=false;

    @Override
    protected void init() {
        setBackTv("选择车型");
        this.context = this;
        recycview.setLayoutManager(new LinearLayoutManager(this));
        // The id extra from the launching intent selects which car types are requested.
        getCarType(getIntent().getStringExtra("id"));
    }

    private void getCarType(String id) {
        new HttpServer(context).carType(id, new GsonCallBack<CarTypeResp>() {
            @Override
            public void onFailure(HttpInfo info) {
            }

            @Override
            public void onSuccess(CarTypeResp resp) {
                // Only code 200 replaces the list; any other code leaves the previous list and
                // adapter in place.
                if (resp.getCode() == 200) {
                    // Clearing first keeps a repeated response from adding entries twice to the
                    // list the adapter shows.
                    dataBeans.clear();
                    dataBeans.addAll(resp.getData());
                    adapter = new CommonAdapter<CarTypeResp.DataBean>(context, R.layout.item_car_type, dataBeans) {
                        @Override
                        protected void convert(ViewHolder holder, final CarTypeResp.DataBean dataBean, final int position) {
                            RecyclerView carnamelv = holder.getView(R.id.rv_car_name);
                            carnamelv.setLayoutManager(new LinearLayoutManager(context));

                            ImageView arrow = holder.getView(R.id.iv_exp);
                            holder.setText(R.id.tv_car_title, dataBean.getTitle());
                            // Rows are recycled, so every row not matching the open group is set
                            // back to hidden with the top arrow icon.
                            if (pos==position&&expanded){
                                carnamelv.setVisibility(View.VISIBLE);
                                arrow.setImageResource(R.mipmap.icon_bott);
                            }else {
                                carnamelv.setVisibility(View.GONE);
                                arrow.setImageResource(R.mipmap.icon_top);
                            }

                            holder.setOnClickListener(R.id.rl_expand, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping another group opens it, and tapping the same group
                                    // flips it; e.g. pos=2, expanded=true: tapping 2 gives false
                                    // and closes it, while tapping 4 gives true, and 2 closes
                                    // because pos becomes 4.
                                    expanded=pos!=position||!expanded;
                                    pos=position;
                                    // A full rebind is needed so that the previously open row also
                                    // collapses.
                                    adapter.notifyDataSetChanged();
                                }
                            });

                            // A new inner adapter over this group's own model list is built on
                            // every bind.
                            adapterName = new CommonAdapter<CarTypeResp.DataBean.ModelListBean>(context, R.layout.item_car_name, dataBean.getModel_list()) {
                                @Override
                                protected void convert(ViewHolder holder, CarTypeResp.DataBean.ModelListBean modelListBean, int position) {
                                    holder.setText(R.id.tv_car_name, modelListBean.getTitle());
                                }
                            };
                            carnamelv.setAdapter(adapterName);
                            adapterName.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position1) {

                                    // The intent that started this screen is reused as the result,
                                    // so its id extra is overwritten with the chosen model id.
                                    Intent intent = getIntent();
                                    // position1 indexes this group's model list, the same list the
                                    // inner adapter shows.
                                    intent.putExtra("id", "" + dataBean.getModel_list().get(position1).getId());
                                    CarDataSingleton.getInstance().setStyle_id(""+dataBean.getModel_list().get(position1).getId());
                                    setResult(100, intent);
                                    finish();
                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    return false;
                                }
                            });


                        }
                    };

                    recycview.setAdapter(adapter);

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind field recycview from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_type_car;
    }


}
