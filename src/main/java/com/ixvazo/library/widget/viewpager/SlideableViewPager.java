/*
 * A single flag gates both touch hooks, so turning it off stops the pager from claiming drags from
 * its children and from handling drags itself.
 */
package com.ixvazo.library.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swipe paging can be switched off; setCurrentItem still works.
 */
public class SlideableViewPager extends ViewPager {
    private boolean scrollable = true;

    public SlideableViewPager(Context context) {
        super(context);
    }

    public SlideableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits: while locked, the superclass never sees the event, so no drag
        // state starts, and returning false lets the touch go elsewhere.
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the gesture with child views instead of the pager
        // intercepting it.
        return scrollable && super.onInterceptTouchEvent(ev);
    }
}
