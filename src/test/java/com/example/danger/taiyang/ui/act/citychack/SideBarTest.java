/*
 * Drives SideBar with touch events built by hand and records what its listener reports. The bar is
 * laid out 270 px tall for 27 letters, so each letter covers 10 px: y=5 and y=8 fall in A, y=25 in
 * C and y=265 in '#'. The expected [A, C, #] reports A only once for two touches, so a move that
 * stays on the same letter adds nothing. The TextView given to setTextView shows the touched
 * letter while the finger is down and is hidden again on ACTION_UP.
 */
package com.example.danger.taiyang.ui.act.citychack;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * SwitchCityAct jumps to the letter the finger is on: A-Z then '#', top to bottom, shown large while touched.
 */
@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    /**
     * x=5 lies inside the 20 px width. The event comes from MotionEvent's pool, so it is recycled
     * once it has been dispatched.
     */
    private static void touch(SideBar sideBar, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, y, 0);
        sideBar.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void touchingReportsTheLetterUnderTheFingerOnce() {
        SideBar sideBar = new SideBar(RuntimeEnvironment.getApplication(), null);
        sideBar.layout(0, 0, 20, 270); // 27 letters, 10 px each
        TextView dialog = new TextView(RuntimeEnvironment.getApplication());
        dialog.setVisibility(View.INVISIBLE);
        sideBar.setTextView(dialog);
        final List<String> letters = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });

        touch(sideBar, MotionEvent.ACTION_DOWN, 5);
        touch(sideBar, MotionEvent.ACTION_MOVE, 8);
        touch(sideBar, MotionEvent.ACTION_MOVE, 25);
        touch(sideBar, MotionEvent.ACTION_MOVE, 265);
        assertEquals("[A, C, #]", letters.toString());
        assertEquals("#", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());

        touch(sideBar, MotionEvent.ACTION_UP, 265);
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }
}
