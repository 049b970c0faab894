/*
 * A LinearLayout that routes clicks on its direct children to one listener, which receives the
 * clicked child view.
 */
package com.sollevik.dxqnz.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MetaballMenu extends LinearLayout {

    public interface MetaballMenuClickListener {
        void onClick(View view);
    }

    public MetaballMenu(Context context) {
        super(context);
    }

    public MetaballMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MetaballMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only children present at call time get a click listener, so call this after the children are
     * added. Children added later get none, and a later call replaces the earlier listeners.
     */
    public void setMenuClickListener(final MetaballMenuClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
        }
    }
}
