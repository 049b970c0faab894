/*
 * Checks the server for a newer app version and offers a download. checkAppUpdate sends one
 * asynchronous GET to the version address. The update dialog appears only if the body is
 * well-formed JSON, carries resultcode "200" and reports a versioncode above the installed one.
 * showMsg controls only the toasts for failures and for being up to date, so a quiet check still
 * shows the dialog when an update exists. The dialog's address comes from the "downloadaddress"
 * setting, not from the reply.
 */
package com.sollevik.dxqnz.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.dxqnz.app.constans.HttpConstants;
import com.sollevik.dxqnz.application.MyApplication;
import com.sollevik.dxqnz.bean.ResponseData;
import com.sollevik.dxqnz.util.GsonUtil;
import com.sollevik.dxqnz.util.JsonValidator;

import org.apache.http.Header;

public class UpdateManager {
    private static UpdateManager updateManager;
    /**
     * One client, created with the lazily made single instance, serves every check.
     */
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    public static UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    public void checkAppUpdate(final Context context, final boolean showMsg) {
        asyncHttpClient.get(HttpConstants.version, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Decoded with the platform's default charset.
                String result = new String(bytes);
                JsonValidator jsonValidator = new JsonValidator();
                // Validation runs first, so malformed text ends with an optional toast instead of
                // a Gson parse exception.
                if (!jsonValidator.validate(result)) {
                    if (showMsg) {
                        Toast.makeText(context, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
                if (!responseData.getResultcode().equals("200")) {
                    if (showMsg) {
                        Toast.makeText(context, "获取版本信息失败", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // For example, a server versioncode of 5 against an installed 4 opens the dialog.
                // 4 against 4 only shows a toast, and only when showMsg is true.
                if (responseData.getResultvalue().getVersioncode() > getVersionCode(context)) {
                    showUpdateDialog(context);
                } else if (showMsg) {
                    Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (showMsg) {
                    Toast.makeText(context, "获取版本信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns 0 when the package cannot be found, so any positive server version then counts as
     * newer.
     */
    private int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog(final Context context) {
        // Read from local settings each time the dialog is built. The same string is shown in the
        // message and opened by the button.
        final String address = ((MyApplication) context.getApplicationContext()).getProperty("downloadaddress");
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("下载地址：" + address)
                .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
