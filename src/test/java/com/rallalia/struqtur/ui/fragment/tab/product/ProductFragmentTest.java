/*
 * Checks the product tab's page tabs after an app start. With the order module on, the pager has
 * four pages and Order is page 2 and EDI page 3. With useModuleOrder false in initApp, the Order
 * tab is gone and EDI moves to page 2. The selected tab takes the dark yellow background while the
 * others keep the plain yellow. The last test picks a project on the Spara page and follows its
 * label to the Redigera page.
 */
package com.rallalia.struqtur.ui.fragment.tab.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallalia.struqtur.R;
import com.rallalia.struqtur.TestApp;
import com.rallalia.struqtur.ui.activity.TabActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The product tab of the started app, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {
    @Rule
    public final TestApp.Server stub = new TestApp.Server();
    private TabActivity activity;
    private View product;

    private void startApp() {
        activity = TestApp.startApp();
        product = TestApp.tab(activity, "ProductFragment").getView();
    }

    private ViewPager pager() {
        return product.findViewById(R.id.viewPager);
    }

    private void click(int id) {
        TestApp.enableClicks();
        product.findViewById(id).performClick();
    }

    /**
     * The tab's background must be a ColorDrawable, otherwise the cast throws.
     */
    private int background(int id) {
        return ((ColorDrawable) product.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void withTheOrderModuleATabSwitchesItsPageAndDarkensIt() {
        startApp();
        assertEquals(4, pager().getAdapter().getCount());
        click(R.id.txtOrder);
        assertEquals(2, pager().getCurrentItem());
        assertEquals(activity.getColor(R.color.app_default_yellow_dark), background(R.id.txtOrder));
        assertEquals(activity.getColor(R.color.app_default_yellow), background(R.id.txtSpara));

        click(R.id.txtEDI);
        assertEquals(3, pager().getCurrentItem());
        // The first EDI visit opens a dialog. After it is dismissed, leaving EDI and coming back
        // must not open another, so the latest dialog is still this same object.
        Dialog walkThrough = ShadowDialog.getLatestDialog();
        walkThrough.dismiss();
        click(R.id.txtSpara);
        click(R.id.txtEDI);
        assertSame(walkThrough, ShadowDialog.getLatestDialog());
        // Moving the pager directly to page 0 checks that the EDI tab still brings it back to page
        // 3.
        pager().setCurrentItem(0);
        click(R.id.txtEDI);
        assertEquals(3, pager().getCurrentItem());
    }

    @Test
    public void withoutTheOrderModuleThereIsNoOrderTab() {
        // The flag is set before the start, since the app reads initApp while starting.
        stub.server.data.getAsJsonObject("initApp").addProperty("useModuleOrder", false);
        startApp();
        assertEquals(View.GONE, product.findViewById(R.id.txtOrder).getVisibility());
        assertEquals(3, pager().getAdapter().getCount());
        click(R.id.txtEDI);
        assertEquals(2, pager().getCurrentItem());
        assertEquals(activity.getColor(R.color.app_default_yellow_dark), background(R.id.txtEDI));
    }

    @Test
    public void aPickedProjectGoesToTheShownPageAndItsSummaryToRedigera() {
        startApp();
        // The test reads this fragment's view, so getItem must return the page already attached
        // and not a new fragment.
        Fragment spara = ((androidx.fragment.app.FragmentPagerAdapter) pager().getAdapter()).getItem(0);
        spara.getView().findViewById(R.id.txtSelectProject).performClick();
        TestApp.pickProject(activity, 1);
        TextView sparaProject = spara.getView().findViewById(R.id.txtProject);
        assertEquals("P-101, Radhus Björk", sparaProject.getText().toString());

        // Clicking the project label on Spara moves the pager to page 1, Redigera, which must show
        // the same project.
        sparaProject.performClick();
        assertEquals(1, pager().getCurrentItem());
        Fragment redigera = ((androidx.fragment.app.FragmentPagerAdapter) pager().getAdapter()).getItem(1);
        assertEquals("P-101, Radhus Björk", ((TextView) redigera.getView().findViewById(R.id.txtProject)).getText().toString());
    }
}
