/*
 * A FrameLayout subclass with two constructors and no added behaviour, usable from code and from
 * XML layouts.
 */
package com.sollevik.dxqnz.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RippleLayout extends FrameLayout {

    public RippleLayout(Context context) {
        super(context);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
