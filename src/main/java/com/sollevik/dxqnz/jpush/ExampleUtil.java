/*
 * Small helpers: network state through MyApplication, a blank-string test through StringUtil, and
 * a pattern check on tags and aliases.
 */
package com.sollevik.dxqnz.jpush;

import android.content.Context;

import com.sollevik.dxqnz.application.MyApplication;
import com.sollevik.dxqnz.util.StringUtil;

import java.util.regex.Pattern;

public class ExampleUtil {
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

    public static boolean isConnected(Context context) {
        return ((MyApplication) context.getApplicationContext()).isNetworkConnected();
    }

    public static boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    public static boolean isValidTagAndAlias(String s) {
        // The whole string must match: CJK ideographs, digits, Latin letters and _!@#$&*+=.| only,
        // with at least one character, so an empty string fails.
        return TAG_ALIAS.matcher(s).matches();
    }
}
