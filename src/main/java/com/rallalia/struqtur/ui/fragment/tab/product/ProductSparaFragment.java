/*
 * Project page of the product tabs that depends on its parent ProductFragment for both of its
 * actions. selectProject asks the parent for a project. A tap on the project text passes the
 * page's current project to the parent's onClickOfProjectSummary. setProductFragment must
 * therefore run before either action. onCreateView lets ProjectPageFragment build the view first,
 * and only then adds the tap listener.
 */
package com.rallalia.struqtur.ui.fragment.tab.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.rallalia.struqtur.ui.fragment.ProjectPageFragment;

/**
 * Spara page: "Välj projekt" opens the project list; a tap on the shown project moves to Redigera
 * with it.
 */
public class ProductSparaFragment extends ProjectPageFragment {
    private ProductFragment productFragment;

    public static ProductSparaFragment newInstance() {
        ProductSparaFragment productSparaFragment = new ProductSparaFragment();
        Bundle args = new Bundle();

        productSparaFragment.setArguments(args);
        return productSparaFragment;
    }

    public void setProductFragment(ProductFragment productFragment) {
        this.productFragment = productFragment;
    }

    @Override
    protected void selectProject() {
        productFragment.getProjectName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The lambda reads project when the tap happens, not when the listener is set, so a
        // project picked later is the one passed on.
        txtProject.setOnClickListener(v -> productFragment.onClickOfProjectSummary(project));
        return view;
    }

    /**
     * Nothing on this page is edited, so nothing is pending.
     */
    public boolean isPendingToSave(View clickedView, boolean isOnBackPress, boolean isForce) {
        return false;
    }

    /**
     * Takes the same three arguments as the View overload and likewise answers false.
     */
    public boolean isPendingToSave(TabLayout.Tab clickedTab, boolean isOnBackPress, boolean isForce) {
        return false;
    }
}
