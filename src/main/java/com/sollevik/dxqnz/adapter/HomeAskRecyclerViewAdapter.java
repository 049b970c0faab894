/*
 * Declares only a click-listener interface with separate callbacks for a tap and a long press on a
 * view at a list position.
 */
package com.sollevik.dxqnz.adapter;

import android.view.View;

public class HomeAskRecyclerViewAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
