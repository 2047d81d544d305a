/*
 * Collects a recipient name, phone, region and detailed address, then sends them in one
 * add-or-edit request to the server. When an existing address is being edited, intent extras
 * pre-fill the form and the region ids. The city dialog calls back onConfirm, which replaces the
 * region text and its ids. The default switch toggles a shared flag whose icon mirrors it. The
 * save button checks the four fields before posting, and the screen closes only on a 200 reply.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.bean.ChoiceCityBean;
import com.example.danger.taiyang.view.DlgSelectCity;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.AddEditAddressReq;
import com.veltalor.network.respons.CodeMsgResp;

/**
 * 新增收货地址
 **/

public class NewAddressAct extends BaseActivity implements DlgSelectCity.OnCallBack {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_xx_address)
    EditText etXxAddress;
    @Bind(R.id.iv_defa)
    ImageView ivDefa;

    private Context context;
    private DlgSelectCity dlgSelectCity;
    /**
     * Kept in step with the ivDefa icon: icon_kai means true and icon_guan means false.
     */
    private boolean is_default = false;
    /**
     * id stays 0 for a new address, and any other value marks an edit that is sent with the
     * request. The region ids come from intent extras or from onConfirm, and stay 0 when neither
     * supplies them.
     */
    private int id, province_id, city_id, county_id;

    @Override
    protected int getLayoutId() {
        return R.layout.act_address_new;
    }

    @Override
    protected void init() {
        setBackTv("新增地址");
        context = this;
        // Passes this activity as the callback, so a confirmed selection arrives in onConfirm.
        dlgSelectCity = new DlgSelectCity(this, this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as 0, so an intent without "id" creates a new address.
            id = intent.getIntExtra("id", 0);
            province_id = intent.getIntExtra("province_id", 0);
            city_id = intent.getIntExtra("city_id", 0);
            county_id = intent.getIntExtra("county_id", 0);
            // Only the value 1 turns the default switch on; any other value, including a missing
            // extra, leaves it off.
            int defa = intent.getIntExtra("defa", 0);
            if (defa == 1) {
                is_default = true;
                ivDefa.setImageResource(R.mipmap.icon_kai);
            } else {
                is_default = false;
                ivDefa.setImageResource(R.mipmap.icon_guan);
            }
            String phone = intent.getStringExtra("phone");
            etPhone.setText(phone);
            String name = intent.getStringExtra("name");
            etName.setText(name);
            String address = intent.getStringExtra("address");
            etAddress.setText(address);
            String xxaddress = intent.getStringExtra("xxaddress");
            etXxAddress.setText(xxaddress);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to their fields, which stay null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.opt_city, R.id.btn_ok, R.id.iv_defa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.opt_city:
                dlgSelectCity.show();
                break;
            case R.id.btn_ok:
                addAdrdress();
                break;
            case R.id.iv_defa:
                // Flips the flag and its icon together, so the request sends what the user sees.
                if (!is_default) {
                    ivDefa.setImageResource(R.mipmap.icon_kai);
                    is_default = true;
                } else {
                    ivDefa.setImageResource(R.mipmap.icon_guan);
                    is_default = false;
                }
                break;
        }
    }

    /**
     * 添加地址
     */
    private void addAdrdress() {
        // The checks stop at the first empty field, showing one toast and sending nothing. The
        // region field is checked only for text, and its ids are not checked.
        if (TextUtils.isEmpty(etName.getText())) {
            showToast("请输入收件人姓名");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText())) {
            showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText())) {
            showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(etXxAddress.getText())) {
            showToast("请输入详细地址");
            return;
        }
        AddEditAddressReq req = new AddEditAddressReq();
        req.setToken(getToken());
        req.setUsername(etName.getText().toString());
        req.setMobile(etPhone.getText().toString());
        // Ids are sent as decimal strings: city_id 12 becomes "12", and an id that was never set
        // is sent as "0".
        req.setProvince_id(province_id + "");
        req.setCity_id(city_id + "");
        req.setCounty_id(county_id + "");
        req.setIs_default(is_default);
        // Only the detailed address text is sent; the region is carried by the three ids above.
        req.setAddress(etXxAddress.getText().toString());
        // Without an id the request is an add; a non-zero id makes it an edit.
        if (id != 0) {
            req.setId(id + "");
        }
        new HttpServer(context).addOrEditAddress(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                // Any other code keeps the screen open, and the server's message is shown in both
                // cases.
                if (resp.getCode() == 200) {
                    finish();
                }
                showToast(resp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo error) {
                // A transport failure shows a generic string instead of a server message.
                showToast(context.getString(R.string.network_error));
            }
        });
    }

    @Override
    public void onConfirm(ChoiceCityBean bean) {
        // The displayed region is the three names joined without separators, while the request
        // uses the ids set below.
        etAddress.setText(bean.getProvince() + bean.getCity() + bean.getArea());
        province_id = bean.getProvincId();
        city_id = bean.getCityId();
        county_id = bean.getAreaId();
    }
}
