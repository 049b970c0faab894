/*
 * Turns a push-service message broadcast into an app broadcast with HomeActivity's
 * MESSAGE_RECEIVED_ACTION. It copies the message text and, when present, the extras string.
 * Nothing is sent for other actions or while HomeActivity.isForeground is false, so messages
 * arriving at those times are dropped.
 */
package com.sollevik.dxqnz.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.sollevik.dxqnz.activity.HomeActivity;

/** Passes a push service's custom message on to HomeActivity while it is in front. */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) && HomeActivity.isForeground) {
            String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            Intent msgIntent = new Intent(HomeActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(HomeActivity.KEY_MESSAGE, message);
            // Extras that are null or only whitespace are left out, so receivers find the key
            // absent rather than blank.
            if (!ExampleUtil.isEmpty(extras)) {
                msgIntent.putExtra(HomeActivity.KEY_EXTRAS, extras);
            }
            context.sendBroadcast(msgIntent);
        }
    }
}
