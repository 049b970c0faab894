/*
 * DynamicAdapterhome1 fixed to the type tag "hospital", so callers pass only a context.
 */
package com.sollevik.dxqnz.adapter;

import android.content.Context;

public class HomeSelecthospitalAdapter extends DynamicAdapterhome1 {

    public HomeSelecthospitalAdapter(Context context) {
        super(context, "hospital");
    }
}
