package cn.jpush.android.api;

import java.util.Set;

/** Plain stand-in for the JPush push SDK's TagAliasCallback, which can't be had here. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
