package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

/**
 * Stand-in for RichText (com.zzhoujay.richtext): the HTML goes to the framework's Html.fromHtml and into
 * the TextView. Pictures in the HTML are not downloaded, so there is no cache, no sizing and nothing to clear.
 */
public class RichText {

    public static void initCacheDir(Context context) {
    }

    public static Builder from(String html) {
        return new Builder(html);
    }

    public static void clear(Object tag) {
    }

    public static class Builder {
        private String html;

        Builder(String html) {
            this.html = html;
        }

        public Builder resetSize(boolean resetSize) {
            return this;
        }

        public Builder bind(Object tag) {
            return this;
        }

        public void into(TextView textView) {
            textView.setText(Html.fromHtml(html));
        }
    }
}
