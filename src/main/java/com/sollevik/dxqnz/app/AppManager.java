/*
 * Tracks open activities in one shared list, filled and emptied through addActivity and
 * removeActivity. AppExit finishes every listed activity and then kills the app's own process.
 */
package com.sollevik.dxqnz.app;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;

/** Keeps the open activities so that the app can close them all on exit. */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final ArrayList<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void AppExit(Context context) {
        // Walks a copy, so a removeActivity call made during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        Process.killProcess(Process.myPid());
    }
}
