package com.rallalia.struqtur;

import android.view.View;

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
            View attest = TestApp.tab(activity, "FragmentAttestTime").getView();
            // The signed-in user's chip and the first days answer are the last things to come.
            TestApp.waitUntil(() -> TestApp.texts(attest.findViewById(R.id.linUserContainer)).size() == 1
                    && attest.findViewById(R.id.progressBar).getVisibility() == View.GONE);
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
