package com.mbg.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for DefaultPositiveRefreshers of the mbg refresh layout library (com.mbg.library):
 * the header shown by RefreshRelativeLayout while a pull-down refresh runs.
 */
public class DefaultPositiveRefreshers {

    public static class PositiveRefresherWithText {
        private TextView textView;

        /** The flag of the library's constructor is not used by the stand-in. */
        public PositiveRefresherWithText(boolean flag) {
        }

        View createView(Context context) {
            textView = new TextView(context);
            textView.setText("正在刷新...");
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
