/*
 * Hosts a tabbed product screen in which four text labels act as tabs over a ViewPager of child
 * fragments, and the order page exists only when the app settings enable the order module. Tapping
 * a label first asks the page being left whether it has unsaved work, through isPendingToSave, and
 * switches only when nothing is pending. onPageSelected repaints the labels and updates
 * currentView for every page change, whether it comes from a tap, a swipe or code. The child
 * fragments are created lazily and cached in fields that later calls use. A project picked in the
 * project list activity is handed to whichever of the first two pages is showing.
 */
package com.rallalia.struqtur.ui.fragment.tab.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.rallalia.struqtur.R;
import com.rallalia.struqtur.custominterface.OnClickOfProjectSummary;
import com.rallalia.struqtur.modelclass.initapp.ClsInitApp;
import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;
import com.rallalia.struqtur.ui.activity.ProjectListActivity;
import com.rallalia.struqtur.ui.fragment.BaseFragment;
import com.rallalia.struqtur.utility.Utility;

public class ProductFragment extends BaseFragment implements ViewPager.OnPageChangeListener, OnClickOfProjectSummary {
    /**
     * Marks results from the project list activity so onActivityResult can recognise them.
     */
    private static final int REQUEST_CODE = 150;
    private View rootView;

    protected TextView txtSpara;

    protected TextView txtRedigera;

    protected TextView txtEDI;

    protected TextView txtOrder;

    protected ViewPager viewPager = null;

    /**
     * Holds the label waiting for a tab switch; its tag is set to true to mark that the save check
     * already ran.
     */
    public View viewDummy;

    private ProductSparaFragment productSparaFragment;
    private ProductRedigeraFragment productRedigeraFragment;
    private EDIProductFragment ediProductFragment;
    private OrdersFragment ordersFragment;
    private ClsInitApp clsInitApp;
    /**
     * Label of the tab now shown, which validateTab ignores taps on; it starts as txtSpara to
     * match page 0.
     */
    private View currentView;

    public static ProductFragment newInstance() {
        ProductFragment productFragment = new ProductFragment();
        Bundle args = new Bundle();

        productFragment.setArguments(args);
        return productFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product, container, false);
        // Binding must come before init, which reads the bound label and pager fields.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        // Settings are read once here, and shouldOrderDisplay uses them for label visibility, page
        // count and page mapping, so all three agree.
        clsInitApp = Utility.getProjectSettingObject();

        if (shouldOrderDisplay()) {
            txtOrder.setVisibility(View.VISIBLE);
        } else {
            txtOrder.setVisibility(View.GONE);
        }

        viewPager.setAdapter(new SimpleFragmentPagerAdapter());
        // With at most four pages, a limit of 4 keeps every page alive while it is off screen.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(this);
        currentView = txtSpara;
    }

    /**
     * A label tap passes through here twice: first untagged, which runs the save check in
     * validateTab, then tagged, which clears the tag and moves the pager. When orders are off
     * there are only three pages, and ViewPager clamps the EDI target 3 to the last index 2, which
     * then holds EDI.
     */
    public void onClick(View view) {
        if (view.getTag() == null) {
            validateTab(view);
        } else {
            // Clearing the tag first means the next tap on this label goes through the save check
            // again.
            view.setTag(null);
            switch (view.getId()) {
                case R.id.txtRedigera:
                    currentView = txtRedigera;
                    viewPager.setCurrentItem(1, true);
                    break;
                case R.id.txtSpara:
                    currentView = txtSpara;
                    viewPager.setCurrentItem(0, true);
                    break;

                case R.id.txtEDI:
                    currentView = txtEDI;
                    // Shows the walkthrough image for the EDI page, placed below the tab bar and
                    // action bar heights plus 5.
                    Utility.showWalkThrough(getActivity(), EDIProductFragment.class.getName(),
                            R.drawable.img_pulldown, null, Utility.getTabBarHeight(getActivity()) + Utility.getActionBarHeight(getActivity()) + 5);
                    viewPager.setCurrentItem(3, true);
                    break;
                case R.id.txtOrder:
                    currentView = txtOrder;
                    viewPager.setCurrentItem(2, true);
                    break;
            }
        }
    }

    /**
     * A tap on the shown tab does nothing. Otherwise the view is tagged and kept in viewDummy
     * before the check, so a later onClick on it skips validation and switches the page directly.
     */
    private void validateTab(View view) {
        if (view == currentView)
            return;
        viewDummy = view;
        viewDummy.setTag(true);
        // A true result leaves the page unchanged here, with the tagged view still stored in
        // viewDummy.
        if (!isPendingToSave(view, false, false)) {
            onClick(view);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected tab gets the dark colour and the others the default, and becomes the
        // current tab, also after a swipe. Position 2 is Order or EDI, depending on which page
        // that index holds.
        if (position == 0) {
            currentView = txtSpara;
            txtRedigera.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
            txtEDI.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
            txtSpara.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow_dark));
            txtOrder.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
        } else if (position == 3) {
            currentView = txtEDI;
            txtSpara.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
            txtEDI.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow_dark));
            txtRedigera.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
            txtOrder.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
        } else if (position == 1) {
            currentView = txtRedigera;
            txtSpara.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
            txtRedigera.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow_dark));
            txtEDI.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
            txtOrder.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
        } else if (position == 2) {
            if (shouldOrderDisplay()) {
                currentView = txtOrder;
                txtSpara.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
                txtRedigera.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
                txtEDI.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
                txtOrder.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow_dark));
            } else {
                currentView = txtEDI;
                txtSpara.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
                txtEDI.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow_dark));
                txtRedigera.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
                txtOrder.setBackgroundColor(Utility.getColor(getActivity(), R.color.app_default_yellow));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClickOfProjectSummary(ClsProjectResult clsProjectResult) {
        viewPager.setCurrentItem(1);
        if (productRedigeraFragment != null) {
            productRedigeraFragment.setProject(clsProjectResult);
        }
    }

    /**
     * Adapter class for managing fragments for every tabs
     */
    private class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Starts at 3 for Spara, Redigera and EDI; getCount raises it to 4 when orders are on, and
         * nothing lowers it again for this adapter.
         */
        int pageCount = 3;

        public SimpleFragmentPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {

            // With orders on, the pages are 0 Spara, 1 Redigera, 2 Orders, 3 EDI; with orders off,
            // 0 Spara, 1 Redigera, 2 EDI. Indices 2 and 3 both reach the same cached EDI fragment.
            switch (position) {
                case 0:
                    return getProductSparaFragment();
                case 1:
                    return getProductRedigeraFragment();
                case 2:
                    if (shouldOrderDisplay()) {
                        return getOrdersFragment();
                    } else {
                        return getEdiProductFragment();
                    }
                case 3:
                    return getEdiProductFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            if (shouldOrderDisplay()) {
                pageCount = 4;
            }
            return pageCount;
        }
    }

    private boolean shouldOrderDisplay() {
        // A missing settings object or result counts as orders off.
        return clsInitApp != null && clsInitApp.getResult() != null && clsInitApp.getResult().isUseModuleOrder();
    }

    /**
     * Creates the page on first use and caches it; Spara and Redigera also get a back reference to
     * this fragment.
     */
    private ProductSparaFragment getProductSparaFragment() {
        if (productSparaFragment == null) {
            productSparaFragment = ProductSparaFragment.newInstance();
            productSparaFragment.setProductFragment(ProductFragment.this);
        }
        return productSparaFragment;
    }

    private ProductRedigeraFragment getProductRedigeraFragment() {
        if (productRedigeraFragment == null) {
            productRedigeraFragment = ProductRedigeraFragment.newInstance();
            productRedigeraFragment.setProductFragment(ProductFragment.this);
        }
        return productRedigeraFragment;
    }

    private EDIProductFragment getEdiProductFragment() {
        if (ediProductFragment == null)
            ediProductFragment = EDIProductFragment.newInstance();
        return ediProductFragment;
    }

    private OrdersFragment getOrdersFragment() {
        if (ordersFragment == null)
            ordersFragment = OrdersFragment.newInstance();
        return ordersFragment;
    }

    public void getProjectName() {
        // Opens the project list for a result, which onActivityResult matches by REQUEST_CODE.
        Intent intent = new Intent(getActivity(), ProjectListActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code is accepted as long as data is present and the request code matches.
        if (null != data && requestCode == REQUEST_CODE) {
            // The project arrives as a serializable extra under the key MESSAGE; page 0 gives it
            // to Spara, and every other page gives it to Redigera.
            ClsProjectResult project = (ClsProjectResult) data.getSerializableExtra("MESSAGE");
            if (viewPager.getCurrentItem() == 0) {
                productSparaFragment.setProject(project);
            } else {
                productRedigeraFragment.setProject(project);
            }
        }
    }

    /**
     * Asks the fragment on the current page whether it has unsaved changes, and a true result
     * means the caller holds off the switch or back press. isForce reaches only the Spara page.
     * For example, with orders on, page 3 and no EDI fragment yet, control falls into case 2 and
     * returns false. With orders off, page 2 and no EDI fragment, it falls into case 1 and asks
     * Redigera.
     */
    public boolean isPendingToSave(View clickedView, boolean isOnBackPress, boolean isForce) {
        int position = viewPager.getCurrentItem();

        // Cases fall through to the next tab's check when no EDI fragment answers. The Orders
        // page has nothing to save.
        switch (position) {
            case 0:
                return productSparaFragment.isPendingToSave(clickedView, isOnBackPress, isForce);
            case 3:
                if (shouldOrderDisplay()) {
                    if (ediProductFragment != null) {
                        return ediProductFragment.isPendingToSave(clickedView, isOnBackPress);
                    }
                }
            case 2:
                if (!shouldOrderDisplay()) {
                    if (ediProductFragment != null) {
                        return ediProductFragment.isPendingToSave(clickedView, isOnBackPress);
                    }
                } else {
                    return false;
                }
            case 1:
                return productRedigeraFragment.isPendingToSave(clickedView, isOnBackPress);
            default:
                return false;
        }
    }

    /**
     * Same page dispatch and fall-through as the View overload, for callers that hold a TabLayout
     * tab instead of a label view.
     */
    public boolean isPendingToSave(TabLayout.Tab clickedTab, boolean isOnBackPress, boolean isForce) {
        int position = viewPager.getCurrentItem();

        // Cases fall through to the next tab's check when no EDI fragment answers. The Orders
        // page has nothing to save.
        switch (position) {
            case 0:
                return productSparaFragment.isPendingToSave(clickedTab, isOnBackPress, isForce);
            case 3:
                if (shouldOrderDisplay()) {
                    if (ediProductFragment != null) {
                        return ediProductFragment.isPendingToSave(clickedTab, isOnBackPress);
                    }
                }
            case 2:
                if (!shouldOrderDisplay()) {
                    if (ediProductFragment != null) {
                        return ediProductFragment.isPendingToSave(clickedTab, isOnBackPress);
                    }
                } else {
                    return false;
                }
            case 1:
                return productRedigeraFragment.isPendingToSave(clickedTab, isOnBackPress);
            default:
                return false;
        }
    }
}
