/*
 * Exercises HomeActivity's home page against the stub server. Each test starts the activity and
 * waits until the asynchronous loads reach the views. It then compares them with what the server
 * returns for the same path, and checks which screen and which extras a click starts. answer
 * fetches and parses one server reply; clickItem and itemTitle act on the shared news ListView.
 */
package com.sollevik.dxqnz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.app.constans.HttpConstants;
import com.sollevik.dxqnz.bean.Articlec;
import com.sollevik.dxqnz.bean.Categorya;
import com.sollevik.dxqnz.bean.ResponseData;
import com.sollevik.dxqnz.bean.Resultvalue;
import com.sollevik.dxqnz.util.GsonUtil;

import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;

public class HomePageTest extends AppTest {
    private static Resultvalue answer(String path, String title) {
        try {
            // Builds "path?title=<URL-encoded title>", so an empty title still sends "?title=";
            // checked exceptions are rethrown unchecked so the helper can run inside waitUntil
            // lambdas.
            return GsonUtil.fromJson(server(path + "?title=" + URLEncoder.encode(title, "UTF-8")), ResponseData.class).getResultvalue();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Intent clickItem(HomeActivity home, ListView list, int position) {
        // The row view comes from the adapter and the position doubles as the id; the result is
        // null when the item starts nothing.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(home).getNextStartedActivity();
    }

    private static String itemTitle(ListView list, int position) {
        // Casts the adapter item to Categorya, the item type of the news list; calling it on the
        // header row is not meant to work.
        return ((Categorya) list.getAdapter().getItem(position)).getTitle();
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void bannersShowTitleOpenTheIndexLinkAndKeepListpic1Link() {
        HomeActivity home = startHome(false);
        TextView title = home.ht.findViewById(R.id.hoemtitle_desc);
        waitUntil(() -> title.getText().toString().equals(answer("indeximg", "").getIndeximg().getTitle())
                && app.getProperty("link") != null);
        // The stored "link" property must equal the listpic1 entry's link, while the banner click
        // below opens the page/banner1 link instead.
        assertEquals(answer("listpic1", "").getListpic1().getLink(), app.getProperty("link"));
        Intent web = clickAndGetStarted(home, home.ht.findViewById(R.id.home_activity_iv1ll));
        assertStarted(WebViewActivity.class, web);
        assertEquals(HttpConstants.BASE + "page/banner1", web.getStringExtra("link"));
    }

    @Test
    public void categoryIconsOpenTheScreenTheirSortNames() {
        HomeActivity home = startHome(false);
        int[] icons = {R.id.category1, R.id.category2, R.id.category3, R.id.category4, R.id.category5, R.id.category6};
        Class<?>[] screens = {ReasonActivity.class, ReasonActivity1.class, ProfessorActivity.class,
                WebViewActivity.class, ProfessorOrderActivity.class, Organization.class};
        // Only the sixth icon's listener is waited on, taken as the sign that the category reply
        // has been bound to the icons.
        waitUntil(() -> home.ht.findViewById(R.id.category6).hasOnClickListeners());
        for (int i = 0; i < icons.length; i++) {
            Intent started = clickAndGetStarted(home, home.ht.findViewById(icons[i]));
            assertStarted(screens[i], started);
            // Icon i must start screens[i] and pass the server's i-th category name as "KEY", so
            // the icon, screen and server orders must stay in step.
            assertEquals(answer("category", "").getCategory().get(i).getName(), started.getStringExtra("KEY"));
        }
    }

    @Test
    public void newsTabsListTheirArticlesAndItemsOpenDetailWebPageOrVideo() {
        HomeActivity home = startHome(false);
        LinearLayout tabs = home.ht.findViewById(R.id.nu_pro_bar);
        ListView list = home.findViewById(R.id.category_son_listview);
        List<Articlec> names = answer("articlec", "每日资讯").getArticlec();
        // getCount includes header views and the last test shows this list has one, so 3 is the
        // header plus two articles; this is why row 0 starts nothing below.
        waitUntil(() -> tabs.getChildCount() == names.size() && list.getCount() == 3);
        shadowOf(home).getNextStartedActivity(); // the storage permission request
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i).getNname(), ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertNull(clickItem(home, list, 0));
        Intent detail = clickItem(home, list, 1);
        assertStarted(DetailActivity.class, detail);
        assertEquals("癫痫发作时家属应该怎么做", detail.getStringExtra("title"));
        assertEquals(HttpConstants.BASE + "img/a1.png", detail.getStringExtra("photo"));
        Intent web = clickItem(home, list, 2);
        assertStarted(WebViewActivity.class, web);
        assertEquals(HttpConstants.BASE + "page/article2", web.getStringExtra("link"));

        // Choosing the second tab reloads the same ListView with that tab's articles and recolours
        // the tabs: the selected one white, the others black.
        tabs.getChildAt(1).performClick();
        waitUntil(() -> itemTitle(list, 1).equals("癫痫的药物治疗"));
        assertEquals(Color.WHITE, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        Intent video = clickItem(home, list, 2);
        assertStarted(VedioActivity.class, video);
        // In this tab the third row starts the video screen, with the article id passed as a
        // string.
        assertEquals("4", video.getStringExtra("id"));
    }

    @Test
    public void countersShowTheServersNumberRegistrationCountsAndOpensConsultOrBooking() {
        HomeActivity home = startHome(false);
        // The count is read before the consult tap; tapping the consult counter then raises the
        // server's number by one, which the wait after the click checks.
        int before = Integer.parseInt(answer("numbers", "").getNumber());
        waitUntil(() -> home.home_registraion_tv.getText().toString().contains(before + "人问过")
                && home.home_registraion_tv1.getText().toString().contains(before + "人报道")
                && app.getProperty("linkip") != null);
        Intent consult = clickAndGetStarted(home, home.home_registraion_tv);
        assertStarted(WebViewActivity.class, consult);
        assertEquals(app.getProperty("linkip"), consult.getStringExtra("link"));
        waitUntil(() -> answer("numbers", "").getNumber().equals("" + (before + 1)));
        assertStarted(ProfessorOrderActivity.class, clickAndGetStarted(home, home.home_registraion_tv1));
        Intent news = clickAndGetStarted(home, home.ht.findViewById(R.id.doctormore_home));
        assertStarted(ReasonActivity1.class, news);
        assertEquals("每日资讯", news.getStringExtra("KEY"));
    }

    @Test
    public void bottomMenuShowsHospitalsConsultDoctorsAndBackHome() {
        HomeActivity home = startHome(false);
        ListView list = home.findViewById(R.id.category_son_listview);
        RecyclerView doctors = home.findViewById(R.id.recyclerView);
        // onecaseswt must be loaded before the consult menu tap, because that tap opens its first
        // link.
        waitUntil(() -> list.getCount() == 3 && home.onecaseswt != null);

        home.findViewById(R.id.img_health_page).performClick();
        assertEquals("推荐医院", home.title_tv_center.getText().toString());
        List<Categorya> hospitals = answer("articlec", "推荐医院").getCategorya();
        // The hospital menu reuses the same ListView, so the wait checks both the new size and the
        // first title to be sure the old articles are gone.
        waitUntil(() -> list.getCount() == hospitals.size() && itemTitle(list, 0).equals(hospitals.get(0).getTitle()));
        Intent detail = clickItem(home, list, 0);
        assertStarted(DetailActivity.class, detail);
        assertEquals(hospitals.get(0).getTitle(), detail.getStringExtra("title"));

        Intent consult = clickAndGetStarted(home, home.findViewById(R.id.img_consult_page));
        assertStarted(WebViewActivity.class, consult);
        assertEquals(answer("onecaseswt", "北京").getOnecaseswt().get(0).getLink(), consult.getStringExtra("link"));

        home.findViewById(R.id.img_person_page).performClick();
        // The doctors menu shows the RecyclerView with the server's doctor list and hides the news
        // list.
        waitUntil(() -> doctors.getAdapter().getItemCount() == answer("categoryd", "癫痫名医").getCategoryd().size());
        assertEquals(View.VISIBLE, doctors.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        home.findViewById(R.id.img_index_page).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Returning home must leave exactly one header on the list, not one per visit.
        assertEquals(1, list.getHeaderViewsCount());
        waitUntil(() -> list.getCount() == 3 && itemTitle(list, 1).equals("癫痫发作时家属应该怎么做"));
    }
}
