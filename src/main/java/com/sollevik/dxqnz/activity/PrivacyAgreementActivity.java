/*
 * Shows the agreement page through WebViewActivity, using a layout that adds an agree button which
 * finishes with RESULT_OK.
 */
package com.sollevik.dxqnz.activity;

import android.os.Bundle;
import android.view.View;

import com.sollevik.dxqnz.R;

public class PrivacyAgreementActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates getLayoutId()'s layout, so agree_btn can be found only after
        // this call. That layout must also contain R.id.webview.
        super.onCreate(savedInstanceState);
        findViewById(R.id.agree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_agreement;
    }
}
