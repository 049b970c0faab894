/*
 * Holds app-wide state. A static reference to the application object serves code that has no
 * context of its own. A private "config" SharedPreferences store holds settings, the
 * privacy-consent flag and the logged-in user's fields. Every write uses commit, so the data
 * reaches storage before the call returns.
 */
package com.sollevik.dxqnz.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollevik.dxqnz.bean.User;

public class MyApplication extends Application {
    private static Context context;
    private SharedPreferences properties;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so getContext returns null if it is called before the application has
        // been created.
        context = this;
        properties = getSharedPreferences("config", MODE_PRIVATE);
    }

    public static Context getContext() {
        return context;
    }

    public void setProperty(String key, String value) {
        properties.edit().putString(key, value).commit();
    }

    public String getProperty(String key) {
        // Returns null for a key that was never stored.
        return properties.getString(key, null);
    }

    /** Whether the app looks for updates; on unless the "checkup" setting is "false". */
    public boolean isCheckUp() {
        // A missing setting reads as null, which does not equal "false", so update checks are on
        // by default.
        return !"false".equals(getProperty("checkup"));
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The SDK set-up that waits for the privacy consent: records that it was given. */
    public void initsdk() {
        setProperty("privacyagreed", "true");
    }

    public User getLoginInfo() {
        User user = new User();
        // Only the id defaults to an empty string; the other fields come back null when nothing
        // was saved.
        user.setId(properties.getString("user.id", ""));
        user.setTelphone(getProperty("user.telphone"));
        user.setPwd(getProperty("user.pwd"));
        user.setFace(getProperty("user.face"));
        user.setUsername(getProperty("user.username"));
        return user;
    }

    /**
     * Each field is written under a "user." key, and getLoginInfo reads the same keys back.
     */
    public void saveLoginInfo(User user) {
        properties.edit().putString("user.id", user.getId())
                .putString("user.telphone", user.getTelphone())
                .putString("user.pwd", user.getPwd())
                .putString("user.face", user.getFace())
                .putString("user.username", user.getUsername())
                .commit();
    }
}
