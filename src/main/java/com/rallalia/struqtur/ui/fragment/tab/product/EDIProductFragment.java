package com.rallalia.struqtur.ui.fragment.tab.product;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.rallalia.struqtur.ui.fragment.BaseFragment;

/**
 * EDI page of the product tabs.
 */
public class EDIProductFragment extends BaseFragment {
    public static EDIProductFragment newInstance() {
        EDIProductFragment ediProductFragment = new EDIProductFragment();
        Bundle args = new Bundle();

        ediProductFragment.setArguments(args);
        return ediProductFragment;
    }

    /**
     * Nothing on this page is edited, so nothing is pending.
     */
    public boolean isPendingToSave(View clickedView, boolean isOnBackPress) {
        return false;
    }

    public boolean isPendingToSave(TabLayout.Tab clickedTab, boolean isOnBackPress) {
        return false;
    }
}
