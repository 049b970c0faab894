/*
 * Shows a confirm-to-exit dialog over an activity. Confirming dismisses the dialog and then calls
 * AppManager's AppExit, which finishes every registered activity and kills the process. Cancelling
 * only dismisses the dialog.
 */
package com.sollevik.dxqnz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sollevik.dxqnz.app.AppManager;
import com.sollevik.dxqnz.application.MyApplication;

public class UtanAlertDialog {

    public static void showExitDialog(final Activity context, MyApplication appContext) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定要退出应用吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before AppExit finishes the activity it belongs to.
                        dialog.dismiss();
                        AppManager.getAppManager().AppExit(context);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
