/*
 * Requests the app settings from the server, stores them through Utility, and only then builds the
 * four-page ViewPager and its tab strip. loadSettings runs the INIT_APP request on its own thread
 * with a try-out limit of three. Success calls showTabs; failure shows an alert and leaves the
 * screen without tabs. TabPagerAdapter records each page it creates by its simple class name, so
 * other code can reach a live page through getTabPagerAdapter().getFragment(name).
 */
package com.rallalia.struqtur.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rallalia.struqtur.R;
import com.rallalia.struqtur.custominterface.OnObjectUpload;
import com.rallalia.struqtur.modelclass.initapp.ClsInitApp;
import com.rallalia.struqtur.network.PostObject;
import com.rallalia.struqtur.ui.fragment.tab.personalligare.FragmentPersonalligare;
import com.rallalia.struqtur.ui.fragment.tab.product.ProductFragment;
import com.rallalia.struqtur.ui.fragment.tab.timereport.FragmentAttestTime;
import com.rallalia.struqtur.ui.fragment.tab.timereport.TimeReportFragment;
import com.rallalia.struqtur.utility.Utility;

import java.util.HashMap;

/**
 * The app's start: loads the settings from the server, then shows the main tabs.
 */
public class TabActivity extends BaseActivity {
    private TabPagerAdapter tabPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved pages are restored: the tabs are built anew once the settings came.
        super.onCreate(null);
        setContentView(R.layout.activity_tab);
        loadSettings();
    }

    private void loadSettings() {
        PostObject postObject = new PostObject(this, null, null);
        postObject.setType(PostObject.INIT_APP);
        postObject.setMaxTryOuts(3);
        postObject.setOnObjectUpload(new OnObjectUpload() {
            @Override
            public void onUploadSuccess(View v, Object object, Object output, int type) {
                // The settings are stored before showTabs runs, so they are in place before any
                // page is created.
                Utility.setProjectSettingObject((ClsInitApp) output);
                showTabs();
            }

            @Override
            public void onUploadFail(View v, Object object, int type) {
                Utility.openAlertDialog(TabActivity.this, type == 3 ? (String) object : getString(R.string.msg_no_server_answer));
            }
        });
        new Thread(postObject).start();
    }

    private void showTabs() {
        ViewPager viewPager = findViewById(R.id.tabViewPager);
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // With four pages, keeping three off screen on each side means every page is created as
        // soon as the adapter is set, and no page is dropped again. getFragment can therefore find
        // each one from the start.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(tabPagerAdapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    /**
     * Returns null until the settings request has succeeded and showTabs has run.
     */
    public TabPagerAdapter getTabPagerAdapter() {
        return tabPagerAdapter;
    }

    /**
     * The four main tabs. Pages are kept by their class's simple name once created.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * The order matches the positions in getItem: 0 time report, 1 products, 2
         * personalliggare, 3 attest time. Its length of 4 is what getCount reports.
         */
        private final int[] titles = {R.string.label_time_report, R.string.label_products, R.string.label_personalliggare, R.string.label_attest_time};
        /**
         * Keyed by getSimpleName, so the page from TimeReportFragment.newInstance() is found under
         * "TimeReportFragment".
         */
        private final HashMap<String, Fragment> fragments = new HashMap<>();

        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = TimeReportFragment.newInstance();
                    break;
                case 1:
                    fragment = ProductFragment.newInstance();
                    break;
                case 2:
                    fragment = FragmentPersonalligare.newInstance();
                    break;
                // Any position other than 0 to 2 falls here; with getCount at 4, that is only
                // position 3.
                default:
                    fragment = FragmentAttestTime.newInstance();
                    break;
            }
            // Pages are recorded at creation because FragmentPagerAdapter does not call getItem
            // again for a page the FragmentManager already holds.
            fragments.put(fragment.getClass().getSimpleName(), fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }

        /**
         * Returns null for a name whose page has not been created yet.
         */
        public Fragment getFragment(String name) {
            return fragments.get(name);
        }
    }
}
