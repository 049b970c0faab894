/*
 * Registers each screen with AppManager and unregisters it on destroy, passing the activity itself
 * to addActivity in onCreate and to removeActivity in onDestroy. Every other screen here extends
 * it, so each takes part in that registration.
 */
package com.sollevik.dxqnz.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sollevik.dxqnz.adapter.PermissionAdapter;
import com.sollevik.dxqnz.app.AppManager;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results go on to PermissionAdapter; the permission names
        // stop here.
        PermissionAdapter.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Removal runs before super.onDestroy, so the instance leaves the AppManager list before
        // the framework tears it down.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
