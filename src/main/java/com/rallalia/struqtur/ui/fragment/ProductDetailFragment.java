/*
 * Creates the product detail screen from one of two sources: a Result with a product cache type,
 * or a ProjectProduct with an edit flag. Both overloads store the product under the same "product"
 * key. Which overload was used shows only in the object's type and in whether "product_cache_type"
 * or "edit" is set.
 */
package com.rallalia.struqtur.ui.fragment;

import android.os.Bundle;

import com.rallalia.struqtur.modelclass.product.Result;
import com.rallalia.struqtur.modelclass.projectproduct.ProjectProduct;

/**
 * Opened by FragmentContainerActivity selectors 6 and 7.
 */
public class ProductDetailFragment extends BaseFragment {
    public static ProductDetailFragment newInstance(Result product, int productCacheType) {
        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("product", product);
        args.putInt("product_cache_type", productCacheType);

        productDetailFragment.setArguments(args);
        return productDetailFragment;
    }

    /**
     * This overload never sets "product_cache_type", so getInt on that key returns 0. Likewise,
     * the first overload leaves getBoolean("edit") false.
     */
    public static ProductDetailFragment newInstance(ProjectProduct product, boolean edit) {
        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("product", product);
        args.putBoolean("edit", edit);

        productDetailFragment.setArguments(args);
        return productDetailFragment;
    }

    /**
     * Nothing on this screen is edited, so nothing is pending.
     */
    public boolean isPendingToSave() {
        return false;
    }
}
