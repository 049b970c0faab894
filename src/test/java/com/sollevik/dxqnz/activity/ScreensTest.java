/*
 * Tests HomeActivity's side-menu entries and the screens they open, then the error toasts of
 * login, feedback and collection. For screens started for a result, tapForResult checks the target
 * class and request code. open builds that screen from the same intent, and
 * shadowOf(home).receiveResult hands its result back to home by hand. settle drains the looper for
 * checks that have no condition to wait on.
 */
package com.sollevik.dxqnz.activity;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Switch;

import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.app.constans.HttpConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The side menu's screens, and the screens' error paths. */
public class ScreensTest extends AppTest {
    /**
     * Set by each test before tapForResult, which reads it.
     */
    private HomeActivity home;

    private IntentForResult tapForResult(View view, Class<?> screen, int requestCode) {
        view.performClick();
        // Null here would mean the tap started nothing, and the next line would then throw instead
        // of failing an assertion.
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void pick(Activity screen, int listId, int position) {
        AdapterView<?> list = screen.findViewById(listId);
        // Passes null as the view, so the screen's item listener gets only the position and id.
        list.performItemClick(null, position, position);
    }

    private static void settle() throws InterruptedException {
        // Twelve rounds of idling plus a 25 ms sleep, about 0.3 s; unlike waitUntil it never fails
        // on its own.
        for (int i = 0; i < 12; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void headPictureBecomesTheFace() {
        logIn();
        home = startHome(false);
        // The head picture opens GridviewHeadPic with request code 1.
        IntentForResult started = tapForResult(home.user_head_img_presonal, GridviewHeadPic.class, 1);
        GridviewHeadPic heads = open(GridviewHeadPic.class, started.intent);
        pick(heads, R.id.head_grid, 1);
        assertEquals(RESULT_OK, shadowOf(heads).getResultCode());
        // Picking position 1 stores drawable head_2 as the logged-in user's face.
        assertTrue(app.getLoginInfo().getFace().endsWith("/drawable/head_2"));
        // Feeding the result back makes home refresh the panel from the saved login info.
        shadowOf(home).receiveResult(started.intent, RESULT_OK, null);
        assertEquals("患者小王", home.user_name_tv_presonal.getText().toString());
    }

    @Test
    public void myCollectionFromTheServer() {
        logIn();
        home = startHome(false);
        MycollectActivity collect = open(MycollectActivity.class, clickAndGetStarted(home, home.user_collect));
        AdapterView<?> list = collect.findViewById(R.id.reason_list);
        // For the logged-in test user the server's collection holds three items, the third being
        // the hospital checked below.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("北京癫痫专科医院", collect.adapter.getItem(2).getTitle());
        pick(collect, R.id.reason_list, 2);
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("北京癫痫专科医院", detail.getStringExtra("title"));
    }

    @Test
    public void checkForUpdate() {
        home = startHome(false);
        home.user_check.performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void policyAndAgreementPagesAndAgreeing() {
        home = startHome(false);
        waitUntil(() -> app.getProperty("agreement") != null);
        // username_id opens the policy page and nightmode the agreement page, both with request
        // code 33.
        assertEquals(app.getProperty("policy"), tapForResult(home.username_id, PrivacyAgreementActivity.class, 33).intent.getStringExtra("link"));
        IntentForResult agreement = tapForResult(home.nightmode, PrivacyAgreementActivity.class, 33);
        PrivacyAgreementActivity page = open(PrivacyAgreementActivity.class, agreement.intent);
        assertEquals(HttpConstants.BASE + "page/agreement", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.findViewById(R.id.agree_btn).performClick();
        assertEquals(RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(home).receiveResult(agreement.intent, RESULT_OK, null);
        // An OK result for request 33 sets the "privacyagreed" property to "true".
        assertEquals("true", app.getProperty("privacyagreed"));
    }

    @Test
    public void settingsPushOffAndOn() {
        home = startHome(false);
        // healthstep opens SettingActivity with request code 34.
        IntentForResult started = tapForResult(home.healthstep, SettingActivity.class, 34);
        SettingActivity settings = open(SettingActivity.class, started.intent);
        Switch push = settings.findViewById(R.id.push_switch);
        push.setChecked(false);
        // Each toggle sets the result at once, 101 for off and 100 for on, without finishing the
        // screen.
        assertEquals(101, shadowOf(settings).getResultCode());
        shadowOf(home).receiveResult(started.intent, 101, null);
        assertEquals("消息推送服务暂时关闭", ShadowToast.getTextOfLatestToast());
        // Receiving 101 shows the toast and unregisters the message receiver.
        assertEquals(0, messageReceivers());
        push.setChecked(true);
        assertEquals(100, shadowOf(settings).getResultCode());
    }

    @Test
    public void feedback() {
        logIn();
        home = startHome(false);
        FeedBack feedback = open(FeedBack.class, clickAndGetStarted(home, home.feedback_id));
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("希望增加用药提醒");
        feedback.findViewById(R.id.feedback_btn).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingAndConsultShortcuts() {
        home = startHome(false);
        waitUntil(() -> app.getProperty("linkip") != null);
        String consult = HttpConstants.BASE + "page/consult-beijing";
        // Both shortcuts pass the consult-beijing link that is loaded into "linkip", which is why
        // the test waits for it.
        Intent booking = clickAndGetStarted(home, home.gotobooking), ask = clickAndGetStarted(home, home.gotoask);
        assertEquals(ProfessorOrderActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(WebViewActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(consult, booking.getStringExtra("link"));
        assertEquals(consult, ask.getStringExtra("link"));
    }

    @Test
    public void errorPaths() throws Exception {
        // A null intent still builds the screens in this test.
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.login_btn).performClick();
        settle();
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        login.phoneEt.setText("13800000000");
        login.pwdEt.setText("wrong");
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The toast count runs across the whole test: the empty-input toast plus the
        // wrong-password one make 2, and each later error adds exactly one.
        assertEquals(2, ShadowToast.shownToastCount());

        FeedBack feedback = open(FeedBack.class, null);
        feedback.findViewById(R.id.feedback_btn).performClick();
        settle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount());

        // Without logIn, MycollectActivity shows its toast as soon as it is created.
        open(MycollectActivity.class, null);
        settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ShadowToast.shownToastCount());
    }
}
