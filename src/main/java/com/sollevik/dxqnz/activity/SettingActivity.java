/*
 * Toggles the application's "push" property and reports the latest switch state to the caller as
 * result code 100 (on) or 101 (off).
 */
package com.sollevik.dxqnz.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.application.MyApplication;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The title comes from the "atitle" extra, not KEY as on the other screens.
        setTitle(getIntent().getStringExtra("atitle"));
        final MyApplication appContext = (MyApplication) MyApplication.getContext();
        Switch pushSwitch = findViewById(R.id.push_switch);
        // Any stored value other than "false", including no value, shows the switch as on.
        pushSwitch.setChecked(!"false".equals(appContext.getProperty("push")));
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appContext.setProperty("push", String.valueOf(isChecked));
                // Each toggle replaces the pending result, so only the final state reaches the
                // caller.
                setResult(isChecked ? 100 : 101);
            }
        });
    }
}
