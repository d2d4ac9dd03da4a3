package com.rallalia.struqtur;

import androidx.fragment.app.Fragment;

import com.rallalia.struqtur.server.StandInServer;
import com.rallalia.struqtur.ui.activity.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the stand-in server, launches the app under
 * Robolectric and prints what each tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = TestApp.startServer();
        try {
            TabActivity activity = TestApp.startApp();
            TestApp.waitUntil(() -> activity.getTabPagerAdapter().getFragment("FragmentAttestTime") != null);
            Thread.sleep(500);
            TestApp.waitUntil(() -> true);
            System.out.println("Tabs: " + TestApp.texts(activity.findViewById(R.id.tabLayout)));
            for (String page : new String[]{"TimeReportFragment", "ProductFragment", "FragmentPersonalligare", "FragmentAttestTime"}) {
                Fragment fragment = activity.getTabPagerAdapter().getFragment(page);
                System.out.println(page + ": " + TestApp.texts(fragment.getView()));
            }
        } finally {
            server.stop();
        }
    }
}
