/*
 * Bottom-anchored, full-width coupon dialog whose only built-in action is closing through
 * tv_close.
 */
package com.example.danger.taiyang.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.danger.taiyang.R;

/**
 * 优惠券列表：rv_coupon 由调用方设置适配器，选中的券也由调用方在列表点击里处理（各调用方的 onCouPon 都是空的）
 */
public class DlgCoupon extends Dialog {
    public DlgCoupon(Context context, OnClick onClick) {
        super(context, R.style.DlgStyle);
        setContentView(R.layout.dlg_coupon);
        getWindow().setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the screen width and
        // only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses; nothing is reported back to the caller.
                dismiss();
            }
        });
    }

    public interface OnClick {
        void onCouPon(String coupon);
    }
}
