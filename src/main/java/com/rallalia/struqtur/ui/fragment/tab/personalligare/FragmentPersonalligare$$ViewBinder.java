/*
 * ButterKnife calls bind once the fragment's view exists. For each of the three ids, bind finds
 * the view, casts it into the target's field and, for the two tab texts, wraps the click in a
 * DebouncingOnClickListener, so a burst of taps reaches onClick only once. unbind clears the same
 * three fields, so the fragment holds no views after its view is gone.
 */
package com.rallalia.struqtur.ui.fragment.tab.personalligare;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.struqtur.R;

/**
 * Binds the two tab views, both ending in FragmentPersonalligare.onClick, and the pager.
 */
public class FragmentPersonalligare$$ViewBinder<T extends FragmentPersonalligare> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the description string, when the layout lacks the id, so
        // a missing view fails at bind time rather than at first use.
        view = finder.findRequiredView(source, R.id.txtPersonalligare, "field 'txtPersonalligare' and method 'onClick'");
        target.txtPersonalligare = finder.castView(view, R.id.txtPersonalligare, "field 'txtPersonalligare'");
        // The debounce flag is static and shared by all such listeners, so a tap on one text
        // briefly blocks a tap on the other too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txtDelning, "field 'txtDelning' and method 'onClick'");
        target.txtDelning = finder.castView(view, R.id.txtDelning, "field 'txtDelning'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        // Has to clear exactly the fields bind set; any left set would keep old views alive.
        target.txtPersonalligare = null;
        target.txtDelning = null;
        target.viewPager = null;
    }
}
