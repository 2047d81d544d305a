/*
 * Image button that follows the finger inside its parent once a move passes the touch slop. When
 * it was not dragged, a tap behaves as a normal click. Only the XML-inflation constructor exists.
 */
package com.example.danger.taiyang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指（不出父布局），没拖动就是一次普通点击
 */
public class DragFloatActionButton extends ImageView {
    private int touchSlop;
    private float lastX;
    private float lastY;
    private boolean isDrag;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves, and view-relative
        // coordinates would shift under the finger.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = rawX - lastX;
                float dy = rawY - lastY;
                // Until the slop is crossed, lastX and lastY stay at the down point, so the first
                // drag step moves by the whole distance from there.
                if (!isDrag && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    break;
                }
                isDrag = true;
                View parent = (View) getParent();
                // Position is clamped to the parent. With parent width 1080 and button width 150,
                // x may range from 0 to 930, so x 900 with dx 50 lands at 930.
                setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                lastX = rawX;
                lastY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    // 拖动结束不算点击
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
