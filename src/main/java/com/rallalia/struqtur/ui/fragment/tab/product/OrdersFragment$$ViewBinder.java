/*
 * Binds OrdersFragment's list, fetch button and order-number field from the inflated view, and
 * routes button clicks to the fragment's onClick. unbind clears the same three fields so the
 * fragment drops its view references.
 */
package com.rallalia.struqtur.ui.fragment.tab.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.struqtur.R;

public class OrdersFragment$$ViewBinder<T extends OrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.txtHamtaOrder, "field 'txtHamtaOrder' and method 'onClick'");
    target.txtHamtaOrder = finder.castView(view, R.id.txtHamtaOrder, "field 'txtHamtaOrder'");
    // The debouncing listener filters rapid repeat clicks, so one tap starts only one order fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edtFleetOrderNum, "field 'edtFleetOrderNum'");
    target.edtFleetOrderNum = finder.castView(view, R.id.edtFleetOrderNum, "field 'edtFleetOrderNum'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.txtHamtaOrder = null;
    target.edtFleetOrderNum = null;
  }
}
