/*
 * Holds the documents screen and keeps no state of its own; newInstance is its only factory and
 * attaches an empty argument bundle.
 */
package com.rallalia.struqtur.ui.fragment.tab.Document;

import android.os.Bundle;

import com.rallalia.struqtur.ui.fragment.BaseFragment;

/**
 * Opened by FragmentContainerActivity selector 36.
 */
public class MyDocumentFragment extends BaseFragment {
    public static MyDocumentFragment newInstance() {
        MyDocumentFragment myDocumentFragment = new MyDocumentFragment();
        Bundle args = new Bundle();

        // Setting even an empty bundle means getArguments returns a bundle, not null, for a
        // fragment made through newInstance.
        myDocumentFragment.setArguments(args);
        return myDocumentFragment;
    }
}
