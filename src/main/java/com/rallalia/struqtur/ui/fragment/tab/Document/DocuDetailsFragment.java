/*
 * Creates the document details screen with an empty arguments Bundle. The document template edge
 * is handed over afterwards through setDocument.
 */
package com.rallalia.struqtur.ui.fragment.tab.Document;

import android.os.Bundle;

import com.rallalia.struqtur.ui.fragment.BaseFragment;

import src.FetchDocumentTemplatesQuery;

/**
 * Opened by FragmentContainerActivity selector 34 (tagged EditProjectFragment).
 */
public class DocuDetailsFragment extends BaseFragment {
    private FetchDocumentTemplatesQuery.Edge document;

    public static DocuDetailsFragment newInstance() {
        DocuDetailsFragment docuDetailsFragment = new DocuDetailsFragment();
        Bundle args = new Bundle();

        docuDetailsFragment.setArguments(args);
        return docuDetailsFragment;
    }

    /**
     * The edge is kept only in the field, so it stays null until this is called and is not carried
     * by the arguments.
     */
    public void setDocument(FetchDocumentTemplatesQuery.Edge document) {
        this.document = document;
    }
}
