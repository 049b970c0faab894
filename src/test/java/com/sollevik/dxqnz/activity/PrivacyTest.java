/*
 * Tests the first-launch privacy dialog and what follows it. startHome(true) makes HomeActivity
 * show the PrivacyPolicyMyView dialog. Agreeing with the box ticked closes the dialog, clears the
 * first-launch flag and asks for storage permission. After that comes an update check, and the
 * server's keywords are copied into DatabaseAdapter unless the stored keytime already equals the
 * server's. A later launch skips the dialog and starts push directly. The dialog's links and its
 * refuse button are covered too.
 */
package com.sollevik.dxqnz.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.bean.ResponseData;
import com.sollevik.dxqnz.db.DatabaseAdapter;
import com.sollevik.dxqnz.util.GsonUtil;
import com.sollevik.dxqnz.view.PrivacyPolicyMyView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class PrivacyTest extends AppTest {
    private static ResponseData keywords() throws Exception {
        // In the selkeyword reply, resultvalue carries the keyword list and resultmsg the keytime
        // that the third test stores.
        return GsonUtil.fromJson(server("selkeyword"), ResponseData.class);
    }

    private static void agree(boolean checked) {
        ((CheckBox) PrivacyPolicyMyView.CustomView.findViewById(R.id.agreementCheckBox)).setChecked(checked);
        // The checkbox is set first because, as the first test shows, the agree button keeps the
        // dialog open when it is unticked.
        PrivacyPolicyMyView.CustomView.findViewById(R.id.privacypolicy_btn).performClick();
    }

    @Test
    public void agreeNeedsTheCheckboxThenAsksStorageChecksUpdateAndSavesKeywords() throws Exception {
        HomeActivity home = startHome(true);
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        agree(false);
        assertEquals("请先阅读用户协议与隐私政策并勾选同意内容", ShadowToast.getTextOfLatestToast());
        assertTrue(privacy.isShowing());

        agree(true);
        assertFalse(privacy.isShowing());
        assertFalse(app.getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("homeys", true));
        PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertTrue(List.of(asked.requestedPermissions).contains(WRITE_EXTERNAL_STORAGE));
        // A new int array is all zeros and 0 is PackageManager.PERMISSION_GRANTED, so this grants
        // every requested permission.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        List<String> words = keywords().getResultvalue().getSelkeyword().stream().map(k -> k.getTitle()).collect(Collectors.toList());
        // Waits for two things: a newer dialog replacing the privacy one, and a database holding
        // exactly the server's keyword titles in their order.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != privacy && DatabaseAdapter.getInstance(app).queryAll().equals(words));
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void laterLaunchStartsPushWithoutTheDialog() {
        HomeActivity home = startHome(false);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(List.of(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(WRITE_EXTERNAL_STORAGE));
        assertEquals(1, messageReceivers());
    }

    @Test
    public void keywordsAreKeptWhileTheServersKeytimeIsUnchanged() throws Exception {
        // Saving the server's current keytime before launch makes the app treat the stored
        // keywords as current.
        app.setProperty("keytime", keywords().getResultmsg());
        DatabaseAdapter.getInstance(app).insertInfo(new ArrayList<>(List.of("旧词")));
        // Granted in advance because this test never answers a permission request.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        HomeActivity home = startHome(true);
        agree(true);
        waitUntil(() -> home.selkeywordlist != null);
        // The old word survives, showing that the server's list was not copied in.
        assertEquals(List.of("旧词"), DatabaseAdapter.getInstance(app).queryAll());
    }

    @Test
    public void linksOpenAgreementAndPolicyAgreeingThereStartsPushRefuseExits() {
        HomeActivity home = startHome(true);
        waitUntil(() -> app.getProperty("policy") != null);
        String[] properties = {"agreement", "policy"};
        int[] links = {R.id.agreementtv1, R.id.agreementtv2};
        IntentForResult started = null;
        for (int i = 0; i < 2; i++) {
            PrivacyPolicyMyView.CustomView.findViewById(links[i]).performClick();
            started = shadowOf(home).getNextStartedActivityForResult();
            // Both links use request code 33 and open PrivacyAgreementActivity with the matching
            // property as "link".
            assertEquals(33, started.requestCode);
            assertEquals(PrivacyAgreementActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(app.getProperty(properties[i]), started.intent.getStringExtra("link"));
        }
        // An OK result for request 33 counts as agreeing and starts push, giving exactly one
        // message receiver.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, messageReceivers());

        // Refusing finishes the activity and kills the process.
        PrivacyPolicyMyView.CustomView.findViewById(R.id.refuseprivacypolicy_btn).performClick();
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
