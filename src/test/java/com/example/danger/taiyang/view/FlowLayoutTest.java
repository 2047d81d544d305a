/*
 * Lays out a FlowLayout of three 100 x 40 children under Robolectric. It checks that each child's
 * margins add to its size, that a row fills left to right while children fit the width, and that
 * the next child moves to a new row below.
 */
package com.example.danger.taiyang.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * SearchAct's keyword chips: added with LinearLayout.LayoutParams margins, they run left to right and wrap.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void chipsWrapToTheNextLineWhenTheRowIsFull() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < 3; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 40);
            params.setMargins(10, 15, 10, 5);
            flow.addView(new TextView(RuntimeEnvironment.getApplication()), params);
        }
        // The exact width of 300 sets the row width; AT_MOST lets the measured height be just what
        // the rows need.
        flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());

        // each chip takes 120 x 60 with its margins: two fit in 300, the third wraps
        assertEquals(120, flow.getMeasuredHeight());
        assertEquals(10, flow.getChildAt(0).getLeft());
        assertEquals(15, flow.getChildAt(0).getTop());
        // The second child starts at the first child's 10 + 100 + 10, plus its own left margin 10,
        // which gives 130; a third in this row would end at 360, past 300.
        assertEquals(130, flow.getChildAt(1).getLeft());
        assertEquals(15, flow.getChildAt(1).getTop());
        assertEquals(10, flow.getChildAt(2).getLeft());
        // The second row starts at the first row's 60 (15 + 40 + 5), plus the top margin 15.
        assertEquals(75, flow.getChildAt(2).getTop());
    }
}
