package com.rallalia.struqtur.ui.fragment.tab.product;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.rallalia.struqtur.ui.fragment.ProjectPageFragment;

/**
 * Redigera page: shows the project whose products are edited; "Välj projekt" opens the project
 * list.
 */
public class ProductRedigeraFragment extends ProjectPageFragment {
    private ProductFragment productFragment;

    public static ProductRedigeraFragment newInstance() {
        ProductRedigeraFragment productRedigeraFragment = new ProductRedigeraFragment();
        Bundle args = new Bundle();

        productRedigeraFragment.setArguments(args);
        return productRedigeraFragment;
    }

    public void setProductFragment(ProductFragment productFragment) {
        this.productFragment = productFragment;
    }

    @Override
    protected void selectProject() {
        productFragment.getProjectName();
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
