/*
 * Project page of the personalliggare tabs that leaves choosing a project to its parent
 * FragmentPersonalligare. The parent has to be handed over with setPersonalligareFragment before
 * selectProject runs. getProject exposes the project field inherited from ProjectPageFragment, so
 * the parent can read which project this page holds. Both isPendingToSave overloads answer false,
 * so switching tabs or clicking away never waits for a save here.
 */
package com.rallalia.struqtur.ui.fragment.tab.personalligare;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;
import com.rallalia.struqtur.ui.fragment.ProjectPageFragment;

/**
 * Personalliggare page: the project the attendance is for; "Välj projekt" opens the project list.
 */
public class FragmentAdditional extends ProjectPageFragment {
    private FragmentPersonalligare personalligareFragment;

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
    protected void selectProject() {
        // Throws NullPointerException if setPersonalligareFragment was not called first.
        personalligareFragment.getProjectForAdditional();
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

    /**
     * Same answer for a click on a view as for a tab.
     */
    public boolean isPendingToSave(View view, boolean is, boolean forcefullySave) {
        return false;
    }
}
