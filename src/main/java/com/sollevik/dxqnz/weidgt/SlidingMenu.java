/*
 * Sizes the menu to four fifths of the screen width and the content to the full screen width on
 * the first measure. It then uses the horizontal scroll as the open state: scroll 0 shows the
 * menu, and scroll mMenuWidth shows only the content. On finger lift it snaps to the nearer state,
 * and openMenu, closeMenu and toggle animate the same scroll while isOpen records the target.
 */
package com.sollevik.dxqnz.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/** A side menu left of the content: the single LinearLayout child holds the menu, then the content. */
public class SlidingMenu extends HorizontalScrollView {
    private int mMenuWidth;
    /**
     * Makes the width setup run once; later passes keep the first sizes even if the screen width
     * changes.
     */
    private boolean measured;
    private boolean isOpen;

    public SlidingMenu(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!measured) {
            // The casts need a LinearLayout first child that has at least two children of its own.
            LinearLayout wrapper = (LinearLayout) getChildAt(0);
            View menu = wrapper.getChildAt(0);
            View content = wrapper.getChildAt(1);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // For example, a 1080-pixel screen gives an 864-pixel menu and 1080-pixel content,
            // 1944 pixels in all.
            mMenuWidth = screenWidth * 4 / 5;
            // Widths are written to the existing layout params before super.onMeasure runs, so
            // this same pass measures the children at their new widths.
            menu.getLayoutParams().width = mMenuWidth;
            content.getLayoutParams().width = screenWidth;
            measured = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Reapplies the recorded state after a layout change; since isOpen starts false, the
            // first layout shows the menu closed.
            scrollTo(isOpen ? 0 : mMenuWidth, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Past half the menu width counts as closed. With an 864-pixel menu, a release at
            // scrollX 500 closes the menu and one at 400 opens it.
            if (getScrollX() > mMenuWidth / 2) {
                closeMenu();
            } else {
                openMenu();
            }
            // Consumed without calling super, so HorizontalScrollView does not also handle the
            // release with its own fling.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void openMenu() {
        smoothScrollTo(0, 0);
        // Set at once, before the animation ends, so isOpen reports the target state.
        isOpen = true;
    }

    public void closeMenu() {
        smoothScrollTo(mMenuWidth, 0);
        isOpen = false;
    }

    public void toggle() {
        if (isOpen) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    public boolean isOpen() {
        return isOpen;
    }
}
