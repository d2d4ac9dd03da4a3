/*
 * Creates the edit-project screen with an empty arguments Bundle. The project is handed over
 * afterwards through setProjectResult.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;

/**
 * Opened by FragmentContainerActivity selector 33.
 */
public class EditProjectFragment extends BaseFragment {
    private ClsProjectResult projectResult;

    public static EditProjectFragment newInstance() {
        EditProjectFragment editProjectFragment = new EditProjectFragment();
        Bundle args = new Bundle();

        editProjectFragment.setArguments(args);
        return editProjectFragment;
    }

    /**
     * Sets only the field, so the project is not kept in the arguments.
     */
    public void setProjectResult(ClsProjectResult projectResult) {
        this.projectResult = projectResult;
    }
}
