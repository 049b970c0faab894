/*
 * Prints, rather than asserts, what HomeActivity's home screen shows once the stub server's
 * replies have arrived. The output covers the title, the banner text, each news tab, each news
 * title and the two counters. It waits only until the news adapter holds more than one row,
 * meaning more than the header.
 */
package com.sollevik.dxqnz.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollevik.dxqnz.R;
import com.sollevik.dxqnz.bean.Categorya;

import org.junit.Test;

/** The README's start: plays the phone's part for HomeActivity and prints what its home screen shows. */
public class HomeScreenExample extends AppTest {
    @Test
    public void printHomeScreen() {
        HomeActivity home = startHome(false);
        ListView list = home.findViewById(R.id.category_son_listview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        System.out.println("title: " + ((TextView) home.findViewById(R.id.title_tv_center)).getText());
        System.out.println("banner: " + ((TextView) home.findViewById(R.id.hoemtitle_desc)).getText());
        LinearLayout tabs = home.findViewById(R.id.nu_pro_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("tab: " + ((TextView) tabs.getChildAt(i)).getText());
        }
        // Position 0 is the header row and holds no Categorya item, so news items are read from 1.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            System.out.println("news: " + ((Categorya) list.getAdapter().getItem(i)).getTitle());
        }
        // The counter texts contain line breaks, which are replaced by spaces to keep each printed
        // line whole.
        System.out.println("counters: " + ((TextView) home.findViewById(R.id.home_registraion_tv)).getText().toString().replace('\n', ' ')
                + " / " + ((TextView) home.findViewById(R.id.home_registraion_tv1)).getText().toString().replace('\n', ' '));
    }
}
