/*
 * Shows the user's saved addresses in a vertical list and reloads them from the server each time
 * the screen starts. onCreate binds the views, and init sets up the list layout. On each start
 * addresList fetches the addresses with the token, refills the shared list and installs a new
 * adapter. Each row can open NewAddressAct to edit that address or call delAddress, which reloads
 * the list after a successful delete. Tapping a row returns that address to the caller in the
 * Intent and closes the screen.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.DelAddressReq;
import com.veltalor.network.request.TokenReq;
import com.veltalor.network.respons.AddresListResp;
import com.veltalor.network.respons.CodeMsgResp;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 管理地址
 */
public class AddressManageAct extends BaseActivity {


    /**
     * Filled by AddressManageAct$$ViewBinder when ButterKnife.bind runs in onCreate, and set back
     * to null by its unbind.
     */
    @Bind(R.id.recycview)
    RecyclerView recycview;


    private Context context;
    /**
     * The same list object is refilled in place and given to every adapter, so a row's adapter
     * position indexes it directly in the item click handler.
     */
    private List<AddresListResp.DataBean> list = new ArrayList<>();
    /**
     * Replaced by a new adapter on each successful load rather than updated in place.
     */
    private CommonAdapter<AddresListResp.DataBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_manange_address;
    }


    @Override
    protected void init() {

        setBackTv("地址管理");
        context = this;

        // Vertical and not reversed. No adapter is attached until the first load returns code 200,
        // so the list stays empty until then.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(manager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        addresList();
    }

    /**
     * Only code 200 changes anything. Other codes and network failures leave the current list and
     * adapter as they were and show nothing to the user.
     */
    private void addresList() {
        TokenReq req = new TokenReq();
        req.setToken(getToken());
        new HttpServer(context).addresList(req, new GsonCallBack<AddresListResp>() {
            @Override
            public void onSuccess(AddresListResp resp) {
                if (resp.getCode() == 200) {
                    // Clearing first makes a reload replace the old rows instead of adding
                    // duplicates after them.
                    list.clear();
                    list.addAll(resp.getData());
                    adapter = new CommonAdapter<AddresListResp.DataBean>(context, R.layout.item_address_list, list) {
                        @Override
                        protected void convert(ViewHolder holder, final AddresListResp.DataBean dataBean, int position) {
                            // The default badge shows only when is_default is exactly 1. The
                            // explicit else hides it again on a recycled row that showed it
                            // before.
                            if (dataBean.getIs_default() == 1) {
                                holder.setVisible(R.id.tv_defa, true);
                            } else {
                                holder.setVisible(R.id.tv_defa, false);
                            }
                            // Name and mobile are joined by four spaces, the same format the row
                            // click puts in the "name" result extra.
                            holder.setText(R.id.tv_user_name, dataBean.getUsername() + "    " + dataBean.getMobile() + "");
                            holder.setText(R.id.tv_address, dataBean.getXx_address());
                            // Passes the ids and text fields to NewAddressAct so it can prefill
                            // them. "address" joins province, city and county with no separator,
                            // and "xxaddress" carries the plain address field.
                            holder.setOnClickListener(R.id.ll_edit, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, NewAddressAct.class);
                                    intent.putExtra("id", dataBean.getId());
                                    intent.putExtra("province_id", dataBean.getProvince_id());
                                    intent.putExtra("city_id", dataBean.getCity_id());
                                    intent.putExtra("county_id", dataBean.getCounty_id());
                                    intent.putExtra("name", dataBean.getUsername());
                                    intent.putExtra("phone", dataBean.getMobile());
                                    intent.putExtra("address", dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty());
                                    intent.putExtra("xxaddress", dataBean.getAddress());
                                    intent.putExtra("defa", dataBean.getIs_default());
                                    startActivity(intent);
                                }
                            });
                            // Deletes at once, with no confirmation. The list refresh happens
                            // inside delAddress once the server reports success.
                            holder.setOnClickListener(R.id.ll_delete, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delAddress(dataBean.getId());
                                }
                            });
                        }
                    };
                    recycview.setAdapter(adapter);
                    // Picking a row adds that address to the Intent that started this screen and
                    // hands it back. addressiId and phone are sent as strings.
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            Intent intent = getIntent();
                            intent.putExtra("name", list.get(position).getUsername() + "    " + list.get(position).getMobile());
                            intent.putExtra("is", list.get(position).getIs_default());
                            intent.putExtra("address", list.get(position).getXx_address());
                            intent.putExtra("addressiId", list.get(position).getId() + "");
                            intent.putExtra("phone", list.get(position).getMobile() + "");
                            // The caller receives result code 0 together with these extras, then
                            // this screen closes.
                            setResult(0, intent);
                            finish();

                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Returns false so a long press is not consumed and triggers no action
                            // here.
                            return false;
                        }
                    });
                }
            }

            // Failures are ignored, so the previous rows stay on screen.
            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Sends the token and the id as a string. On code 200 it reloads through addresList. Either
     * way it shows the server's message.
     */
    private void delAddress(int addressId) {
        DelAddressReq req = new DelAddressReq();
        req.setToken(getToken());
        req.setAddress_id(addressId + "");
        new HttpServer(context).delAddress(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                if (resp.getCode() == 200) {
                    addresList();
                }
                // Runs for every code that reaches onSuccess, so a rejected delete still shows the
                // server's message.
                showToast(resp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and fills recycview and the button click. init depends on
        // recycview being set.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_new_address)
    public void onViewClicked() {
        // Opens NewAddressAct without any of the extras the edit path passes.
        goToActivity(NewAddressAct.class);
    }
}
