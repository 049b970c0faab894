/*
 * Returns an AlertDialog builder holding a freshly inflated dialog_privacy_policy view. That view
 * is also stored in the static CustomView, so callers can reach its controls. Each call overwrites
 * the previous view.
 */
package com.sollevik.dxqnz.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sollevik.dxqnz.R;

public class PrivacyPolicyMyView {
    public static View CustomView;

    public static AlertDialog.Builder myBuilder(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        CustomView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, null);
        builder.setView(CustomView);
        return builder;
    }
}
