package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Plain stand-in for the JPush push SDK's JPushInterface, which can't be had here: no network,
 * it only keeps the alias and tags it is given. The constants are the action and extra names of
 * a custom push message, as a push receiver reads them.
 */
public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.EXTRA_MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA_EXTRA";

    private static String alias;
    private static Set<String> tags;

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    /** A null alias or null tags leave the kept value as it is; the callback answers code 0. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (alias != null) {
            JPushInterface.alias = alias;
        }
        if (tags != null) {
            JPushInterface.tags = tags;
        }
        if (callback != null) {
            callback.gotResult(0, JPushInterface.alias, JPushInterface.tags);
        }
    }
}
