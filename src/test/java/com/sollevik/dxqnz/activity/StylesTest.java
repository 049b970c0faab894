/*
 * Runs HomeActivity's private style method by reflection with a style code, title and link, then
 * checks which screen the started intent targets and what that screen loads or shows. The style
 * helper calls the method on home and runs pending main-looper work; open also asserts the target
 * class and builds that activity from the intent. Each test first sets home with startHome from
 * AppTest, then uses waitUntil to wait for app properties or lists that fill in later.
 */
package com.sollevik.dxqnz.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.app.constans.HttpConstants;
import com.sollevik.dxqnz.db.DatabaseAdapter;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The sorts only HomeActivity's private style reaches. */
public class StylesTest extends AppTest {
    /**
     * Each test sets this before calling style; invoking on a null home would throw instead of
     * starting a screen.
     */
    private HomeActivity home;

    private Intent style(String style, String title, String link) throws Exception {
        Method styleMethod = HomeActivity.class.getDeclaredMethod("style", String.class, String.class, String.class);
        // The style method is private, so without this invoke throws IllegalAccessException.
        styleMethod.setAccessible(true);
        styleMethod.invoke(home, style, title, link);
        // Runs the tasks style posted, so any activity it starts is recorded before
        // getNextStartedActivity reads it; that gives null if nothing was started.
        shadowOf(getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private <T extends Activity> T open(String style, String title, String link, Class<T> screen) throws Exception {
        Intent intent = style(style, title, link);
        // If style started nothing, intent is null and this line throws, so a missing start fails
        // the test as surely as a wrong screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void dialAndQqGroup() throws Exception {
        home = startHome(false);
        // The dial check waits until the telphone property is set, and the tel: URI is then
        // expected to hold 4000000000.
        waitUntil(() -> app.getProperty("telphone") != null);
        Intent dial = style("5", "", "");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // Only the scheme and path of the QQ group URI are checked, not the url value after it.
        assertTrue(style("6", "", "").getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        home.Logout();
    }

    @Test
    public void pickedCityReloadsTheConsultLinkAndAnUnknownOneFallsBack() throws Exception {
        home = startHome(false);
        waitUntil(() -> app.getProperty("linkip") != null && app.getProperty("companyaddress") != null);
        CityListActivity cities = open("9", "", "", CityListActivity.class);
        // Kept so the picked result can be handed back to home as the answer to this same request.
        Intent request = cities.getIntent();
        ((AdapterView<?>) cities.findViewById(R.id.city_list)).performItemClick(null, 1, 1);
        // Clicking position 1 must end CityListActivity with result code 2 and city 上海 in its
        // intent.
        assertEquals(2, shadowOf(cities).getResultCode());
        Intent picked = shadowOf(cities).getResultIntent();
        assertEquals("上海", picked.getStringExtra("city"));
        // After this result both linkip and the first onecaseswt link are expected to turn into
        // the shanghai pages.
        shadowOf(home).receiveResult(request, 2, picked);
        waitUntil(() -> (HttpConstants.BASE + "page/consult-shanghai").equals(app.getProperty("linkip"))
                && (HttpConstants.BASE + "page/case-shanghai").equals(home.onecaseswt.get(0).getLink()));
        // A city with no page of its own, here 郑州, is expected to set linkip back to page/web.
        shadowOf(home).receiveResult(request, 2, new Intent().putExtra("city", "郑州"));
        waitUntil(() -> (HttpConstants.BASE + "page/web").equals(app.getProperty("linkip")));
    }

    @Test
    public void pageStylesLoadTheirLinks() throws Exception {
        home = startHome(false);
        waitUntil(() -> app.getProperty("companyaddress") != null);
        String link = HttpConstants.BASE + "page/banner1";
        assertEquals(link, loadedUrl(open("13", "", link, PrivacyAgreementActivity.class)));
        // Style 8 gets an empty link yet Organization is expected to load page/about.
        assertEquals(HttpConstants.BASE + "page/about", loadedUrl(open("8", "", "", Organization.class)));
    }

    @Test
    public void videoStylePlaysTheFirstVideoOfItsList() throws Exception {
        home = startHome(false);
        VedioActivity video = open("10", "治疗方法", "", VedioActivity.class);
        VideoView view = video.findViewById(R.id.vedio_view);
        // The video URI is set later, so the test waits before checking that style 10 with title
        // 治疗方法 plays video/1.mp4.
        waitUntil(() -> shadowOf(view).getVideoURIString() != null);
        assertEquals(HttpConstants.BASE + "video/1.mp4", shadowOf(view).getVideoURIString());
    }

    @Test
    public void personalCenterShowsLoginButtonForGuestAndNameWhenLoggedIn() throws Exception {
        home = startHome(false);
        PersonalCenter guest = open("11", "", "", PersonalCenter.class);
        assertEquals(View.VISIBLE, guest.findViewById(R.id.login_btn).getVisibility());
        guest.findViewById(R.id.login_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        logIn();
        // A fresh PersonalCenter is built from the same intent after logIn, and the logged-in
        // checks run on it rather than on guest.
        PersonalCenter user = Robolectric.buildActivity(PersonalCenter.class, guest.getIntent()).setup().get();
        assertEquals(View.GONE, user.findViewById(R.id.login_btn).getVisibility());
        assertEquals("患者小王", user.<TextView>findViewById(R.id.personal_name).getText().toString());
    }

    @Test
    public void searchListsTheArticlesOfASavedKeyword() throws Exception {
        home = startHome(false);
        home.selkeyword();
        // selkeyword saves the keywords; the test goes on only once exactly 3 rows are stored, so
        // index 2 is 护理.
        waitUntil(() -> DatabaseAdapter.getInstance(app).queryAll().size() == 3);
        SearchThing search = open("12", "", "", SearchThing.class);
        AdapterView<?> keywords = search.findViewById(R.id.keywords_list);
        assertEquals("护理", keywords.getAdapter().getItem(2));
        keywords.performItemClick(null, 2, 2);
        // Picking 护理 must list one article; clicking it opens DetailActivity with that article's
        // title.
        waitUntil(() -> search.adapter.getCount() == 1);
        ((AdapterView<?>) search.findViewById(R.id.reason_list)).performItemClick(null, 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("癫痫患者的日常护理", detail.getStringExtra("title"));
    }
}
