/*
 * Wires the product screen's four tab labels and its pager from an inflated layout into the
 * fragment's fields, and sends taps on the labels to the fragment's single onClick. bind finds
 * each required view, casts it into the matching field and, for the labels, attaches a click
 * listener. unbind clears the same five fields, so the fragment keeps no view references after
 * teardown.
 */
package com.rallalia.struqtur.ui.fragment.tab.product;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.struqtur.R;

public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the id is absent, so every layout bound
        // here must contain all four labels and the pager.
        view = finder.findRequiredView(source, R.id.txtSpara, "field 'txtSpara' and method 'onClick'");
        target.txtSpara = finder.castView(view, R.id.txtSpara, "field 'txtSpara'");
        // All four labels share one handler, and onClick tells them apart by view id; the
        // debouncing listener drops rapid repeat taps before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.txtRedigera, "field 'txtRedigera' and method 'onClick'");
        target.txtRedigera = finder.castView(view, R.id.txtRedigera, "field 'txtRedigera'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.txtEDI, "field 'txtEDI' and method 'onClick'");
        target.txtEDI = finder.castView(view, R.id.txtEDI, "field 'txtEDI'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.txtOrder, "field 'txtOrder' and method 'onClick'");
        target.txtOrder = finder.castView(view, R.id.txtOrder, "field 'txtOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.txtSpara = null;
        target.txtRedigera = null;
        target.txtEDI = null;
        target.txtOrder = null;
        target.viewPager = null;
    }
}
