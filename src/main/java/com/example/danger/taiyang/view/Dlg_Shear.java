/*
 * Bottom share sheet that maps its two share buttons to type codes 1 and 2 for the caller, with a
 * cancel button that only dismisses.
 */
package com.example.danger.taiyang.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.danger.taiyang.R;

/**
 * 分享：1 微信好友，2 朋友圈
 */
public class Dlg_Shear extends Dialog implements View.OnClickListener {
    /**
     * Receives every share tap without a null check, so it must be set.
     */
    private OnClick onClick;

    public Dlg_Shear(Context context, OnClick onClick) {
        super(context, R.style.DlgStyle);
        this.onClick = onClick;
        setContentView(R.layout.dlg_shear);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_wx_friend).setOnClickListener(this);
        findViewById(R.id.tv_wx_circle).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wx_friend:
                // Share buttons do not dismiss the dialog; the caller has to close it if needed.
                onClick.onShare(1);
                break;
            case R.id.tv_wx_circle:
                onClick.onShare(2);
                break;
            case R.id.tv_cancel:
                // Cancel reports nothing to the caller.
                dismiss();
                break;
        }
    }

    public interface OnClick {
        void onShare(int type);
    }
}
