/*
 * Covers HomeActivity features outside the home page. These are the stored night skin and
 * switching to day, and a push message gated by the static isForeground flag. The personal panel
 * opened by knowledge is checked, and so is postphone, whose client record the test reads back
 * from the stub server. The private night overlay is reached by reflection.
 */
package com.sollevik.dxqnz.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.util.UIHelper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class MiscTest extends AppTest {
    @Test
    public void nightModeIsKeptAndDayModeReplacesIt() throws Exception {
        // Stored before startHome so the activity finds the night skin when it is created.
        app.getSharedPreferences("skinchange", Context.MODE_PRIVATE).edit().putString("skin", "night").commit();
        HomeActivity home = startHome(false);
        Field overlay = HomeActivity.class.getDeclaredField("myView");
        overlay.setAccessible(true);
        // An attached overlay view is the sign that night mode was applied on start.
        assertTrue(((View) overlay.get(home)).isAttachedToWindow());
        assertEquals("night", app.getSharedPreferences("skinchange", Context.MODE_PRIVATE).getString("skin", ""));
        home.day();
        assertEquals("day", app.getSharedPreferences("skinchange", Context.MODE_PRIVATE).getString("skin", ""));
    }

    @Test
    public void pushMessageReachesHomeOnlyWhileInFront() {
        HomeActivity home = startHome(false);
        // Request code 34 with result 100 is what SettingActivity sends back when push is switched
        // on (see ScreensTest), fed in by hand before broadcasting.
        home.onActivityResult(34, 100, null);
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "复诊提醒").putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":1}");
        // With the flag false the message must not reach the "Start" log, even after the looper is
        // drained.
        HomeActivity.isForeground = false;
        app.sendBroadcast(push);
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Start").stream().noneMatch(log -> log.msg.contains("复诊提醒")));
        HomeActivity.isForeground = true;
        app.sendBroadcast(push);
        // In front, the logged line joins the message and the extras JSON with a line break.
        waitUntil(() -> ShadowLog.getLogsForTag("Start").stream().anyMatch(log -> log.msg.contains("message : 复诊提醒\nextras : {\"id\":1}")));
    }

    @Test
    public void knowledgeShowsThePersonalPanelWithCountersAndTheBadge() {
        HomeActivity home = startHome(false);
        home.knowledge();
        assertEquals(View.VISIBLE, home.findViewById(R.id.personcenter_activity_id).getVisibility());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(UIHelper.CustomView.findViewById(R.id.ortherbtnemil).isShown());
        TextView asked = home.findViewById(R.id.personal_ask_tv);
        waitUntil(() -> asked.getText().toString().matches("\\d+人问过\\n专家问诊"));
        // The badge may be empty, a number from 1 to 99, or "99+".
        assertTrue(((TextView) home.findViewById(R.id.homedrop)).getText().toString().matches("|[1-9]\\d?|99\\+"));
    }

    @Test
    public void postphoneStoresAClientRecordOnTheServer() throws Exception {
        HomeActivity home = startHome(false);
        // "139" plus up to eight digits from nanoTime keeps the phone new on each run, so the
        // server's record for it must show number 1.
        String phone = "139" + System.nanoTime() % 100000000;
        home.postphone(phone, "", "", "", "张三", "30", "男", "已婚", "教师", "", "无", "癫痫", "2026-12-20", "头晕", "张明");
        waitUntil(() -> {
            try {
                // A failed read counts as not yet stored, so waitUntil keeps polling.
                return server("clients?phone1=" + phone).contains("\"number\": \"1\"");
            } catch (Exception e) {
                return false;
            }
        });
    }
}
