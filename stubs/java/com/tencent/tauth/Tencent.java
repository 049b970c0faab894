package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain stand-in for the QQ sign-in SDK's Tencent, which can't be had here: login completes at once
 * with a small answer made from the app id, so the code after it runs.
 */
public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", "openid_" + appId);
            answer.put("access_token", "token_" + appId);
            answer.put("expires_in", 7776000);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return -1;
        }
        listener.onComplete(answer);
        return 0;
    }

    public void logout(Context context) {
    }
}
