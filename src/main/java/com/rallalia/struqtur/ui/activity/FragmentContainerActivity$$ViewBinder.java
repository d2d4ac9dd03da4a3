/*
 * Binds the activity's title text and done image by resource id, failing if either view is missing
 * from the layout, and sets both fields back to null on unbind.
 */
package com.rallalia.struqtur.ui.activity;

import butterknife.ButterKnife;

import com.rallalia.struqtur.R;

public class FragmentContainerActivity$$ViewBinder<T extends FragmentContainerActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
        target.imgDone = finder.castView(finder.findRequiredView(source, R.id.imgDone, "field 'imgDone'"), R.id.imgDone, "field 'imgDone'");
    }

    public void unbind(T target) {
        target.txtTitle = null;
        target.imgDone = null;
    }
}
