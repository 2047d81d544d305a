package com.mbg.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RefreshRelativeLayout of the mbg refresh layout library (com.mbg.library).
 * Its list is its child RecyclerView: a pull down while the list is at its top asks the listeners to
 * refresh (onPositiveRefresh), a pull up while it is at its end asks them for more (onNegativeRefresh).
 * The refresher's text shows until *RefreshComplete() is called.
 */
public class RefreshRelativeLayout extends RelativeLayout {
    private List<IRefreshListener> listeners = new ArrayList<>();
    private PositiveRefresherWithText positiveRefresher;
    private NegativeRefresherWithNodata negativeRefresher;
    private boolean negativeEnable;
    private boolean refreshing;
    private float downY;
    private int touchSlop;
    private int pullDistance;

    public RefreshRelativeLayout(Context context) {
        this(context, null);
    }

    public RefreshRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setPositiveRefresher(PositiveRefresherWithText refresher) {
        positiveRefresher = refresher;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        addView(refresher.createView(getContext()), params);
    }

    public void setNegativeRefresher(NegativeRefresherWithNodata refresher) {
        negativeRefresher = refresher;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(refresher.createView(getContext()), params);
    }

    /** The stand-in always shows the refresher over the edge of the list. */
    public void setNegativeOverlayUsed(boolean used) {
    }

    /** The stand-in always shows the refresher over the edge of the list. */
    public void setPositiveOverlayUsed(boolean used) {
    }

    public void setNegativeEnable(boolean enable) {
        negativeEnable = enable;
    }

    public void addRefreshListener(IRefreshListener listener) {
        listeners.add(listener);
    }

    public void positiveRefreshComplete() {
        refreshing = false;
        positiveRefresher.onRefreshComplete();
    }

    public void negativeRefreshComplete() {
        refreshing = false;
        negativeRefresher.onRefreshComplete();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pullOf(ev.getY() - downY, touchSlop) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Only the distance at release counts here, and nothing moves while the finger drags;
            // the library's layout pulls the list and its refresher along with the finger.
            int pull = pullOf(ev.getY() - downY, pullDistance);
            if (pull > 0) {
                refreshing = true;
                positiveRefresher.onRefreshing();
                for (IRefreshListener listener : listeners) {
                    listener.onPositiveRefresh();
                }
            } else if (pull < 0) {
                refreshing = true;
                negativeRefresher.onRefreshing();
                for (IRefreshListener listener : listeners) {
                    listener.onNegativeRefresh();
                }
            }
        }
        return true;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 otherwise. */
    private int pullOf(float dy, int min) {
        if (refreshing) {
            return 0;
        }
        View list = list();
        if (dy > min && positiveRefresher != null && !list.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -min && negativeEnable && negativeRefresher != null && !list.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private View list() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                return getChildAt(i);
            }
        }
        return getChildAt(0);
    }
}
