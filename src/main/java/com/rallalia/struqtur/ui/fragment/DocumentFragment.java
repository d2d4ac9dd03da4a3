/*
 * Builds the document screen for a project and a documents query result. The project goes into the
 * arguments Bundle, while the documents object is written straight into a field.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;

import src.FetchUserDocumentsQuery;

/**
 * Opened by FragmentContainerActivity selector 3.
 */
public class DocumentFragment extends BaseFragment {
    private FetchUserDocumentsQuery.Documents documents;

    public static DocumentFragment newInstance(ClsProjectResult project, FetchUserDocumentsQuery.Documents documents) {
        DocumentFragment documentFragment = new DocumentFragment();
        Bundle args = new Bundle();
        args.putSerializable("project", project);

        // The documents live only in this field, so they are not part of what the arguments carry
        // if the fragment is recreated from them.
        documentFragment.documents = documents;
        documentFragment.setArguments(args);
        return documentFragment;
    }

    /**
     * Nothing on this screen is edited, so nothing is pending.
     */
    public boolean isPendingToSave() {
        return false;
    }
}
