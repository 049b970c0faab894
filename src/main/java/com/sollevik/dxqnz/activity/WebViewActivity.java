/*
 * Shows a web page in a WebView. Subclasses change the layout through getLayoutId and the URL
 * through getLink, which by default reads the "link" extra.
 */
package com.sollevik.dxqnz.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollevik.dxqnz.R;

public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setTitle(getIntent().getStringExtra("KEY"));
        WebView webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String link = getLink();
        // A null link loads nothing and leaves the view blank.
        if (link != null) {
            webView.loadUrl(link);
        }
    }

    /**
     * Any replacement layout must still contain R.id.webview.
     */
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    protected String getLink() {
        return getIntent().getStringExtra("link");
    }
}
