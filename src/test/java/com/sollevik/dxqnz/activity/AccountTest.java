/*
 * Robolectric tests of the account flow between HomeActivity and LoginActivity, using helpers
 * inherited from AppTest such as startHome, logIn, waitUntil and app. One test starts as a guest:
 * it checks that the side menu opens and the login prompt closes, then logs in through
 * LoginActivity and feeds the result back to HomeActivity. The other renames the user and changes
 * the password through dialogs and direct calls. Because the requests finish asynchronously, it
 * waits for the saved login info to change, and it ends by setting the name and password back.
 */
package com.sollevik.dxqnz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.util.UIHelper;
import com.sollevik.dxqnz.weidgt.SlidingMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
    @Test
    public void guestGetsLoginPromptAndLoggingInFillsTheSideMenu() {
        HomeActivity home = startHome(false);
        home.findViewById(R.id.login_iv).performClick();
        // SlidingMenu.isOpen reports the target state at once, so this holds even while the scroll
        // is still animating.
        assertTrue(((SlidingMenu) home.findViewById(R.id.main_ll)).isOpen());
        home.findViewById(R.id.user_pwd_id).performClick();
        // Captured before the click inside it, so isShowing can be checked after the button's
        // handler has run.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt's buttons are reached through the static UIHelper.CustomView, which holds the
        // view inflated for the latest prompt.
        UIHelper.CustomView.findViewById(R.id.ortherbtnweb).performClick();
        assertFalse(prompt.isShowing());

        home.findViewById(R.id.user_name_tv_presonal).performClick();
        UIHelper.CustomView.findViewById(R.id.ortherbtnemil).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // LoginActivity must have been started for result with request code 1. It is then built
        // from that same intent.
        assertEquals(1, request.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        ((EditText) login.findViewById(R.id.phone_et)).setText("13800000000");
        ((EditText) login.findViewById(R.id.pwd_et)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        // Login completes asynchronously, so the test waits until the activity finishes itself
        // before reading its result code.
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The two activities are built separately, so the result is handed to HomeActivity by
        // hand, with the original intent.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("患者小王", ((TextView) home.findViewById(R.id.user_name_tv_presonal)).getText().toString());
    }

    @Test
    public void renameAndChangePasswordGoThroughTheServer() {
        logIn();
        HomeActivity home = startHome(false);
        home.findViewById(R.id.user_name_tv_presonal).performClick();
        // The rename dialog's view is the EditText itself. submit types the new name and presses
        // the positive button.
        submit((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), "小王");
        waitUntil(() -> "小王".equals(app.getLoginInfo().getUsername()));
        assertEquals("小王", ((TextView) home.findViewById(R.id.user_name_tv_presonal)).getText().toString());
        // Called directly to put back the name that the first test expects.
        home.ChangeUsername("13800000000", "患者小王");
        waitUntil(() -> "患者小王".equals(app.getLoginInfo().getUsername()));

        // A wrong old password must leave the stored pwd unchanged, which is checked once the
        // error toast has appeared.
        changePassword(home, "wrong", "654321");
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", app.getLoginInfo().getPwd());
        changePassword(home, "123456", "654321");
        waitUntil(() -> "654321".equals(app.getLoginInfo().getPwd()));
        // Changes the password back to 123456, the value the test started from.
        home.ChangeUserpwd("654321", "13800000000", "123456");
        waitUntil(() -> "123456".equals(app.getLoginInfo().getPwd()));
    }

    private void changePassword(HomeActivity home, String oldPwd, String newPwd) {
        home.findViewById(R.id.user_pwd_id).performClick();
        // The password dialog's view is a LinearLayout with the old-password field at index 0 and
        // the new one at index 1. The new one is filled first because submit fills the old one and
        // then presses the button.
        LinearLayout fields = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) fields.getChildAt(1)).setText(newPwd);
        submit((EditText) fields.getChildAt(0), oldPwd);
    }

    /**
     * Presses the positive button of the most recent dialog, so the field must belong to that
     * dialog.
     */
    private static void submit(EditText field, String text) {
        field.setText(text);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
