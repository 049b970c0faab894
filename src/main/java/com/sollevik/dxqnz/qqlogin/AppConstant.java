/*
 * A single compile-time string constant, APP_ID, read by other code.
 */
package com.sollevik.dxqnz.qqlogin;

public class AppConstant {
    public static final String APP_ID = "YOUR_QQ_APP_ID";
}
