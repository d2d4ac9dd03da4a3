/*
 * Creates the contact detail screen with the contact and a label in its arguments, and can place a
 * phone call to that label.
 */
package com.rallalia.struqtur.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rallalia.struqtur.modelclass.contact.Contact;

/**
 * Opened by FragmentContainerActivity selector 15.
 */
public class FragmentContactDetail extends BaseFragment {
    public static FragmentContactDetail newInstance(Contact contact, String label) {
        FragmentContactDetail fragmentContactDetail = new FragmentContactDetail();
        Bundle args = new Bundle();
        args.putSerializable("contact", contact);
        args.putString("label", label);

        fragmentContactDetail.setArguments(args);
        return fragmentContactDetail;
    }

    /**
     * Calls the number given as "label" in newInstance; the code is not used.
     */
    public void performCall(int code) {
        // ACTION_CALL dials directly instead of opening the dialer, and it needs the CALL_PHONE
        // permission. getArguments is non-null here when the fragment was made through
        // newInstance.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getArguments().getString("label"))));
    }
}
