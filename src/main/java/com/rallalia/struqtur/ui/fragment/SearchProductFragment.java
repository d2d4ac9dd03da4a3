/*
 * Creates the product search screen, storing the given product cache type as an int under
 * "product_cache_type" in its arguments.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

/**
 * Opened by FragmentContainerActivity selector 4.
 */
public class SearchProductFragment extends BaseFragment {
    public static SearchProductFragment newInstance(int productCacheType) {
        SearchProductFragment searchProductFragment = new SearchProductFragment();
        Bundle args = new Bundle();
        args.putInt("product_cache_type", productCacheType);

        searchProductFragment.setArguments(args);
        return searchProductFragment;
    }
}
