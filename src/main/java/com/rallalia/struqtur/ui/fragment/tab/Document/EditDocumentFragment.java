package com.rallalia.struqtur.ui.fragment.tab.Document;

import android.os.Bundle;

import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;
import com.rallalia.struqtur.ui.fragment.BaseFragment;

import src.FetchDocumentTemplatesQuery;

/**
 * Opened by FragmentContainerActivity selector 35.
 */
public class EditDocumentFragment extends BaseFragment {
    private FetchDocumentTemplatesQuery.Edge template;
    private ClsProjectResult clsProjectResult;

    /**
     * The template may be null when only the new document's id is known.
     */
    public static EditDocumentFragment newInstance(FetchDocumentTemplatesQuery.Edge template, String newDocumentId) {
        EditDocumentFragment editDocumentFragment = new EditDocumentFragment();
        Bundle args = new Bundle();
        args.putString("new_document_id", newDocumentId);

        editDocumentFragment.template = template;
        editDocumentFragment.setArguments(args);
        return editDocumentFragment;
    }

    public void setClsProjectResult(ClsProjectResult clsProjectResult) {
        this.clsProjectResult = clsProjectResult;
    }

    /**
     * Nothing on this screen is edited, so nothing is pending.
     */
    public boolean isPendingToSave() {
        return false;
    }
}
