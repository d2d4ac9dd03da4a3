/*
 * Carries the project comment being edited and the id of its project. newInstance attaches an
 * empty bundle, so both values reach the fragment only through the two setters, which the caller
 * has to call after creating it. They live in plain fields, not in the arguments, so Android does
 * not restore them when it re-creates the fragment.
 */
package com.rallalia.struqtur.ui.fragment.tab;

import android.os.Bundle;

import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectComment;
import com.rallalia.struqtur.ui.fragment.BaseFragment;

/**
 * Opened by FragmentContainerActivity selector 39.
 */
public class EditProjectCommentFragment extends BaseFragment {
    private ClsProjectComment projectCommentResult;
    private String projectID;

    public static EditProjectCommentFragment newInstance() {
        EditProjectCommentFragment editProjectCommentFragment = new EditProjectCommentFragment();
        Bundle args = new Bundle();

        editProjectCommentFragment.setArguments(args);
        return editProjectCommentFragment;
    }

    /**
     * Stores the reference as given; a later call replaces it.
     */
    public void setProjectCommentResult(ClsProjectComment projectCommentResult) {
        this.projectCommentResult = projectCommentResult;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }
}
