/*
 * Base for the Robolectric tests in this package. Before each test it points HomeActivity's static
 * context at that test's application. Subclasses then launch the activity with startHome. They
 * poll for asynchronous server results with waitUntil and read the stub server directly with
 * server to see what the app stored there. logIn, messageReceivers and clickAndGetStarted are
 * small shared steps that the tests combine.
 */
package com.sollevik.dxqnz.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollevik.dxqnz.app.constans.HttpConstants;
import com.sollevik.dxqnz.application.MyApplication;
import com.sollevik.dxqnz.bean.User;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts HomeActivity as the launcher does, on the app of each test, against stubs/server.py. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MyApplication app;

    @Before
    public void pointHomeAtThisApp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // The static field outlives each test, so it is pointed at the current application before
        // any activity is built.
        HomeActivity.appContext = app;
    }

    protected HomeActivity startHome(boolean firstLaunch) {
        // commit writes synchronously, so the first-launch flag is already stored when the
        // activity is built on the next line; PrivacyTest shows that true brings up the privacy
        // dialog.
        app.getSharedPreferences("first", Context.MODE_PRIVATE).edit().putBoolean("homeys", firstLaunch).commit();
        // setup drives the activity through create, start and resume, so the returned HomeActivity
        // is in front and its views are laid out.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    protected void logIn() {
        User user = new User();
        user.setId("1");
        user.setTelphone("13800000000");
        user.setPwd("123456");
        user.setUsername("患者小王");
        app.saveLoginInfo(user);
    }

    protected long messageReceivers() {
        // Counts only receivers of type HomeActivity.MessageReceiver; the tests expect 1 once push
        // has started and 0 after push is switched off.
        return shadowOf(app).getRegisteredReceivers().stream().filter(r -> r.broadcastReceiver instanceof HomeActivity.MessageReceiver).count();
    }

    /** Lets the server's answers reach the main looper until the condition holds (30 s at most). */
    protected static void waitUntil(BooleanSupplier condition) {
        // The condition is checked before each round, so the loop ends as soon as it holds; if it
        // never holds, the assertion after the loop fails the test.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static Intent clickAndGetStarted(HomeActivity home, View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        // Returns null when the click started no activity.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Reads the stub server directly, to check what the app stored there. */
    protected static String server(String path) throws Exception {
        try (InputStream in = new URL(HttpConstants.BASE + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
