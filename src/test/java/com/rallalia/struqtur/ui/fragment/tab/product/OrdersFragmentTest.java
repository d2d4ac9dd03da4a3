/*
 * Drives the Order page of the product tab. Before each test the app is started, the Order tab is
 * clicked and the OrdersFragment's view is taken from the product fragment's child fragments.
 * fetch types an order number, clicks Hämta and waits until the list shows the expected row count,
 * then returns the texts of the first row. The tests cover an order with articles and deviations,
 * orders with one deviation, no deviation or a missing value, and the alerts for an unknown
 * number, a blank number and a stopped server.
 */
package com.rallalia.struqtur.ui.fragment.tab.product;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalia.struqtur.R;
import com.rallalia.struqtur.TestApp;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Order tab of the product page in the started app, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersFragmentTest {
    @Rule
    public final TestApp.Server stub = new TestApp.Server();
    private View orders;

    @Before
    public void start() throws Exception {
        Fragment product = TestApp.tab(TestApp.startApp(), "ProductFragment");
        product.getView().findViewById(R.id.txtOrder).performClick();
        // The pager's pages are child fragments of the product fragment. Only the OrdersFragment's
        // view is kept, and orders stays null if no such page is attached.
        for (Fragment page : product.getChildFragmentManager().getFragments()) {
            if (page instanceof OrdersFragment) {
                orders = page.getView();
            }
        }
    }

    /**
     * Fetches the order number and gives the texts of the rows then listed.
     */
    private List<String> fetch(String number, int rows) {
        ((EditText) orders.findViewById(R.id.edtFleetOrderNum)).setText(number);
        TestApp.enableClicks();
        orders.findViewById(R.id.txtHamtaOrder).performClick();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // The wait also checks that the first row's order number (the text before its first space)
        // is the requested one, so a list still showing the previous order does not pass. When
        // rows is 0, only an empty list passes.
        TestApp.waitUntil(() -> list.getAdapter() != null && list.getChildCount() == rows
                && (rows == 0 || number.equals(((TextView) list.getChildAt(0).findViewById(R.id.txtOrderNumber)).getText().toString().split(" ")[0])));
        // With no rows there is nothing to read, so an empty list is returned.
        return rows == 0 ? Arrays.asList() : TestApp.texts(list.getChildAt(0));
    }

    @Test
    public void anOrderNumberListsItsArticlesAndDeviations() {
        assertEquals(Arrays.asList("1001 Bygg AB", "Avvikelser: Skadad,Saknas", "Gipsskiva (GS-13) 20 / 18\nRegel 45x70 (R-4570) 40 / 40"), fetch("1001", 1));
    }

    @Test
    public void oneDeviationNoneAndMissingRowsParse() {
        assertEquals(Arrays.asList("1002 Måleri HB", "Avvikelser: Försenad"), fetch("1002", 1));
        // Order 1003 shows nothing after "Avvikelser:" and nothing after the slash of its article
        // line.
        assertEquals(Arrays.asList("1003 El & Data", "Avvikelser: ", "Kabel (K-3G15) 100 /"), fetch("1003", 1));
    }

    @Test
    public void aFailedLookupSaysWhyAndAnUnansweredOneEmptiesTheList() {
        fetch("1001", 1);
        ((EditText) orders.findViewById(R.id.edtFleetOrderNum)).setText("999");
        orders.findViewById(R.id.txtHamtaOrder).performClick();
        // An unknown number gives the server's failure text as an alert, and the row of order 1001
        // is not the point of this check.
        assertEquals("Order 999 finns inte.", TestApp.alertMessage());
        ((EditText) orders.findViewById(R.id.edtFleetOrderNum)).setText(" ");
        TestApp.enableClicks();
        orders.findViewById(R.id.txtHamtaOrder).performClick();
        // A number of only a space counts as no number.
        assertEquals("Ange ett ordernummer.", TestApp.alertMessage());

        // Once the server is stopped the lookup gets no answer: the list must empty to zero rows
        // and the alert must say the server does not respond.
        stub.server.stop();
        fetch("1001", 0);
        assertEquals("Servern svarar inte.", TestApp.alertMessage());
    }
}
