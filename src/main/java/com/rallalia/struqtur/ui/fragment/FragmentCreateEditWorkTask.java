/*
 * Creates the work task screen with an empty arguments Bundle. The project and the to-do item are
 * handed over afterwards through the two setters, which only fill fields.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;
import com.rallalia.struqtur.modelclass.projectresponse.ClsToDoListItem;

/**
 * Opened by FragmentContainerActivity selectors 30 and 31.
 */
public class FragmentCreateEditWorkTask extends BaseFragment {
    /**
     * Both fields stay null until their setter is called, and neither is kept in the arguments
     * Bundle.
     */
    private ClsProjectResult projectResult;
    private ClsToDoListItem toDoListItem;

    public static FragmentCreateEditWorkTask newInstance() {
        FragmentCreateEditWorkTask fragmentCreateEditWorkTask = new FragmentCreateEditWorkTask();
        Bundle args = new Bundle();

        fragmentCreateEditWorkTask.setArguments(args);
        return fragmentCreateEditWorkTask;
    }

    public void setProjectResult(ClsProjectResult projectResult) {
        this.projectResult = projectResult;
    }

    public void setToDoListItem(ClsToDoListItem toDoListItem) {
        this.toDoListItem = toDoListItem;
    }
}
