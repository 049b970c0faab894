/*
 * Shows the loading text centred in a padded Dialog that has no title and does not close on an
 * outside touch, and skips show while its Activity is finishing.
 */
package com.mingle.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * Plain stand-in for the ShapeLoadingDialog library's dialog, which can't be had here:
 * a small Dialog showing the loading text.
 */
public class ShapeLoadingDialog {
    private final Context context;
    private final Dialog dialog;
    private final TextView textView;

    public ShapeLoadingDialog(Context context) {
        this.context = context;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(textView);
    }

    public void setLoadingText(CharSequence text) {
        textView.setText(text);
    }

    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
