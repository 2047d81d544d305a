/*
 * Bottom-anchored, full-width dialog with a list the caller fills and a cancel button that
 * dismisses it.
 */
package com.example.danger.taiyang.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.danger.taiyang.R;

/**
 * 文字列表选择：recycview 由调用方设置适配器，选中项也由调用方在列表点击里处理（RequestRefundAct 的 onShare 是空的）
 */
public class DlgRvText extends Dialog {

    public DlgRvText(Context context) {
        super(context, R.style.DlgStyle);
        setContentView(R.layout.dlg_rv_text);
        getWindow().setGravity(Gravity.BOTTOM);
        // Width fills the screen and height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no callback fires.
                dismiss();
            }
        });
    }

    public DlgRvText(Context context, OnClick onClick) {
        // Delegates all setup to the one-argument constructor.
        this(context);
    }

    public interface OnClick {
        void onShare(int position);
    }
}
