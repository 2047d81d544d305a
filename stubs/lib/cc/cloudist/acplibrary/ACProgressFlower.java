/*
 * Builder collects the context, text colour and text, and build() hands it to the private
 * constructor, which lays out a padded, centred, translucent black column with the spinner over
 * the text, hiding the text when it is null or empty.
 */
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for ACProgressFlower (cc.cloudist.acplibrary): a dialog with the framework's spinning
 * ProgressBar and the text under it in the theme colour. The direction and fade colour are not used.
 */
public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        layout.setBackgroundColor(Color.argb(200, 0, 0, 0));
        layout.addView(new ProgressBar(builder.context));
        TextView textView = new TextView(builder.context);
        textView.setText(builder.text);
        textView.setTextColor(builder.themeColor);
        textView.setVisibility(TextUtils.isEmpty(builder.text) ? View.GONE : View.VISIBLE);
        layout.addView(textView);
        setContentView(layout);
    }

    public static class Builder {
        private Context context;
        private int themeColor = Color.WHITE;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder fadeColor(int fadeColor) {
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
