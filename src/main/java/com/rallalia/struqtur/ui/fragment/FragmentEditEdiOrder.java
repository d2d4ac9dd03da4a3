/*
 * Creates the EDI order edit screen, storing the given EdiOrder as a Serializable under "param" in
 * its arguments.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

import com.rallalia.struqtur.modelclass.ediproducts.EdiOrder;

/**
 * Opened by FragmentContainerActivity selector 23 (tagged FragmentProjectType).
 */
public class FragmentEditEdiOrder extends BaseFragment {
    public static FragmentEditEdiOrder newInstance(EdiOrder param) {
        FragmentEditEdiOrder fragmentEditEdiOrder = new FragmentEditEdiOrder();
        Bundle args = new Bundle();
        args.putSerializable("param", param);

        fragmentEditEdiOrder.setArguments(args);
        return fragmentEditEdiOrder;
    }
}
