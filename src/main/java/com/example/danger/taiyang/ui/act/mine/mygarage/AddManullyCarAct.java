/*
 * A form for entering a car as brand and model text, which also serves edits when the opening
 * Intent carries an id. init fills both inputs from the extras. Confirm checks that both inputs
 * are non-empty, sends one save request with fixed type and default flag, and adds the id only
 * when there is one. The screen closes on code 200.
 */
package com.example.danger.taiyang.ui.act.mine.mygarage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.AddGarageReq;
import com.veltalor.network.respons.CodeMsgResp;

/**
 * 手动添加/修改车辆
 */
public class AddManullyCarAct extends BaseActivity {

    @Bind(R.id.et_brand)
    EditText etBrand;
    @Bind(R.id.et_model)
    EditText etModel;
    private Context context;
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_manully_car;
    }

    @Override
    protected void init() {
        setBackTv("手动添加");
        context = this;
        id = getIntent().getStringExtra("id");
        // A missing extra gives null, which leaves the input empty.
        etBrand.setText(getIntent().getStringExtra("title"));
        etModel.setText(getIntent().getStringExtra("content"));
    }

    /**
     * 保存车辆
     */
    private void addGarage() {
        if (TextUtils.isEmpty(etBrand.getText())) {
            showToast("请输入品牌");
            return;
        }
        if (TextUtils.isEmpty(etModel.getText())) {
            showToast("请输入车型");
            return;
        }
        AddGarageReq addGarageReq = new AddGarageReq();
        addGarageReq.setUid(getUid());
        // Every save from this screen sends type "2" and is_moren "0".
        addGarageReq.setType("2");
        addGarageReq.setBrand(etBrand.getText().toString());
        addGarageReq.setCar_model(etModel.getText().toString());
        addGarageReq.setIs_moren("0");
        // Both null and "" count as no id, so in those cases the request goes out without one.
        if (id != null && !"".equals(id)) {
            addGarageReq.setId(id);
        }
        new HttpServer(context).editMyGarage(addGarageReq, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp codeMsgResp) {
                // On any other code the screen stays open so the user can retry. The message is
                // toasted in both cases.
                if (codeMsgResp.getCode() == 200) {
                    finish();
                }
                showToast(codeMsgResp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo httpInfo) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        addGarage();
    }
}
