/*
 * Exercises the attest tab against the server's seeded week 51 of 2026. openTab builds TabActivity
 * and waits for the attest fragment. answered reports whether the progress bar is gone. click,
 * pick, showWeek, rows and expand wait on it before or after acting, so a late answer never
 * replaces the rows being checked. day reaches into the server's stored days, both to set up
 * reports and to check what the app sent. Tests that rely on the opening week fix Joda's clock,
 * and realClock restores it after every test.
 */
package com.rallalia.struqtur.ui.fragment.tab.timereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallalia.struqtur.R;
import com.rallalia.struqtur.TestApp;
import com.rallalia.struqtur.ui.activity.TabActivity;
import com.rallalia.struqtur.ui.activity.UserListMutiSelectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The attest tab of the started app, against the stand-in server. The seed's week 51 of 2026 holds
 * three reports of Anna Berg (the signed-in user; 7.5 h attested by Erik Lund, 8 h, 4 h) and two of
 * Erik Lund.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentAttestTimeTest {
    @Rule
    public final TestApp.Server stub = new TestApp.Server();
    /**
     * Kept so a test can pause and resume the activity around a delivered activity result.
     */
    private ActivityController<TabActivity> controller;
    private View attest;

    private void startApp() {
        openTab();
        // The start is done once the user container lists one name, the signed-in user, and no
        // days request is pending.
        TestApp.waitUntil(() -> TestApp.texts(attest.findViewById(R.id.linUserContainer)).size() == 1 && answered());
    }

    private void openTab() {
        TestApp.enableClicks();
        controller = Robolectric.buildActivity(TabActivity.class).setup();
        // Both the adapter and the attest fragment can be missing at first, so each is checked
        // before the view is read.
        TestApp.waitUntil(() -> controller.get().getTabPagerAdapter() != null
                && controller.get().getTabPagerAdapter().getFragment("FragmentAttestTime") != null);
        attest = controller.get().getTabPagerAdapter().getFragment("FragmentAttestTime").getView();
    }

    /**
     * No days request is waiting for its answer. Each step waits for this, so that no late answer
     * replaces the rows a test looks at.
     */
    private boolean answered() {
        return attest.findViewById(R.id.progressBar).getVisibility() == View.GONE;
    }

    private void click(int id) {
        TestApp.waitUntil(this::answered);
        attest.findViewById(id).performClick();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Opens the field's number picker, sets the value and confirms with OK. It takes the latest
     * dialog to be the one the click just opened.
     */
    private void pick(int id, int value) {
        click(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.numberPicker)).setValue(value);
        dialog.findViewById(R.id.txtOk).performClick();
    }

    /**
     * Picks year 2026 first, then the week, and waits until the list holds the given number of
     * user rows.
     */
    private List<View> showWeek(int week, int users) {
        pick(R.id.txtYear, 2026);
        pick(R.id.txtWeek, week);
        return rows(attest.findViewById(R.id.rvAttestTime), users);
    }

    /**
     * The rows of the list once the last request is answered and they are laid out.
     */
    private List<View> rows(RecyclerView list, int count) {
        // All four conditions are needed. The item count alone can match before layout, and
        // getChildAt below reads only laid-out rows. The answered check keeps rows from a pending
        // request from being taken.
        TestApp.waitUntil(() -> answered() && list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private List<View> expand(View row, int reports) {
        // Clicking the user row opens its nested list, and that row's own rvAttestTimeReport is
        // then read.
        row.findViewById(R.id.linRow).performClick();
        return rows(row.findViewById(R.id.rvAttestTimeReport), reports);
    }

    private JsonObject day(String id) {
        for (JsonElement day : stub.server.data.getAsJsonArray("days")) {
            if (day.getAsJsonObject().get("id").getAsString().equals(id)) {
                return day.getAsJsonObject();
            }
        }
        // An unknown id fails the test, with the id as the message.
        throw new AssertionError(id);
    }

    @After
    public void realClock() {
        // Puts Joda back on the system clock so a fixed time does not carry into the next test.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void theFirstViewShowsTheWeeksUsersWithTotalsAttestersAndReports() {
        // 2026-12-16 is a Wednesday of ISO week 51, so the tab opens on 14–20 December.
        DateTimeUtils.setCurrentMillisFixed(new LocalDate(2026, 12, 16).toDate().getTime());
        startApp();
        View row = rows(attest.findViewById(R.id.rvAttestTime), 1).get(0);
        assertEquals("Anna Berg", text(row, R.id.txtUserName));
        // 19.50 is the sum of Anna's three reports: 7.5 + 8 + 4.
        assertEquals("Totalt 19.50", text(row, R.id.txtTotal));
        // EL are the initials of Erik Lund, who attested the 7.5 h report.
        assertEquals("EL", text(row, R.id.txtAttesterInitials));

        View attested = expand(row, 3).get(0);
        assertEquals("mån 2026-12-14", text(attested, R.id.txtAttestDateTime));
        assertEquals("P-100, Villa Ek", text(attested, R.id.txtProjectName));
        assertEquals("7.5", text(attested, R.id.edtAttestHour));
        assertEquals("2", text(attested, R.id.edtAttestMile));
        assertTrue(((CheckBox) attested.findViewById(R.id.chkAttested)).isChecked());
        // An attested report's hour field cannot be edited.
        assertFalse(attested.findViewById(R.id.edtAttestHour).isEnabled());
        attested.findViewById(R.id.linRowTimeReport).performClick();
        assertEquals(View.VISIBLE, attested.findViewById(R.id.linWorkPerformed).getVisibility());
        assertEquals("Utfört arbete: Gjutning av platta", text(attested, R.id.txtAttestWorkPerformed));
    }

    @Test
    public void theDaysAreListedWhenTheUsersCannotBeRead() {
        DateTimeUtils.setCurrentMillisFixed(new LocalDate(2026, 12, 16).toDate().getTime());
        // An unreadable entry is added to the users list, yet the days must still be listed and
        // totalled. openTab is used because startApp's wait on the user container is not what this
        // test checks.
        stub.server.data.getAsJsonArray("users").add(new JsonObject());
        openTab();
        View row = rows(attest.findViewById(R.id.rvAttestTime), 1).get(0);
        assertEquals("Totalt 19.50", text(row, R.id.txtTotal));
    }

    @Test
    public void arrowsAndPickersMoveTheShownRange() {
        startApp();
        showWeek(51, 1);
        assertEquals(Arrays.asList("Vecka 51", "År 2026", "2026-12-14", "2026-12-20"), Arrays.asList(text(attest, R.id.txtWeek),
                text(attest, R.id.txtYear), text(attest, R.id.txtStartDate), text(attest, R.id.txtStopDate)));
        // One week back starts on 2026-12-07, where Anna's reports total 14.00.
        click(R.id.imgPrevious);
        View row = rows(attest.findViewById(R.id.rvAttestTime), 1).get(0);
        assertEquals("2026-12-07", text(attest, R.id.txtStartDate));
        assertEquals("Totalt 14.00", text(row, R.id.txtTotal));
        // Two steps forward from week 50 reach week 52, which ends on 2026-12-27.
        click(R.id.imgNext);
        click(R.id.imgNext);
        assertEquals("Vecka 52", text(attest, R.id.txtWeek));
        assertEquals("2026-12-27", text(attest, R.id.txtStopDate));

        pick(R.id.txtWeek, 51);
        rows(attest.findViewById(R.id.rvAttestTime), 1);
        click(R.id.txtStartDate);
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month of updateDate is zero-based, so 11 is December and the start becomes 15
        // December.
        start.getDatePicker().updateDate(2026, 11, 15);
        start.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitUntil(() -> "2026-12-15".equals(text(attest, R.id.txtStartDate)));
        row = rows(attest.findViewById(R.id.rvAttestTime), 1).get(0);
        // From 15 December the Monday report of 7.5 h drops out: 19.50 - 7.5 = 12.00.
        assertEquals("Totalt 12.00", text(row, R.id.txtTotal));

        click(R.id.txtStartDate);
        DatePickerDialog late = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date-set callback is called directly with 24 December (month 11), which is after the
        // stop date of 20 December.
        shadowOf(late).getOnDateSetListenerCallback().onDateSet(late.getDatePicker(), 2026, 11, 24);
        assertEquals("Startdatum måste vara före slutdatum.", TestApp.alertMessage());
        // The refused date leaves the week arrows shown, and the next arrow then gives all of week
        // 52, 21–27 December.
        assertTrue(attest.findViewById(R.id.imgNext).isShown());
        click(R.id.imgNext);
        assertEquals(Arrays.asList("Vecka 52", "2026-12-21", "2026-12-27"), Arrays.asList(text(attest, R.id.txtWeek),
                text(attest, R.id.txtStartDate), text(attest, R.id.txtStopDate)));
        assertTrue(attest.findViewById(R.id.txtWeek).isShown());
    }

    @Test
    public void aTypeThreeUserPicksUsersAndRemovesThemAgain() {
        startApp();
        showWeek(51, 1);
        click(R.id.imgAddUser);
        Intent request = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // The picker is sent the ids already selected, and 4 is the signed-in user's id.
        assertEquals("4", request.getStringExtra("selectedIds"));
        UserListMutiSelectActivity picker = Robolectric.buildActivity(UserListMutiSelectActivity.class, request).setup().get();
        ListView users = picker.findViewById(R.id.listView);
        TestApp.waitUntil(() -> users.getAdapter() != null);
        assertTrue(users.isItemChecked(0));
        // Position 0 is already checked as selected, and position 1 adds Erik Lund.
        users.performItemClick(null, 1, 1);
        picker.findViewById(R.id.txtDone).performClick();
        // The result is delivered between pause and resume, as when a picked result comes back to
        // a running activity.
        controller.pause();
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        controller.resume();

        List<View> rows = rows(attest.findViewById(R.id.rvAttestTime), 2);
        assertEquals("Erik Lund", text(rows.get(1), R.id.txtUserName));
        assertEquals(Arrays.asList("Anna Berg", "Erik Lund"), TestApp.texts(attest.findViewById(R.id.linUserContainer)));
        ((android.view.ViewGroup) attest.findViewById(R.id.linUserContainer)).getChildAt(1).findViewById(R.id.imgCancel).performClick();
        TestApp.waitUntil(() -> TestApp.texts(attest.findViewById(R.id.linUserContainer)).size() == 1);
        assertEquals("Anna Berg", text(rows(attest.findViewById(R.id.rvAttestTime), 1).get(0), R.id.txtUserName));
    }

    @Test
    public void otherUserTypesHaveNoUserPicker() {
        // The type is written before the start, since initApp is read then. With type 2 the user
        // picker is hidden.
        stub.server.data.getAsJsonObject("initApp").getAsJsonObject("user").addProperty("type", "2");
        startApp();
        assertEquals(View.GONE, attest.findViewById(R.id.relUserPicker).getVisibility());
    }

    @Test
    public void theSwitchHidesWhatIsAttestedWithoutAskingTheServer() {
        // Together with the report of 7.5 h that Erik Lund attested, this leaves none of Anna's
        // three week-51 reports unattested.
        day("102").addProperty("notarized", "1");
        day("103").addProperty("notarized", "1");
        startApp();
        showWeek(51, 1);
        // With the server stopped, any change to the list must come from data the app already
        // holds.
        stub.server.stop();
        attest.findViewById(R.id.switchNotAttestedTimeReort).performClick();
        // With the not-attested filter on, no report remains and the user row goes away. Turning
        // it off brings back the row with all three reports.
        rows(attest.findViewById(R.id.rvAttestTime), 0);
        attest.findViewById(R.id.switchNotAttestedTimeReort).performClick();
        expand(rows(attest.findViewById(R.id.rvAttestTime), 1).get(0), 3);
    }

    @Test
    public void markedReportsAreAttestedAfterConfirming() {
        startApp();
        View row = showWeek(51, 1).get(0);
        click(R.id.relViewAttestTime);
        // Attesting with nothing marked is refused with a toast.
        assertEquals("Markera minst en tidrapport.", ShadowToast.getTextOfLatestToast());

        // Marking the user row marks its reports, and confirming the dialog sends them to be
        // attested.
        row.findViewById(R.id.chkMarkUnMark).performClick();
        click(R.id.relViewAttestTime);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server data is polled until report 103 is attested, since the app's request finishes
        // later.
        TestApp.waitUntil(() -> "1".equals(day("103").get("notarized").getAsString()));
        rows(attest.findViewById(R.id.rvAttestTime), 1);
        // Erik Lund stays on his old report, and Anna Berg, the signed-in user, is added for the
        // new ones.
        TestApp.waitUntil(() -> "EL, AB".equals(text(attest.findViewById(R.id.rvAttestTime), R.id.txtAttesterInitials)));
        assertTrue(((CheckBox) attest.findViewById(R.id.rvAttestTime).findViewById(R.id.chkAttested)).isChecked());
        assertEquals("Anna", day("102").getAsJsonObject("notarizedUser").get("firstName").getAsString());
    }

    @Test
    public void anEditedHourIsSavedAndTheTotalFollows() {
        startApp();
        View row = showWeek(51, 1).get(0);
        // The second report, day 102 of 8 h, becomes 6 h: 19.50 - 8 + 6 = 17.50.
        EditText hours = expand(row, 3).get(1).findViewById(R.id.edtAttestHour);
        hours.setText("6");
        hours.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestApp.waitUntil(() -> "Totalt 17.50".equals(text(attest.findViewById(R.id.rvAttestTime), R.id.txtTotal)));
        assertEquals("Tidrapporten är sparad.", ShadowToast.getTextOfLatestToast());
        assertEquals("6", day("102").get("hours").getAsString());

        // Clearing the third report (day 103, 4 h) is refused with an alert. The server keeps 4,
        // and no request is left pending.
        hours = ((RecyclerView) attest.findViewById(R.id.rvAttestTimeReport)).getChildAt(2).findViewById(R.id.edtAttestHour);
        hours.setText("");
        hours.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Timmar måste vara ett tal.", TestApp.alertMessage());
        assertEquals("4", day("103").get("hours").getAsString());
        assertTrue(answered());

        // 12.50 is 7.5 + 5 + 0: the cleared third report counts as zero in the shown total, even
        // though the server still holds 4.
        hours = ((RecyclerView) attest.findViewById(R.id.rvAttestTimeReport)).getChildAt(1).findViewById(R.id.edtAttestHour);
        hours.setText("5");
        hours.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestApp.waitUntil(() -> "Totalt 12.50".equals(text(attest.findViewById(R.id.rvAttestTime), R.id.txtTotal)));
    }

    @Test
    public void rowMarksFollowTheirReportsBothWays() {
        startApp();
        View row = showWeek(51, 1).get(0);
        List<View> reports = expand(row, 3);
        // A second click on the row collapses its report list, and a third opens it again.
        row.findViewById(R.id.linRow).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.rvAttestTimeReport).getVisibility());
        row.findViewById(R.id.linRow).performClick();

        // Marking the row marks all three reports. Unmarking one report unmarks the row, and
        // marking it again marks the row once all are marked.
        row.findViewById(R.id.chkMarkUnMark).performClick();
        reports = rows(row.findViewById(R.id.rvAttestTimeReport), 3);
        assertTrue(((CheckBox) reports.get(1).findViewById(R.id.chkMarkUnMark)).isChecked());
        reports.get(1).findViewById(R.id.chkMarkUnMark).performClick();
        assertFalse(((CheckBox) row.findViewById(R.id.chkMarkUnMark)).isChecked());
        reports.get(1).findViewById(R.id.chkMarkUnMark).performClick();
        assertTrue(((CheckBox) row.findViewById(R.id.chkMarkUnMark)).isChecked());
    }
}
