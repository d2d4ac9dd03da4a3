package com.rallalia.struqtur.ui.fragment.tab.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.rallalia.struqtur.R;
import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;
import com.rallalia.struqtur.ui.fragment.BaseFragment;

/**
 * Redigera page: shows the project whose products are edited; "Välj projekt" opens the project
 * list.
 */
public class ProductRedigeraFragment extends BaseFragment {
    private ProductFragment productFragment;
    private ClsProjectResult project;
    private TextView txtProject;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        view.findViewById(R.id.txtSelectProject).setOnClickListener(v -> productFragment.getProjectName());
        txtProject = view.findViewById(R.id.txtProject);
        setProject(project);
        return view;
    }

    public void setProject(ClsProjectResult project) {
        this.project = project;
        if (txtProject != null && project != null) {
            txtProject.setText(project.getTrueId() + ", " + project.getMark());
        }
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
