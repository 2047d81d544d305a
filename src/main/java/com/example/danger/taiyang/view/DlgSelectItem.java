/*
 * Bottom filter sheet. On confirm, it turns the gearbox and energy radio choices into integer
 * codes and the two price fields into nullable strings, and hands them to the caller. Reset clears
 * every control before notifying the caller.
 */
package com.example.danger.taiyang.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.example.danger.taiyang.R;

/**
 * 筛选：价格区间、车型两个列表由调用方填写；变速箱（1 手动，2 自动）、能源（1 汽油，2 纯电动，3 油电混合）
 * 和自定义价格在这里选，0 / null 表示不限
 */
public class DlgSelectItem extends Dialog implements View.OnClickListener {
    /**
     * Called from both buttons and not null-checked, so it must be set.
     */
    private OnClick onClick;
    private RadioGroup rgGearbox;
    private RadioGroup rgEnergy;
    private EditText etStartPrice;
    private EditText etEndPrice;

    public DlgSelectItem(Context context, OnClick onClick) {
        super(context, R.style.DlgStyle);
        this.onClick = onClick;
        setContentView(R.layout.dlg_select_item);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rgGearbox = findViewById(R.id.rg_gearbox);
        rgEnergy = findViewById(R.id.rg_energy);
        etStartPrice = findViewById(R.id.et_start_price);
        etEndPrice = findViewById(R.id.et_end_price);
        findViewById(R.id.tv_reset).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                // Controls are cleared before onReset, so the sheet already shows the unfiltered
                // state when the caller reacts. The dialog stays open.
                rgGearbox.clearCheck();
                rgEnergy.clearCheck();
                etStartPrice.setText("");
                etEndPrice.setText("");
                onClick.onReset();
                break;
            case R.id.tv_ok:
                int gearBox = 0;
                // No checked button gives -1, which matches no case and leaves 0. For example,
                // manual gearbox with no energy choice sends (1, 0, ...).
                switch (rgGearbox.getCheckedRadioButtonId()) {
                    case R.id.rb_gearbox_manual:
                        gearBox = 1;
                        break;
                    case R.id.rb_gearbox_auto:
                        gearBox = 2;
                        break;
                }
                int energy = 0;
                switch (rgEnergy.getCheckedRadioButtonId()) {
                    case R.id.rb_energy_oil:
                        energy = 1;
                        break;
                    case R.id.rb_energy_electric:
                        energy = 2;
                        break;
                    case R.id.rb_energy_hybrid:
                        energy = 3;
                        break;
                }
                // Confirm does not dismiss; closing is left to the caller.
                onClick.onSelect(gearBox, energy, priceOf(etStartPrice), priceOf(etEndPrice));
                break;
        }
    }

    private String priceOf(EditText editText) {
        // Text is passed as typed, with no numeric check, and an empty field becomes null.
        return TextUtils.isEmpty(editText.getText()) ? null : editText.getText().toString();
    }

    public interface OnClick {
        void onSelect(int gearBox, int energy, String startPrice, String endPrice);

        void onReset();
    }
}
