/*
 * Checks that starting HomeActivity loads the stub server's contact and link values. They go into
 * application properties and into HomeActivity's static telphone and webaddress fields, and the
 * consult links go into onecaseswt.
 */
package com.sollevik.dxqnz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sollevik.dxqnz.app.constans.HttpConstants;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void startLoadsContactInfoAndConsultLinksIntoProperties() {
        HomeActivity home = startHome(false);
        // Waits on policy, linkip and onecaseswt; the other values asserted below are expected to
        // have arrived along with them.
        waitUntil(() -> app.getProperty("policy") != null && app.getProperty("linkip") != null && home.onecaseswt != null);
        assertEquals("4000000000", app.getProperty("telphone"));
        assertEquals("4000000000", HomeActivity.telphone);
        assertEquals(HttpConstants.BASE + "page/web", app.getProperty("web"));
        assertEquals(HttpConstants.BASE + "page/agreement", app.getProperty("agreement"));
        assertEquals(HttpConstants.BASE + "page/web", HomeActivity.webaddress);
        assertEquals(HttpConstants.BASE + "page/consult-beijing", app.getProperty("linkip"));
        assertNotNull(home.onecaseswt.get(0).getLink());
    }
}
