package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallalia.struqtur.R;
import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;

/**
 * A tab page about one project: "Välj projekt" opens the project list, and the picked project is
 * shown as its true id and mark.
 */
public abstract class ProjectPageFragment extends BaseFragment {
    protected ClsProjectResult project;
    protected TextView txtProject;

    /**
     * Opens the project list whose pick comes back to this page.
     */
    protected abstract void selectProject();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        view.findViewById(R.id.txtSelectProject).setOnClickListener(v -> selectProject());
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
}
