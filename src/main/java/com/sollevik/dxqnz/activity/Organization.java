/*
 * A web page screen that takes its URL from the application's "companyaddress" property instead of
 * the "link" extra.
 */
package com.sollevik.dxqnz.activity;

import com.sollevik.dxqnz.application.MyApplication;

public class Organization extends WebViewActivity {

    @Override
    protected String getLink() {
        return ((MyApplication) MyApplication.getContext()).getProperty("companyaddress");
    }
}
