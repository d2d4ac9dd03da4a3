package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;

/**
 * Opened by FragmentContainerActivity selector 26.
 */
public class MailFragment extends BaseFragment {
    public static MailFragment newInstance(ClsProjectResult project) {
        MailFragment mailFragment = new MailFragment();
        Bundle args = new Bundle();
        args.putSerializable("project", project);

        mailFragment.setArguments(args);
        return mailFragment;
    }

    /**
     * Nothing on this screen is edited, so nothing is pending.
     */
    public boolean isPendingToSave() {
        return false;
    }
}
