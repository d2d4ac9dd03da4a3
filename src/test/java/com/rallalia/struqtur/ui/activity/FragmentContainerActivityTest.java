/*
 * Starts FragmentContainerActivity the way other screens do, with an intent whose fragment extra
 * picks the screen. The tests then check the title, the fragment placed in frmContainer, back
 * handling, the results returned to the caller, permission results and the back stack. Every
 * activity is built fresh through open. The language-change case sets its flag in
 * StruqturApp.preferenceData beforehand and reads it back afterwards.
 */
package com.rallalia.struqtur.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rallalia.struqtur.R;
import com.rallalia.struqtur.StruqturApp;
import com.rallalia.struqtur.modelclass.projectresponse.ClsToDoListItem;
import com.rallalia.struqtur.ui.fragment.FragmentDay;
import com.rallalia.struqtur.ui.fragment.ImageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentContainerActivityTest {
    private static FragmentContainerActivity open(int selector) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("fragment", selector);
        // setup runs the activity through create, start and resume, so the selected screen is in
        // place before the checks.
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    private static String title(FragmentContainerActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
    }

    private static Fragment screen(FragmentContainerActivity activity) {
        // Gives null when the selector places no fragment, as selector 2 shows.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frmContainer);
    }

    @Test
    public void selectorOpensItsScreenWithItsTitle() {
        FragmentContainerActivity images = open(0);
        assertEquals("Bilder", title(images));
        assertTrue(screen(images) instanceof ImageFragment);
        assertEquals("Skapa arbetsmoment", title(open(30)));
        assertEquals("NY RUBRIK", title(open(32)));
        assertEquals("Sök kund", title(open(18)));
        // Selector 2 shows the app name as its title and leaves the container empty.
        FragmentContainerActivity none = open(2);
        assertEquals("Struqtur", title(none));
        assertNull(screen(none));
    }

    @Test
    public void backFinishesOrReloadsTheTabsAfterALanguageChange() {
        // These selectors have no special back handling, so back finishes the activity.
        for (int selector : new int[]{26, 8, 5}) {
            FragmentContainerActivity screen = open(selector);
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }

        // With the language flag set, back from selector 20 starts TabActivity instead of only
        // finishing, and clears the flag.
        StruqturApp.preferenceData.setBooleanValue("pref_language_change", true);
        FragmentContainerActivity settings = open(20);
        settings.onBackPressed();
        assertEquals(TabActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(StruqturApp.preferenceData.getBooleanValueFromKey("pref_language_change"));
    }

    @Test
    public void picksGoBackToTheCaller() {
        FragmentContainerActivity todo = open(9);
        ClsToDoListItem item = new ClsToDoListItem();
        // Selector 9 returns the picked to-do item under "item" with result code 300.
        todo.onItemClick(item);
        assertEquals(300, shadowOf(todo).getResultCode());
        assertTrue(shadowOf(todo).getResultIntent().getSerializableExtra("item") instanceof ClsToDoListItem);

        FragmentContainerActivity tags = open(10);
        tags.onClick(7);
        assertEquals(500, shadowOf(tags).getResultCode());
        // 7 differs from getIntExtra's default of 0, so a missing extra would fail this check.
        assertEquals(7, shadowOf(tags).getResultIntent().getIntExtra("id", 0));
        assertTrue(tags.isFinishing());
    }

    @Test
    public void grantedPermissionsOpenTheCameraAndDeniedOnesToast() {
        FragmentContainerActivity activity = open(0);
        // The argument chooses what a grant leads to: 1 opens the camera here, and 2 starts a call
        // further down.
        activity.requestMultiplePermissions(1);
        String[] permissions = {Manifest.permission.CAMERA};
        // 111 is the request code the activity answers; a grant opens the camera and is also
        // stored as a boolean preference under the permission's name.
        activity.onRequestPermissionsResult(111, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertTrue(StruqturApp.preferenceData.getBooleanValueFromKey(Manifest.permission.CAMERA));

        activity.onRequestPermissionsResult(111, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows this toast instead, read back through ShadowToast.
        assertEquals("Behörighet nekad.", ShadowToast.getTextOfLatestToast());

        // Selector 15 takes the phone number from the label extra; a granted call permission
        // starts a tel: intent with it.
        Intent contact = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("fragment", 15).putExtra("label", "0701234567");
        FragmentContainerActivity call = Robolectric.buildActivity(FragmentContainerActivity.class, contact).setup().get();
        call.requestMultiplePermissions(2);
        call.onRequestPermissionsResult(111, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:0701234567", shadowOf(call).getNextStartedActivity().getDataString());
    }

    @Test
    public void popBackReturnsToTheScreenBelow() {
        FragmentContainerActivity activity = open(10);
        // The true flag puts ImageFragment on the back stack above selector 10's screen;
        // executePendingTransactions applies it at once, so popBack has an entry to pop.
        activity.switchContent(ImageFragment.newInstance(null, 0), true, ImageFragment.class.getSimpleName());
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.popBack();
        // Selector 10's own screen is FragmentDay, which is shown again after the pop.
        assertTrue(screen(activity) instanceof FragmentDay);
    }
}
