package com.rallalia.struqtur.ui.fragment.tab.personalligare;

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
 * Personalliggare page: the project the attendance is for; "Välj projekt" opens the project list.
 */
public class FragmentAdditional extends BaseFragment {
    private FragmentPersonalligare personalligareFragment;
    private ClsProjectResult project;
    private TextView txtProject;

    public static FragmentAdditional newInstance() {
        Bundle args = new Bundle();
        FragmentAdditional fragment = new FragmentAdditional();
        fragment.setArguments(args);
        return fragment;
    }

    public void setPersonalligareFragment(FragmentPersonalligare personalligareFragment) {
        this.personalligareFragment = personalligareFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        view.findViewById(R.id.txtSelectProject).setOnClickListener(v -> personalligareFragment.getProjectForAdditional());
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

    public ClsProjectResult getProject() {
        return project;
    }

    /**
     * Nothing on this page is edited, so nothing is pending.
     */
    public boolean isPendingToSave(TabLayout.Tab tab, boolean is, boolean forcefullySave) {
        return false;
    }

    public boolean isPendingToSave(View view, boolean is, boolean forcefullySave) {
        return false;
    }
}
