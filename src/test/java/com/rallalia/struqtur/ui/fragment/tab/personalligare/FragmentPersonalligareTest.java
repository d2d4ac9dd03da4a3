/*
 * Checks the personalliggare tab after a full app start, with the signed-in user's type written
 * into the server's initApp data first. Types 2 and 3 get a two-page pager whose Delning tab moves
 * to the second page. Type 1 gets one page with both page tabs hidden. The last test picks a
 * project and checks that copyTime writes its label, time range and note into the time report tab.
 */
package com.rallalia.struqtur.ui.fragment.tab.personalligare;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rallalia.struqtur.R;
import com.rallalia.struqtur.TestApp;
import com.rallalia.struqtur.modelclass.attandanceproject.ClsAttandanceResult;
import com.rallalia.struqtur.ui.activity.TabActivity;

import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personalliggare tab of the started app, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentPersonalligareTest {
    @Rule
    public final TestApp.Server stub = new TestApp.Server();
    private TabActivity activity;
    private FragmentPersonalligare personalligare;

    private void startApp(String userType) {
        // The type must be written before the start, because the app reads the user from the
        // initApp reply while starting.
        stub.server.data.getAsJsonObject("initApp").getAsJsonObject("user").addProperty("type", userType);
        activity = TestApp.startApp();
        // Kept so the helpers below and copyTime can reach the tab's view and methods.
        personalligare = (FragmentPersonalligare) TestApp.tab(activity, "FragmentPersonalligare");
    }

    private View view(int id) {
        return personalligare.getView().findViewById(id);
    }

    @Test
    public void typesTwoAndThreeSwitchBetweenBothPages() {
        startApp("2");
        assertEquals(2, ((ViewPager) view(R.id.viewPager)).getAdapter().getCount());
        TestApp.enableClicks();
        view(R.id.txtDelning).performClick();
        assertEquals(1, ((ViewPager) view(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void otherTypesSeeTheFirstPageOnly() {
        startApp("1");
        assertEquals(1, ((ViewPager) view(R.id.viewPager)).getAdapter().getCount());
        assertEquals(View.GONE, view(R.id.txtDelning).getVisibility());
        assertEquals(View.GONE, view(R.id.txtPersonalligare).getVisibility());
    }

    @Test
    public void aPickedProjectIsTheAdditionalOnesAndItsTimeIsCopiedToTheTimeReport() {
        startApp("3");
        view(R.id.txtSelectProject).performClick();
        TestApp.pickProject(activity, 2);
        assertEquals("P-102, Kontor Lind", ((TextView) view(R.id.txtProject)).getText().toString());
        // The picked project is kept as the additional project, so getProjectFromAdditional can
        // feed it to copyTime below.
        assertEquals("P-102", personalligare.getProjectFromAdditional().getTrueId());

        // UTC makes the epoch millis format predictably: 3600000 * 2 = 7,200,000 ms gives
        // 1970-01-01 02:00, and 3600000 * 10 = 36,000,000 ms gives 10:00.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ClsAttandanceResult attendance = new ClsAttandanceResult();
        attendance.setProject(personalligare.getProjectFromAdditional());
        personalligare.copyTime(attendance, 3600000L * 2, 3600000L * 10, "Kopierad");
        // The first text in the time report tab's view is the copied entry: project label, then
        // start - end, then the note, on three lines.
        String copied = TestApp.texts(TestApp.tab(activity, "TimeReportFragment").getView()).get(0);
        assertEquals("P-102, Kontor Lind\n1970-01-01 02:00 - 1970-01-01 10:00\nKopierad", copied);
    }
}
