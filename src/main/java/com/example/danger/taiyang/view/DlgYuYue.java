/*
 * Viewing-appointment dialog with a cancel button that dismisses it and a call button that hands
 * off to the caller.
 */
package com.example.danger.taiyang.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.danger.taiyang.R;

/**
 * 预约看车：显示客服电话（tv_phone 由调用方填写），点"拨打电话"回调 onYY
 */
public class DlgYuYue extends Dialog implements View.OnClickListener {
    private OnClick onClick;

    public DlgYuYue(Context context, OnClick onClick) {
        super(context, R.style.DlgStyle);
        this.onClick = onClick;
        setContentView(R.layout.dlg_yuyue);
        // No gravity is set, so the window keeps its theme's default position while spanning the
        // screen width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_call).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_call:
                // The dialog stays open after the callback; dismissing it is up to the caller.
                onClick.onYY();
                break;
        }
    }

    public interface OnClick {
        void onYY();
    }
}
