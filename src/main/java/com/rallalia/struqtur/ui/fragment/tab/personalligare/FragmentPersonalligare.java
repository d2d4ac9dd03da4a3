/*
 * Hosts two pages in a ViewPager, an additional report page and a delning page, with two header
 * texts that switch between them. init decides whether both pages exist, and a single-page setup
 * hides the headers. A header click first asks the additional page whether it has unsaved changes,
 * and only then moves the pager. Scrolling recolours the headers and records the current one.
 * Other code reaches the first page through this fragment to pick a project through
 * ProjectListActivity, read the chosen project, ask about pending saves or copy time into the
 * host's time report.
 */
package com.rallalia.struqtur.ui.fragment.tab.personalligare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.rallalia.struqtur.BuildConfig;
import com.rallalia.struqtur.R;
import com.rallalia.struqtur.customview.TextFontAwsome;
import com.rallalia.struqtur.modelclass.attandanceproject.ClsAttandanceResult;
import com.rallalia.struqtur.modelclass.initapp.ClsInitApp;
import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;
import com.rallalia.struqtur.ui.activity.ProjectListActivity;
import com.rallalia.struqtur.ui.activity.TabActivity;
import com.rallalia.struqtur.ui.fragment.BaseFragment;
import com.rallalia.struqtur.ui.fragment.tab.timereport.TimeReportFragment;
import com.rallalia.struqtur.utility.Utility;

public class FragmentPersonalligare extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Sent both as the "code" extra and as the startActivityForResult request code, then matched
     * in onActivityResult.
     */
    private static final int REQUEST_CODE_ADDITIONAL = 151;
    private boolean userType3;
    /**
     * currentView is the header of the page last reported by onPageScrolled; validateTab ignores
     * clicks on it.
     */
    private View view, currentView;
    /**
     * Created lazily by the getters below and kept, so this fragment always talks to the same page
     * instances the pager shows.
     */
    private FragmentAdditional fragmentAdditional;
    private FragmentDelningTab fragmentDelningTab;

    @Bind(R.id.txtPersonalligare)
    TextFontAwsome txtPersonalligare;
    @Bind(R.id.txtDelning)
    TextFontAwsome txtDelning;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    public static FragmentPersonalligare newInstance() {
        Bundle args = new Bundle();
        FragmentPersonalligare fragment = new FragmentPersonalligare();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_personalligare, null);
        ButterKnife.bind(FragmentPersonalligare.this, view);
        init();
        return view;
    }

    /**
     * set up view pager
     */
    public void init() {

        // The settings object may be null; then the user-type test below is skipped and both pages
        // stay.
        ClsInitApp initApp = Utility.getProjectSettingObject();

        // A limit of 2 means two pages, because getCount reads this value back.
        viewPager.setOffscreenPageLimit(2);

        // One page when the build flag IS_FROM equals 5, or when the stored user type is neither
        // "2" nor "3". This must run before the adapter is set, since getCount takes the page
        // count from the limit.
        if (BuildConfig.IS_FROM == 5) {
            addViewPagerPageLimitToOne();
        } else if (initApp != null && (!initApp.getResult().getUser().getType().equals("3") && !initApp.getResult().getUser().getType().equals("2"))) {
            addViewPagerPageLimitToOne();
        }

        // init the View Pager
        viewPager.setAdapter(new SimpleFragmentPagerAdapter());
        // The listener keeps the header colours and currentView in step with the visible page.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * With the limit at 1, getCount returns 1, so only the additional page exists; both headers
     * are hidden because there is nothing to switch to.
     */
    private void addViewPagerPageLimitToOne() {
        viewPager.setOffscreenPageLimit(1);
        txtPersonalligare.setVisibility(View.GONE);
        txtDelning.setVisibility(View.GONE);
    }

    /**
     * Click
     *
     * @param view
     */
    @OnClick({R.id.txtPersonalligare, R.id.txtDelning})
    public void onClick(View view) {
        /**
         * validate each tab
         */
        // first click
        if (view.getTag() == null) {
            // The tag is null on a first click, so validateTab sets it and, if nothing is pending,
            // calls onClick again, which then reaches the switch below.
            validateTab(view);
            return;
        }

        // clear the tag
        view.setTag(null);

        // validate single tab ends
        switch (view.getId()) {
            // Page 0 is the additional page and page 1 the delning page, matching getItem.
            case R.id.txtPersonalligare:
                /**
                 * additional report
                 */
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.txtDelning:
                /**
                 * delning tab
                 */
                viewPager.setCurrentItem(1, true);
                break;
        }
    }

    /**
     * Validate tab before change viw pager
     */
    private void validateTab(View view) {
        // A click on the header of the page already shown does nothing.
        if (view == currentView) return;

        // The tag marks the click as validated. If a save is pending, the tag stays set, so the
        // next click on this header (for example through activeAdditinal) goes straight to the
        // page switch.
        view.setTag(true);

        // Returns false at once when the pager is not on page 0, so leaving the delning page is
        // never blocked.
        if (!isPendingToSave(view, false, false)) {
            onClick(view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound header and pager references once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While the user drags, position is the page at the left edge, so values 0 and 1 move the
        // highlight back and forth. For example, dragging from page 1 towards page 0 reports
        // position 0 and highlights the additional header.
        if (position == 0) {
            setAdditional();
        } else {
            setDelning();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * first Tab is selected
     */
    public void setAdditional() {
        // The darker yellow marks the selected header and the plain yellow marks the other one.
        currentView = txtPersonalligare;
        txtDelning.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
        txtPersonalligare.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow_dark));
    }

    /**
     * Second tab
     */
    public void setDelning() {
        currentView = txtDelning;
        txtDelning.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow_dark));
        txtPersonalligare.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
    }

    //Returns the additional tab
    private FragmentAdditional getAdditionalReport() {
        // The back reference lets the page call into this fragment, for example
        // getProjectForAdditional or copyTime.
        if (fragmentAdditional == null) {
            fragmentAdditional = FragmentAdditional.newInstance();
            fragmentAdditional.setPersonalligareFragment(this);
        }
        return fragmentAdditional;
    }

    // returns the delning tab
    private FragmentDelningTab getFragmentDelningTab() {
        if (fragmentDelningTab == null) {
            fragmentDelningTab = FragmentDelningTab.newInstance();
            fragmentDelningTab.setPersonalligareFragment(this);
        }
        return fragmentDelningTab;
    }

    public void getProjectForAdditional() {
        // The list activity receives the request code as the "code" extra.
        Intent intent = new Intent(getActivity(), ProjectListActivity.class);
        intent.putExtra("code", REQUEST_CODE_ADDITIONAL);
        startActivityForResult(intent, REQUEST_CODE_ADDITIONAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored. resultCode is not checked, so any returned data with
        // this request code is used.
        if (data == null) return;

        if (requestCode == REQUEST_CODE_ADDITIONAL) {
            // The chosen project is expected as a serialized ClsProjectResult under "MESSAGE".
            ClsProjectResult project = (ClsProjectResult) data.getSerializableExtra("MESSAGE");
            setProjectToAdditional(project);
        }
    }

    public void setProjectToAdditional(ClsProjectResult projectResult) {
        fragmentAdditional.setProject(projectResult);
    }

    public void activeAdditinal() {
        // This runs the same onClick path, including validation unless the header's tag is already
        // set.
        txtPersonalligare.performClick();
    }

    /**
     * Built on the child fragment manager so both pages are nested in this fragment;
     * FragmentPagerAdapter calls getItem only for a page it has not created yet.
     */
    private class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        public SimpleFragmentPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {

            // Any position other than 0 or 1 gives null.
            switch (position) {
                case 0:
                    return getAdditionalReport();

                case 1:
                    return getFragmentDelningTab();
            }
            return null;
        }

        @Override
        public int getCount() {
            // The page count follows the offscreen limit set in init: 2 normally, 1 after
            // addViewPagerPageLimitToOne.
            return viewPager.getOffscreenPageLimit();
        }
    }

    public ClsProjectResult getProjectFromAdditional() {
        // Stays null until the additional page has been created.
        ClsProjectResult projectResult = null;

        if (fragmentAdditional != null) {
            projectResult = fragmentAdditional.getProject();
        }
        return projectResult;
    }

    /**
     * Both overloads answer false when the pager is not on page 0, and otherwise leave the
     * decision to the additional page; this one takes a TabLayout tab instead of a header view.
     */
    public boolean isPendingToSave(TabLayout.Tab tab, boolean isOnBackPress, boolean forcefullySave) {
        if (viewPager.getCurrentItem() != 0) {
            return false;
        }
        return fragmentAdditional.isPendingToSave(tab, isOnBackPress, forcefullySave);
    }

    public boolean isPendingToSave(View view, boolean isOnBackPress, boolean forcefullySave) {
        if (viewPager.getCurrentItem() != 0) {
            return false;
        }
        return fragmentAdditional.isPendingToSave(view, isOnBackPress, forcefullySave);
    }

    /**
     * The host must be a TabActivity, because the cast fails otherwise. Nothing happens if that
     * activity's time report fragment has not been created yet.
     */
    public void copyTime(ClsAttandanceResult attendance, long startTime, long stopTime, String message) {
        TimeReportFragment timeReportFragment = (TimeReportFragment) ((TabActivity) getActivity()).getTabPagerAdapter().getFragment(TimeReportFragment.class.getSimpleName());
        if (timeReportFragment != null) {
            timeReportFragment.copyTime(attendance, startTime, stopTime, message);
        }
    }
}
