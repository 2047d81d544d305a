/*
 * Bottom sheet that asks for an image source and reports album or camera to the caller.
 */
package com.example.danger.taiyang.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.danger.taiyang.R;

/**
 * 选择图片来源：相册 / 拍照
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {
    /**
     * Album and photo taps call this without a null check, so it must be set.
     */
    private OnCallBack callBack;

    public PhotoDialog(Context context, OnCallBack callBack) {
        super(context, R.style.DlgStyle);
        this.callBack = callBack;
        setContentView(R.layout.dlg_photo);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_photo).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch means every button, cancel included, closes the dialog, and
        // the callback runs after the dialog is gone.
        dismiss();
        // Cancel has no case, so it only dismisses.
        switch (v.getId()) {
            case R.id.tv_album:
                callBack.onAlbum();
                break;
            case R.id.tv_photo:
                callBack.onPhoto();
                break;
        }
    }

    public interface OnCallBack {
        void onAlbum();

        void onPhoto();
    }
}
