/*
 * Starts TabActivity against the server held by the stub rule and checks both results of the start
 * request. Accepted settings give user id 4 and four tabs, and the product tab's Order button is
 * shown. A refused API key shows the server's message as an alert and leaves the tab pager adapter
 * unset.
 */
package com.rallalia.struqtur.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.rallalia.struqtur.R;
import com.rallalia.struqtur.TestApp;
import com.rallalia.struqtur.utility.Utility;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    @Rule
    public final TestApp.Server stub = new TestApp.Server();

    @Test
    public void startLoadsTheSettingsThenShowsTheTabs() {
        TabActivity activity = TestApp.startApp();
        assertEquals("4", Utility.getProjectSettingObject().getResult().getUser().getId());
        assertEquals(Arrays.asList("Tidrapport", "Produkter", "Personalliggare", "Attestera tid"), TestApp.texts(activity.findViewById(R.id.tabLayout)));
        // The product fragment may not exist right after start, so the test polls for it before
        // reading its view.
        TestApp.waitUntil(() -> activity.getTabPagerAdapter().getFragment("ProductFragment") != null);
        assertEquals(View.VISIBLE, activity.getTabPagerAdapter().getFragment("ProductFragment").getView().findViewById(R.id.txtOrder).getVisibility());
    }

    @Test
    public void aRefusedStartShowsTheServersMessage() {
        // With the stored key changed, the key the app sends no longer matches and the start
        // request is refused.
        stub.server.data.addProperty("apiKey", "another-key");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        assertEquals("Ogiltig API-nyckel", TestApp.alertMessage());
        // A refused start builds no pager adapter, so no tabs exist.
        assertNull(activity.getTabPagerAdapter());
    }
}
