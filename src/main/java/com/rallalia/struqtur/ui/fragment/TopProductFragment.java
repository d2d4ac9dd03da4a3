/*
 * Creates the top products screen with the product cache type stored under "product_cache_type" in
 * its arguments.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selector 5.
 */
public class TopProductFragment extends BaseFragment {
    public static TopProductFragment newInstance(int productCacheType) {
        TopProductFragment topProductFragment = new TopProductFragment();
        Bundle args = new Bundle();
        args.putInt("product_cache_type", productCacheType);

        topProductFragment.setArguments(args);
        return topProductFragment;
    }

    /**
     * Closes the screen.
     */
    public void onClick() {
        // Finishing the host activity closes the whole container, not just this fragment.
        getActivity().finish();
    }
}
