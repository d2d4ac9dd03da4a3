/*
 * Delning page of the personalliggare tabs. It keeps a reference to its parent, set after
 * newInstance through setPersonalligareFragment. Its empty argument bundle carries nothing.
 */
package com.rallalia.struqtur.ui.fragment.tab.personalligare;

import android.os.Bundle;

import com.rallalia.struqtur.ui.fragment.BaseFragment;

/**
 * Delning page of the personalliggare tabs.
 */
public class FragmentDelningTab extends BaseFragment {
    /**
     * Stays null until the parent calls the setter.
     */
    private FragmentPersonalligare personalligareFragment;

    public static FragmentDelningTab newInstance() {
        Bundle args = new Bundle();
        FragmentDelningTab fragment = new FragmentDelningTab();
        fragment.setArguments(args);
        return fragment;
    }

    public void setPersonalligareFragment(FragmentPersonalligare personalligareFragment) {
        this.personalligareFragment = personalligareFragment;
    }
}
