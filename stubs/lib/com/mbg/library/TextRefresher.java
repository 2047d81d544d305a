package com.mbg.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Part of the stand-in for the mbg refresh layout library (com.mbg.library): a line of text that
 * RefreshRelativeLayout shows while a refresh or a load of more items runs.
 */
class TextRefresher {
    private final String text;
    private TextView textView;

    TextRefresher(String text) {
        this.text = text;
    }

    View createView(Context context) {
        textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.parseColor("#F2F2F2"));
        textView.setPadding(0, 20, 0, 20);
        textView.setVisibility(View.GONE);
        return textView;
    }

    void onRefreshing() {
        textView.setVisibility(View.VISIBLE);
    }

    void onRefreshComplete() {
        textView.setVisibility(View.GONE);
    }
}
