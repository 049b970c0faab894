/*
 * Checks the two ways of leaving HomeActivity. The exit item needs a first tap that only shows a
 * toast. A second tap opens a confirm dialog, and its positive button finishes the activity and
 * kills the process. The back key needs two presses and shows no dialog. ShadowProcess only
 * records the kill, so the test can assert on it and keep running.
 */
package com.sollevik.dxqnz.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;

import com.sollevik.dxqnz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class ExitTest extends AppTest {
    @Test
    public void exitNeedsTwoTapsThenConfirm() {
        HomeActivity home = startHome(false);
        home.findViewById(R.id.tcyy_tv).performClick();
        assertEquals("再按一次将离开应用", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        home.findViewById(R.id.tcyy_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The kill happens after the dialog click is handled, so the main looper is drained before
        // checking.
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backKeyTwiceEndsTheApp() {
        HomeActivity home = startHome(false);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is not consumed and only shows a toast; the process must still be alive
        // until the second press.
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次将离开程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
