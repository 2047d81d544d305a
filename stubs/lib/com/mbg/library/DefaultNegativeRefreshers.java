package com.mbg.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for DefaultNegativeRefreshers of the mbg refresh layout library (com.mbg.library):
 * the footer shown by RefreshRelativeLayout while a pull-up load of more items runs.
 */
public class DefaultNegativeRefreshers {

    public static class NegativeRefresherWithNodata {
        private TextView textView;

        /** The flag of the library's constructor is not used by the stand-in. */
        public NegativeRefresherWithNodata(boolean flag) {
        }

        View createView(Context context) {
            textView = new TextView(context);
            textView.setText("正在加载...");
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
}
