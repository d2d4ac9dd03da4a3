/*
 * Lets the user pick a week or a date range and a set of users, fetches the reported days for
 * them, and shows them grouped per user so single reports can be edited and marked reports
 * attested. Control starts in onCreateView and init, and onResume calls setEntry, which leads to
 * getDays; its callback fills the flat dayArrayList and setAdapter turns that into
 * modifiedDayArrayList, one AttestTimeModel per user, each holding its AttestTimeReportModel rows.
 * The switch, edit and attest paths all rebuild or patch those two shared lists. selectedUserList
 * drives both the chip strip and the user ids sent with each fetch. Background uploads check
 * isOnDestroy before touching views.
 */
package com.rallalia.struqtur.ui.fragment.tab.timereport;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloCallback;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.Gson;
import com.rallalia.struqtur.R;
import com.rallalia.struqtur.StruqturApp;
import com.rallalia.struqtur.adapter.AttestTimeAdapter;
import com.rallalia.struqtur.adapter.HorizontalUserAdapter;
import com.rallalia.struqtur.custominterface.OnObjectUpload;
import com.rallalia.struqtur.modelclass.ClsCompanyUser;
import com.rallalia.struqtur.modelclass.ClsGetDays;
import com.rallalia.struqtur.modelclass.ClsPostObjectResponse;
import com.rallalia.struqtur.modelclass.days.ClsDaysResponse;
import com.rallalia.struqtur.modelclass.days.Day;
import com.rallalia.struqtur.modelclass.initapp.ClsInitApp;
import com.rallalia.struqtur.modelclass.initapp.User;
import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;
import com.rallalia.struqtur.modelclass.timereport.attesttime.AttestTimeModel;
import com.rallalia.struqtur.modelclass.timereport.attesttime.AttestTimeReportModel;
import com.rallalia.struqtur.modelclass.timereport.attesttime.ClsEditTimeReportForAttest;
import com.rallalia.struqtur.modelclass.timereport.attesttime.NotarizeDays;
import com.rallalia.struqtur.modelclass.timereport.attesttime.NotarizedUser;
import com.rallalia.struqtur.network.ApolloInterface;
import com.rallalia.struqtur.network.PostObject;
import com.rallalia.struqtur.ui.activity.UserListMutiSelectActivity;
import com.rallalia.struqtur.ui.fragment.BaseFragment;
import com.rallalia.struqtur.utility.Utility;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.joda.time.IllegalFieldValueException;

import src.CompanyUsersQuery;

public class FragmentAttestTime extends BaseFragment {

    /**
     * Company user edges from the Apollo query; null until the first response, and
     * setUserNameInList does nothing while it is null.
     */
    ArrayList<CompanyUsersQuery.Edge> userList;
    private View view;

    private TimeReportFragment timeReportFragment = null;
    private AttestTimeAdapter attestTimeAdapter = null;
    /**
     * Flat list of days exactly as the last fetch returned them; the grouped list is always
     * rebuilt from this one.
     */
    private ArrayList<Day> dayArrayList = new ArrayList<>();
    /**
     * One entry per user, built by prepareListByUser and given to the adapter.
     */
    private ArrayList<AttestTimeModel> modifiedDayArrayList = new ArrayList<>();

    protected ImageView imgPrevious, imgNext;
    protected LinearLayout linMenu;
    /**
     * Week and year that setEntry turns into a date range; the arrows, the pickers and the cancel
     * animation all change them and then refetch.
     */
    int currentWeek, currentYear;

    protected TextView txtYear, txtWeek;

    private int currentMonth;
    /**
     * Set in init and whenever a fetch fails; setEntry reads it.
     */
    private boolean needToRefresh;
    private ClsDaysResponse clsDaysResponse;

    protected TextView txtStartDate, txtStopDate;
    /**
     * Kept so that a second tap while the picker is open is ignored.
     */
    private DatePickerDialog dpd;
    protected FrameLayout progressBar;
    TextView txtTill;

    RelativeLayout relUserPicker;
    ImageView imgAddUser;
    HorizontalScrollView horizontalUserListView;
    LinearLayout linUserContainer;
    /**
     * Request code used both to start the multi-select screen and to recognize its result.
     */
    private static final int SELECT_USERS = 9966;
    /**
     * Users whose ids are sent with each fetch; starts empty and receives the logged-in user when
     * the company users arrive.
     */
    ArrayList<ClsCompanyUser> selectedUserList = new ArrayList<>();
    RelativeLayout frmSelectUser;
    private ClsInitApp clsInitApp;
    /**
     * Set in onDestroy; each PostObject callback checks it first and returns, because those
     * callbacks can arrive after the fragment is gone.
     */
    private boolean isOnDestroy;
    ArrayList<ClsProjectResult> selectedProjectList = new ArrayList<>();
    protected RecyclerView rvAttestTime;
    protected SwitchMaterial switchNotAttestedTimeReort;
    protected TextView txtAttestTime;

    /**
     * Builds the fragment with an empty arguments bundle.
     */
    public static FragmentAttestTime newInstance() {
        Bundle args = new Bundle();
        FragmentAttestTime fragment = new FragmentAttestTime();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_attest_time, container, false);
        // Binding must come before init, which reads the bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        StruqturApp.getInstance().trackScreenView(getActivity(), getString(R.string.label_attest_time));
        // Each resume fetches the week held in currentWeek and currentYear, which picks up a user
        // selection made on the screen that just returned.
        setEntry(currentWeek, currentYear);
        // Only a user whose type string equals "3", ignoring case, gets the user picker; anyone
        // else, or missing settings, hides it.
        if (clsInitApp != null && clsInitApp.getResult() != null && clsInitApp.getResult().getUser().getType().equalsIgnoreCase("3")) {
            relUserPicker.setVisibility(View.VISIBLE);
        } else {
            relUserPicker.setVisibility(View.GONE);
        }
    }

    /**
     * When there is no settings object or no result in it, init returns before setting the week,
     * fetching users or wiring the switch.
     */
    private void init() {
        clsInitApp = Utility.getProjectSettingObject();
        if (clsInitApp == null) {
            return;
        }
        if (clsInitApp.getResult() == null) {
            return;
        }
        if (txtTill != null) {
            txtTill.setText(" " + getString(R.string.label_To) + " ");
        }
        Utility.giveTintEffect(imgNext, Utility.getColor(getActivity(), R.color.app_default_gray));
        Utility.giveTintEffect(imgPrevious, Utility.getColor(getActivity(), R.color.app_default_gray));
        // Set before setCurrentWeekAndYear so the first setEntry stores the month.
        needToRefresh = true;
        setCurrentWeekAndYear();
        if (clsInitApp.getResult().getUser().getType().equalsIgnoreCase("3")) {
            relUserPicker.setVisibility(View.VISIBLE);
        } else {
            relUserPicker.setVisibility(View.GONE);
        }
        // The query runs asynchronously; its callback adds the logged-in user to the selection and
        // redraws the list.
        getCompanyUserFromNetwork();
        // Toggling the filter regroups the days already held; it does not fetch again.
        switchNotAttestedTimeReort.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prepareListByUser(isChecked);
            if (attestTimeAdapter == null) {
                // The adapter calls updateReportParams when a report row is edited.
                attestTimeAdapter = new AttestTimeAdapter(getContext(), modifiedDayArrayList, (model) -> updateReportParams(model));
                rvAttestTime.setAdapter(attestTimeAdapter);
                rvAttestTime.setNestedScrollingEnabled(false);
            } else {
                // When an adapter exists it gets the rebuilt list instead of a new adapter.
                attestTimeAdapter.setAttestTimeModelArrayList(modifiedDayArrayList);
            }
        });
    }

    public TimeReportFragment getTimeReportFragment() {
        return timeReportFragment;
    }

    public void setTimeReportFragment(TimeReportFragment timeReportFragment) {
        this.timeReportFragment = timeReportFragment;
    }

    public void setCurrentWeekAndYear() {
        // Index 0 is the week and index 1 the year.
        int[] currentWeekMonthAndYearNo = Utility.getCurrentWeekMonthAndYearNo();
        currentWeek = currentWeekMonthAndYearNo[0];
        currentYear = currentWeekMonthAndYearNo[1];
        // Setting currentMonth to 0 means that the next setEntry sees a different month and stores
        // it.
        currentMonth = 0;
        txtYear.setText(getString(R.string.label_Year) + " " + currentYear);
        txtWeek.setText(getString(R.string.label_Week) + " " + currentWeek);
    }

    private void getCompanyUserFromNetwork() {
        ApolloInterface apolloInterface = new ApolloInterface();
        // The query is built with no variables, so the response covers every user of the company.
        ApolloCall<CompanyUsersQuery.Data> apolloCall = apolloInterface.getApolloApiMethods(getActivity(), true).query(CompanyUsersQuery.builder().build());
        apolloCall.enqueue(apolloCallbackUsers);
    }

    /**
     * Java runs field initializers in the order they are written, so this handler must stay above
     * apolloCallbackUsers, which captures it at construction; moving it below would hand null to
     * the callback.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * ApolloCallback posts the wrapped callback's results to uiHandler, so onResponse and
     * onFailure run on the main thread and may touch views.
     */
    ApolloCall.Callback<CompanyUsersQuery.Data> apolloCallbackUsers = new ApolloCallback<>(new ApolloCall.Callback<CompanyUsersQuery.Data>() {
        @Override
        public void onResponse(final Response<CompanyUsersQuery.Data> dataResponse) {
            // setUserNameInList reads this copy to put names on fetched days, also on days that
            // came before it.
            userList = new ArrayList<>(dataResponse.data().company().users().edges());
            setClsUserFromEdge();
            // Regrouping here puts user names on days that were fetched before the users arrived.
            if (dayArrayList != null) {
                setAdapter();
            }
        }

        @Override
        public void onFailure(final ApolloException e) {
            // A failed user query is only logged, so names stay empty and the selection is not
            // seeded.
            Utility.log("failure Exception in Data callback " + e.getMessage());
        }
    }, uiHandler);

    /**
     * Adds the logged-in user to the selection by finding the edge whose id equals that user's id.
     */
    private void setClsUserFromEdge() {
        if (userList != null && userList.size() > 0) {
            String loggedInUserId = "";
            ClsInitApp clsLogin = Utility.getProjectSettingObject();
            if (clsLogin != null && clsLogin.getResult() != null && clsLogin.getResult().getUser() != null) {
                User clsUser = clsLogin.getResult().getUser();
                if (clsUser != null) {
                    loggedInUserId = clsUser.getId();
                }
            }
            for (CompanyUsersQuery.Edge edge : userList) {
                if (!Utility.isNotEmpty(edge.node().id())) {
                    continue;
                }
                // With no logged-in id every edge is skipped, so nothing is added.
                if (!Utility.isNotEmpty(loggedInUserId)) {
                    continue;
                }
                if (edge.node().id().equals(loggedInUserId)) {
                    ClsCompanyUser user = new ClsCompanyUser(edge.node().id(), edge.node().firstName(), edge.node().lastName());
                    if (selectedUserList == null) {
                        selectedUserList = new ArrayList<>();
                    }
                    selectedUserList.add(user);
                    setUserList();
                    // Stops at the first match, so one user is added per call.
                    return;
                }
            }
        }
    }

    /**
     * setUserList: set user list on horizontal view
     */
    private void setUserList() {
        // Rebuilds the whole strip: old chips are removed and one chip is inflated per selected
        // user, in list order.
        if (selectedUserList != null && selectedUserList.size() > 0) {
            frmSelectUser.setVisibility(View.GONE);
            horizontalUserListView.setVisibility(View.VISIBLE);
            linUserContainer.removeAllViews();
            HorizontalUserAdapter horizontalUserAdapter = new HorizontalUserAdapter(getContext(), selectedUserList);
            for (int i = 0; i < horizontalUserAdapter.getCount(); i++) {
                final View view = horizontalUserAdapter.getView(i, null, null);
                ImageView imgCancel = view.findViewById(R.id.imgCancel);
                // The tag links the cancel icon to its user so the remove step below can find it
                // after the fade.
                imgCancel.setTag(selectedUserList.get(i));
                imgCancel.setOnClickListener(cancelView -> {
                    // Fades the chip out over 600 ms; the chip and the user are removed only when
                    // the animation ends.
                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                    fadeOut.setDuration(600);
                    fadeOut.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(final Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            linUserContainer.removeView(view);
                            // Removes by object, using the tag set above.
                            selectedUserList.remove(cancelView.getTag());
                            if (selectedUserList.size() < 1) {
                                frmSelectUser.setVisibility(View.VISIBLE);
                            }
                            // Refetches for the held week, so the fetch now leaves out the removed
                            // user; a custom date range is replaced by that week's range.
                            setEntry(currentWeek, currentYear);
                        }

                        @Override
                        public void onAnimationCancel(final Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(final Animator animation) {

                        }
                    });
                    fadeOut.start();
                });
                linUserContainer.addView(view);
            }
            linUserContainer.postInvalidate();
        } else {
            // An empty or null selection shows the "select user" frame in place of the strip.
            frmSelectUser.setVisibility(View.VISIBLE);
            horizontalUserListView.setVisibility(View.GONE);
        }
    }

    /**
     * Single click handler for all thirteen ids wired by the binder; adding a clickable view needs
     * both a binder entry and a case here.
     */
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.frmSelectUser:
            case R.id.linUserContainer:
            case R.id.imgAddUser:
                addUsers();
                break;
            case R.id.imgEditIconFrom:
                datePickerDialog(txtStartDate);
                break;
            case R.id.txtTill:
            case R.id.imgEditIconTo:
                datePickerDialog(txtStopDate);
                break;
            case R.id.txtWeek:
                openWeekPicker();
                break;
            case R.id.txtYear:
                openYearPicker();
                break;
            case R.id.imgNext:
                // The arrows show the week menu again, which a date pick hides.
                linMenu.setVisibility(View.VISIBLE);
                setWeek(+1);
                break;
            case R.id.imgPrevious:
                linMenu.setVisibility(View.VISIBLE);
                setWeek(-1);
                break;
            // Tapping a date field opens the picker for that same field.
            case R.id.txtStartDate:
            case R.id.txtStopDate:
                datePickerDialog((TextView) view);
                break;
            case R.id.relViewAttestTime:
                attestSelectedTimeReports();
                break;
            default:
                break;
        }
    }

    /**
     * Collects the ids of the marked report rows and maps them back to the original Day objects,
     * so the request carries the days as fetched. For example, rows with ids "5" and "9" marked
     * yield those two Day entries.
     */
    private void attestSelectedTimeReports() {
        ArrayList<String> selectedTimeReportIds = new ArrayList<>();
        for (int i = 0; i < modifiedDayArrayList.size(); i++) {
            ArrayList<AttestTimeReportModel> dayArrayList = modifiedDayArrayList.get(i).getAttestTimeReports();
            if (dayArrayList != null) {
                for (int j = 0; j < dayArrayList.size(); j++) {
                    AttestTimeReportModel model = dayArrayList.get(j);
                    if (model.isMarked()) {
                        selectedTimeReportIds.add(model.getId());
                    }
                }
            }
        }
        // A report id that occurs twice in dayArrayList adds that day twice.
        ArrayList<Day> selectedDayList = new ArrayList<>();
        for (int i = 0; i < selectedTimeReportIds.size(); i++) {
            for (int j = 0; j < dayArrayList.size(); j++) {
                if (selectedTimeReportIds.get(i).equals(dayArrayList.get(j).getId())) {
                    Day day = dayArrayList.get(j);
                    selectedDayList.add(day);
                }
            }
        }
        // With nothing marked, a toast is shown and no request is sent.
        if (selectedDayList.size() <= 0) {
            Utility.toast(getContext(), getString(R.string.please_select_at_least_one_time_report));
            return;
        }
        // The request starts only after the user confirms; "no" just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.attest_time_report_message))
                .setPositiveButton(R.string.label_yes, (dialogInterface, i1) -> {
                    dialogInterface.dismiss();
                    prepateSelectedTimeReportAndCallWS(selectedDayList);
                })
                .setNegativeButton(R.string.label_no, (dialogInterface, i) -> dialogInterface.dismiss())
                .create().show();
    }

    /**
     * Sends the selected days as one upload on a new thread and reloads the shown range when the
     * upload succeeds.
     */
    private void prepateSelectedTimeReportAndCallWS(ArrayList<Day> selectedDayList) {
        NotarizeDays notarizeDays = new NotarizeDays();
        notarizeDays.setDays(selectedDayList);
        progressBar.setVisibility(View.VISIBLE);
        PostObject postObject = new PostObject(getActivity(), notarizeDays, null);
        postObject.setType(12);
        postObject.setOnObjectUpload(new OnObjectUpload() {
            @Override
            public void onUploadSuccess(final View v, final Object object, final Object output, final int type) {
                if (isOnDestroy) {
                    return;
                }
                if (output == null) {
                    return;
                }
                if (output instanceof ClsPostObjectResponse) {
                    Toast.makeText(getActivity(), ((ClsPostObjectResponse) output).getMsg(), Toast.LENGTH_LONG).show();
                }
                progressBar.setVisibility(View.GONE);
                // Reloads from the text of the date fields, so a custom range stays in place after
                // attesting.
                getDays(txtStartDate.getText().toString(), txtStopDate.getText().toString());
            }

            @Override
            public void onUploadFail(final View v, final Object object, final int type) {
                if (isOnDestroy) {
                    return;
                }
                // Type 2 means a failed upload. Type 3 carries a message string in object, which
                // is shown in an alert. Either way the progress overlay goes.
                if (type == 2) {
                    Utility.toast(getActivity(), getString(R.string.msg_unable_to_upload) + " "
                            + Utility.getMessageTitle(object, 0) + " "
                            + getString(R.string.msg_for_this_moment));
                }
                if (type == 3) {
                    Utility.openAlertDialog(getActivity(), (String) object);
                }
                progressBar.setVisibility(View.GONE);
            }
        });
        new Thread(postObject).start();
    }

    /**
     * Marks the given days as notarized ("1") in the flat list, then regroups and refreshes the
     * adapter, reusing it when it exists.
     */
    private void updateViewsAfterAttestTimeReports(ArrayList<Day> selectedDayList) {
        for (int i = 0; i < selectedDayList.size(); i++) {
            Day day = selectedDayList.get(i);
            for (int j = 0; j < dayArrayList.size(); j++) {
                Day day1 = dayArrayList.get(j);
                if (day.getId().equals(day1.getId())) {
                    day1.setNotarized("1");
                }
            }
        }
        prepareListByUser(switchNotAttestedTimeReort.isChecked());
        if (attestTimeAdapter == null) {
            attestTimeAdapter = new AttestTimeAdapter(getContext(), modifiedDayArrayList, (model) -> updateReportParams(model));
            rvAttestTime.setAdapter(attestTimeAdapter);
            rvAttestTime.setNestedScrollingEnabled(false);
        } else {
            attestTimeAdapter.setAttestTimeModelArrayList(modifiedDayArrayList);
        }
    }

    /**
     * addUsers: open user selection screen to add multiple users in list
     */
    private void addUsers() {
        // The screen gets the current selection as comma-separated ids so it can pre-select them.
        Intent intent = new Intent(getActivity(), UserListMutiSelectActivity.class);
        intent.putExtra("code", SELECT_USERS);
        intent.putExtra("multiselect", true);
        intent.putExtra("selectedIds", getSelectedUserIds());
        startActivityForResult(intent, SELECT_USERS);
    }

    /**
     * getSelectedUserIds: get selected user ids in comma separated string
     */
    private String getSelectedUserIds() {
        // For ids "4" and "7" the builder holds "4,7," and the trailing comma is cut, giving
        // "4,7"; an empty selection gives an empty string.
        StringBuilder selectedIds = new StringBuilder();
        if (selectedUserList != null && selectedUserList.size() > 0) {
            for (int i = 0; i < selectedUserList.size(); i++) {
                selectedIds.append(selectedUserList.get(i).getId());
                selectedIds.append(",");
            }
        }
        if (selectedIds.toString().length() > 0) {
            return selectedIds.toString().substring(0, selectedIds.toString().length() - 1);
        }
        return selectedIds.toString();
    }

    /**
     * openWeekPicker: Open week picker in number picker
     */
    private void openWeekPicker() {
        // Number picker in a dialog without a title; only OK commits, and cancelling leaves the
        // week unchanged.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_number_picker);
        dialog.setCancelable(true);
        final NumberPicker numberPicker = dialog.findViewById(R.id.numberPicker);
        TextView txtOk = dialog.findViewById(R.id.txtOk);
        TextView frontLabel = dialog.findViewById(R.id.frontLabel);
        frontLabel.setText(R.string.label_choose_week);
        txtOk.setOnClickListener(v -> {
            // OK stores the week, updates the label and refetches.
            currentWeek = numberPicker.getValue();
            txtWeek.setText(getString(R.string.label_Week) + " " + currentWeek);
            setEntry(currentWeek, currentYear);
            dialog.dismiss();
        });
        // The upper bound comes from Utility.getNoOfWeekDateTime for the held year.
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(Utility.getNoOfWeekDateTime(currentYear));
        numberPicker.setValue(currentWeek);
        // Blocks focus on the picker's inner text field, so the value is chosen by scrolling
        // rather than typed.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dialog.show();
    }

    /**
     * Same dialog as the week picker, used for the year.
     */
    private void openYearPicker() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_number_picker);
        dialog.setCancelable(true);
        final NumberPicker numberPicker = dialog.findViewById(R.id.numberPicker);
        TextView txtOk = dialog.findViewById(R.id.txtOk);
        TextView frontLabel = dialog.findViewById(R.id.frontLabel);
        frontLabel.setText(R.string.label_choose_year);
        txtOk.setOnClickListener(v -> {
            currentYear = numberPicker.getValue();
            txtYear.setText(getString(R.string.label_Year) + " " + currentYear);
            setEntry(currentWeek, currentYear);
            dialog.dismiss();
        });
        // Offers the device's current year plus or minus 20, so for year Y the range is Y-20 to
        // Y+20.
        numberPicker.setMinValue(getCurrentYear() - 20);
        numberPicker.setMaxValue(getCurrentYear() + 20);
        numberPicker.setValue(currentYear);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dialog.show();
    }

    /**
     * Reads the year from a calendar set to the default time zone.
     */
    public int getCurrentYear() {
        final Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());
        return c.get(Calendar.YEAR);
    }

    /**
     * setWeek: move the selected week by the given number of weeks
     *
     * @param increaseBy number of weeks to move, negative to go back
     */
    private void setWeek(int increaseBy) {
        // Utility.getWeekAndYear returns the shifted week at index 0 and the year at index 1, so a
        // step across a year boundary also changes the year.
        try {
            int[] weekAndYear = Utility.getWeekAndYear(currentWeek, currentYear, increaseBy);
            currentYear = weekAndYear[1];
            currentWeek = weekAndYear[0];
            txtWeek.setText(getString(R.string.label_Week) + " " + currentWeek);
            txtYear.setText(getString(R.string.label_Year) + " " + currentYear);
            setEntry(currentWeek, currentYear);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * setEntry: sets the entry based on week and year parameter
     */
    final void setEntry(int week, int year) {

        try {
            // Index 0 is the start date and index 1 the end date; both are written to the fields
            // before fetching, so later actions read them from there.
            String[] dateRange = Utility.getWeekStartEndDay(week, year);
            txtStartDate.setText(dateRange[0]);
            txtStopDate.setText(dateRange[1]);
            // Stores the month of the start date when it differs or when needToRefresh is set.
            if (currentMonth != Utility.getMonth(dateRange[0]) || needToRefresh) {
                currentMonth = Utility.getMonth(dateRange[0]);
            }
            getDays(dateRange[0], dateRange[1]);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IllegalFieldValueException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Starts a background fetch of the days from startDate to endDate for the selected users and
     * regroups them when it finishes.
     */
    private void getDays(String startDate, String endDate) {
        progressBar.setVisibility(View.VISIBLE);
        ClsGetDays clsGetDays = new ClsGetDays();
        clsGetDays.setFrom(startDate);
        clsGetDays.setTo(endDate);
        // The ids are sent as a JSON array string, not as the comma list used for the selection
        // screen.
        String listIds = getSelectedUserIdsInJson();
        clsGetDays.setUserids(listIds);
        PostObject postObject = new PostObject(getActivity(), clsGetDays, null);
        postObject.setType(26);
        // Allows up to 12 tries for this upload.
        postObject.setMaxTryOuts(12);
        postObject.setOnObjectUpload(new OnObjectUpload() {
            @Override
            public void onUploadSuccess(final View v, final Object object, final Object output, final int type) {
                if (isOnDestroy) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                Utility.cancelProgress();
                // Assumes output is a ClsDaysResponse on success.
                clsDaysResponse = (ClsDaysResponse) output;
                // The old days are cleared first; a null response therefore leaves an empty list,
                // and setAdapter shows no rows.
                if (dayArrayList != null) {
                    dayArrayList.clear();
                }
                if (clsDaysResponse != null) {
                    if (dayArrayList == null) {
                        dayArrayList = new ArrayList<>();
                    }
                    dayArrayList.addAll(clsDaysResponse.getResult().getDays());
                } else {
                    Utility.toast(getActivity(), R.string.msg_no_data_found);
                }
                // Regroups and sets a fresh adapter after both the filled and the empty case.
                setAdapter();
            }

            @Override
            public void onUploadFail(final View v, final Object object, final int type) {
                if (isOnDestroy) {
                    return;
                }
                // A failure keeps the previous days on screen and only hides the progress overlay.
                needToRefresh = true;
                progressBar.setVisibility(View.GONE);
            }
        });
        new Thread(postObject).start();
    }

    /**
     * onActivityResult runs before onResume, so only the chips are redrawn here and the refetch in
     * onResume uses the new selection.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the selection untouched.
        if (data == null) {
            return;
        }
        if (requestCode == SELECT_USERS) {
            // Replaces the whole selection; if the extra is missing the list becomes null and
            // setUserList shows the "select user" frame.
            selectedUserList = (ArrayList<ClsCompanyUser>) data.getSerializableExtra("selectedUsers");
            setUserList();
        }
    }

    /**
     * Opens one date picker for the given field, seeded from that field's date, and refetches
     * after a date is picked.
     */
    public void datePickerDialog(final TextView view) {
        // A picker that is already showing is not replaced.
        if (dpd != null && dpd.isShowing()) {
            return;
        }
        final Calendar calendar = Calendar.getInstance();
        // The picker starts from today when the field text contains "datum" in any case; otherwise
        // it starts from the parsed field text.
        if (!view.getText().toString().toLowerCase().contains("datum")) {
            calendar.setTimeInMillis(Utility.getTimeOfDate(view.getText().toString()));
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        dpd = new DatePickerDialog(getActivity(), R.style.ThemeDialogCustom,
                (datePicker, year1, monthOfYear, dayOfMonth) -> {
                    StringBuilder date = new StringBuilder();
                    // Calendar months start at 0, hence the +1; for example month index 2, day 5
                    // of year Y gives "Y-3-5" before Utility.getDateYYYYMMDD reformats it.
                    date.append(year1).append("-").append((monthOfYear + 1)).append("-")
                            .append(dayOfMonth);
                    view.setText(Utility.getDateYYYYMMDD(date.toString()));
                    // The alert fires when start is after stop.
                    long startDateInMills = Utility
                            .getTimeOfDate(txtStartDate.getText().toString());
                    long stopDateInMills = Utility
                            .getTimeOfDate(txtStopDate.getText().toString());
                    // Refetches at once with both fields, before the start/stop check below.
                    getDays(txtStartDate.getText().toString(), txtStopDate.getText().toString());
                    // Hides the week menu because the range is now a custom one; the arrows show
                    // it again.
                    linMenu.setVisibility(View.INVISIBLE);
                    if (startDateInMills > stopDateInMills) {
                        Utility.openAlertDialog(getActivity(), getString(R.string.msg_from_to_date_validation));
                    }

                }, year, month, day);

        // The negative button only closes the dialog.
        dpd.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.label_cancel_small),
                (dialogInterface, i) -> {
                });
        // These limits keep the range at least one day long: the start is at most a day before the
        // stop, and the stop at least a day after the start.
        if (view.getId() == txtStartDate.getId()) {
            dpd.getDatePicker().setMaxDate(Utility.getTimeOfDate(txtStopDate.getText().toString())
                    - DateUtils.DAY_IN_MILLIS);
        } else {
            dpd.getDatePicker()
                    .setMinDate(Utility.getTimeOfDate(txtStartDate.getText().toString()) + DateUtils.DAY_IN_MILLIS);
        }
        // DatePickerDialog is itself the click listener, so its positive button reports the chosen
        // date to the callback above.
        dpd.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.label_ok_small), dpd);
        dpd.show();
    }

    /**
     * Order matters: names and hour totals are written onto the days first, because grouping
     * copies both into each user's header.
     */
    private void setAdapter() {
        setUserNameInList();
        calculateHoursByUser();
        boolean isChecked = switchNotAttestedTimeReort.isChecked();
        prepareListByUser(isChecked);
        // Always builds a new adapter over the same grouped list, unlike the switch path, which
        // reuses the adapter.
        attestTimeAdapter = new AttestTimeAdapter(getContext(), modifiedDayArrayList, (model) -> updateReportParams(model));
        rvAttestTime.setAdapter(attestTimeAdapter);
        rvAttestTime.setNestedScrollingEnabled(false);
    }

    /**
     * Sends one edited report row to the server; the adapter calls this for an edit.
     */
    private void updateReportParams(AttestTimeReportModel model) {
        // Without a connection an alert is shown and nothing is sent.
        if (!Utility.isInternetConnectionAvailable(getActivity())) {
            Utility.openAlertDialog(getActivity(), R.string.msg_internet_connection_not_available);
            return;
        }
        final ClsEditTimeReportForAttest clsEditTimeReport = new ClsEditTimeReportForAttest();
        // The report id is sent as a long, so it must be a numeric string.
        clsEditTimeReport.setId(Long.parseLong(model.getId()));
        clsEditTimeReport.setUserId(model.getUserId());
        clsEditTimeReport.setProjectId(model.getProjectId());
        clsEditTimeReport.setDoneWork(model.getWorkPerformed());
        clsEditTimeReport.setHours(model.getH());
        clsEditTimeReport.setHoursToInvoice(model.getHi());
        clsEditTimeReport.setMile(model.getM());
        clsEditTimeReport.setMileToInvoice(model.getMi());
        clsEditTimeReport.setExtra(model.getExtra());
        clsEditTimeReport.setStartDate(model.getStartTime());
        clsEditTimeReport.setEndDate(model.getStopTime());
        clsEditTimeReport.setSubsistenceHalfDay(model.getSubsistenceHalfDay());
        clsEditTimeReport.setSubsistenceDay(model.getSubsistenceDay());
        clsEditTimeReport.setSubsistenceNight(model.getSubsistenceNight());
        clsEditTimeReport.setTodoId(model.getTodoId());
        progressBar.setVisibility(View.VISIBLE);
        PostObject postObject = new PostObject(getActivity(), clsEditTimeReport, null);
        // Type 11 marks this upload as an edit, as opposed to 12 for attesting and 26 for fetching
        // days.
        postObject.setType(11);
        postObject.setOnObjectUpload(new OnObjectUpload() {
            @Override
            public void onUploadSuccess(final View v, final Object object, final Object output, final int type) {
                if (isOnDestroy) {
                    return;
                }
                if (output == null) {
                    return;
                }

                if (output instanceof ClsPostObjectResponse) {
                    Toast.makeText(getActivity(), ((ClsPostObjectResponse) output).getMsg(), Toast.LENGTH_LONG).show();
                }
                progressBar.setVisibility(View.GONE);
                // Assumes the object handed back is the ClsEditTimeReportForAttest that was sent;
                // it is used to find the user whose total must change.
                updateViewsAfterEditHHIMMI((ClsEditTimeReportForAttest) object);
            }

            @Override
            public void onUploadFail(final View v, final Object object, final int type) {
                if (isOnDestroy) {
                    return;
                }
                if (type == 2) {
                    Utility.toast(getActivity(), getString(R.string.msg_unable_to_upload) + " "
                            + Utility.getMessageTitle(object, 0) + " "
                            + getString(R.string.msg_for_this_moment));
                }
                if (type == 3) {
                    Utility.openAlertDialog(getActivity(), (String) object);
                }
                progressBar.setVisibility(View.GONE);
            }
        });
        new Thread(postObject).start();
    }

    /**
     * Recomputes the header total of each group whose user id equals the edited report's user,
     * from that group's rows, and refreshes the adapter; nothing is fetched.
     */
    private void updateViewsAfterEditHHIMMI(ClsEditTimeReportForAttest obj) {
        if (obj != null) {
            for (int i = 0; i < modifiedDayArrayList.size(); i++) {
                AttestTimeModel mainmodel = modifiedDayArrayList.get(i);
                if (mainmodel.getUserId().equals(obj.getUserId())) {
                    ArrayList<AttestTimeReportModel> innerModel = modifiedDayArrayList.get(i).getAttestTimeReports();
                    // For row hours "2.5", "3" and "" the total is 5.5, stored as the string
                    // "5.5".
                    double total = 0.0;
                    if (innerModel != null) {
                        for (int j = 0; j < innerModel.size(); j++) {
                            // A row left empty, or refused by the server, counts as 0.
                            try {
                                total = total + Double.parseDouble(innerModel.get(j).getH());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    modifiedDayArrayList.get(i).setTotal(String.valueOf(total));
                }
            }
            if (attestTimeAdapter != null) {
                attestTimeAdapter.setAttestTimeModelArrayList(modifiedDayArrayList);
            }
        }
    }

    /**
     * Puts display names on days by matching each day's user id against the company user edges,
     * ignoring case. Before the edges arrive the days keep no name.
     */
    private void setUserNameInList() {
        if (userList == null) {
            return;
        }
        for (int i = 0; i < dayArrayList.size(); i++) {
            for (int j = 0; j < userList.size(); j++) {
                if (dayArrayList.get(i).getUserId().equalsIgnoreCase((userList.get(j).node().id()))) {
                    String userName = Utility.getUserNameFromEdge(userList.get(j));
                    dayArrayList.get(i).setUserName(userName);
                }
            }
        }
    }

    /**
     * Gives every day the sum of hours over all days of the same user, ignoring case; for a user
     * with days of "2" and "3.5" hours both days get 5.5.
     */
    private void calculateHoursByUser() {
        double totalHours;
        for (int i = 0; i < dayArrayList.size(); i++) {
            Day day = dayArrayList.get(i);
            totalHours = 0;
            for (int j = 0; j < dayArrayList.size(); j++) {
                if (day.getUserId().equalsIgnoreCase(dayArrayList.get(j).getUserId())) {
                    totalHours = totalHours + Double.parseDouble(dayArrayList.get(j).getHours());
                }
            }
            day.setTotalHours(totalHours);
        }
    }

    /**
     * Regroups the flat days by user in the order each user first appears; for days A1, B1, A2 the
     * result is A holding A1 and A2, then B holding B1. The matching here uses case-sensitive
     * equals.
     */
    private void prepareListByUser(boolean isChecked) {
        if (modifiedDayArrayList != null) {
            modifiedDayArrayList.clear();
        }
        if (modifiedDayArrayList == null) {
            modifiedDayArrayList = new ArrayList<>();
        }
        // Each pass either appends to the matching group or adds a new one;
        // addDataIntoModifiedList decides whether the day becomes a report row.
        for (int i = 0; i < dayArrayList.size(); i++) {
            boolean isExisting = false;
            int existingIndex = 0;
            if (modifiedDayArrayList.size() != 0) {
                for (int j = 0; j < modifiedDayArrayList.size(); j++) {
                    if (dayArrayList.get(i).getUserId().equals(modifiedDayArrayList.get(j).getUserId())) {
                        isExisting = true;
                        existingIndex = j;
                        break;
                    }
                }
                if (isExisting) {
                    addDataIntoModifiedList(i, existingIndex, true, isChecked);
                } else {
                    addDataIntoModifiedList(i, -1, false, isChecked);
                }
            } else {
                addDataIntoModifiedList(i, -1, false, isChecked);
            }
        }
        // Order matters: group flags must exist before the filter reads them, and they must
        // reflect only the rows kept under the current switch state.
        handleUserLevelAttested();
        updateOriginalDayList();
        handleShowOnlyNotAttestedFilter(isChecked);
    }

    /**
     * Writes each row's attested flag back to the day with the same id as "1" or "0", so a
     * notarized value of "2" on a day becomes "1".
     */
    private void updateOriginalDayList() {
        for (int i = 0; i < modifiedDayArrayList.size(); i++) {
            ArrayList<AttestTimeReportModel> innerModel = modifiedDayArrayList.get(i).getAttestTimeReports();
            if (innerModel != null) {
                for (int j = 0; j < innerModel.size(); j++) {
                    AttestTimeReportModel attestTimeReportModel = innerModel.get(j);
                    for (int k = 0; k < dayArrayList.size(); k++) {
                        Day day = dayArrayList.get(k);
                        if (attestTimeReportModel.getId().equals(day.getId())) {
                            day.setNotarized(attestTimeReportModel.isAttested() ? "1" : "0");
                        }
                    }
                }
            }
        }
    }

    /**
     * With the switch on, only groups that are not attested remain; off, every group stays. The
     * field keeps the same list object, since it is cleared and refilled.
     */
    private void handleShowOnlyNotAttestedFilter(boolean isChecked) {
        ArrayList<AttestTimeModel> tempList = new ArrayList<>();
        for (int i = 0; i < modifiedDayArrayList.size(); i++) {
            AttestTimeModel model = modifiedDayArrayList.get(i);
            if (isChecked) {
                if (!modifiedDayArrayList.get(i).isAttested()) {
                    tempList.add(model);
                }
            } else {
                tempList.add(model);
            }
        }
        // Refilling in place keeps the list that the adapter received.
        modifiedDayArrayList.clear();
        modifiedDayArrayList.addAll(tempList);
    }

    /**
     * A group is attested only when every row in it is attested.
     */
    private void handleUserLevelAttested() {
        for (int i = 0; i < modifiedDayArrayList.size(); i++) {
            AttestTimeModel model = modifiedDayArrayList.get(i);
            ArrayList<AttestTimeReportModel> innerModel = model.getAttestTimeReports();
            // A group with no row list counts as attested; with the switch on this is the case for
            // a user whose days are all notarized, so the filter drops that user.
            boolean attested = true;
            if (innerModel != null) {
                for (int j = 0; j < innerModel.size(); j++) {
                    if (!innerModel.get(j).isAttested()) {
                        attested = false;
                        break;
                    }
                }
            }
            model.setAttested(attested);
        }
    }

    /**
     * i indexes dayArrayList and existingIndex indexes modifiedDayArrayList, which is -1 when
     * isExisting is false.
     */
    private void addDataIntoModifiedList(int i, int existingIndex, boolean isExisting, boolean isChecked) {
        Day day = dayArrayList.get(i);
        AttestTimeModel model;
        // An existing group keeps the header taken from that user's first day; later days only add
        // rows.
        if (isExisting) {
            model = modifiedDayArrayList.get(existingIndex);
        } else {
            model = new AttestTimeModel();
            model.setUserId(day.getUserId());
            model.setFullName(day.getUserName());
            model.setTotal(String.valueOf(day.getTotalHours()));
            // Any notarized value above 0 counts as attested; the value must be an integer string.
            model.setAttested(Integer.parseInt(day.getNotarized()) > 0);
            NotarizedUser notarizedUser = day.getNotarizedUser();
            if (notarizedUser != null) {
                // The attester is shown as initials: a first name starting with A and a last name
                // starting with B give "AB".
                model.setAttester(notarizedUser.getFirstName().substring(0, 1) + notarizedUser.getLastName().substring(0, 1));
            } else {
                model.setAttester("");
            }
            model.setMarked(false);
            model.setExpanded(false);
        }
        // With the switch on, notarized days get no row but still create or keep their group.
        if (isChecked) {
            if (Integer.parseInt(day.getNotarized()) <= 0) {
                prepareTimeReportForUser(existingIndex, isExisting, day, model);
            }
        } else {
            prepareTimeReportForUser(existingIndex, isExisting, day, model);
        }
        // For an existing group this writes the same object back to its slot.
        if (isExisting) {
            modifiedDayArrayList.set(existingIndex, model);
        } else {
            modifiedDayArrayList.add(model);
        }
    }

    /**
     * Appends one row built from the day to the group's list, creating the list when the group has
     * none yet.
     */
    private void prepareTimeReportForUser(int existingIndex, boolean isExisting, Day day, AttestTimeModel model) {
        ArrayList<AttestTimeReportModel> innerModelList;
        if (isExisting) {
            innerModelList = modifiedDayArrayList.get(existingIndex).getAttestTimeReports();
            if (innerModelList == null) {
                innerModelList = new ArrayList<>();
            }
        } else {
            innerModelList = new ArrayList<>();
        }
        AttestTimeReportModel attestTimeReportModel = new AttestTimeReportModel();
        attestTimeReportModel.setId(day.getId());
        attestTimeReportModel.setUserId(day.getUserId());
        attestTimeReportModel.setExtra(day.getExtra());
        attestTimeReportModel.setStartTime(day.getStartTime());
        attestTimeReportModel.setStopTime(day.getStopTime());
        attestTimeReportModel.setSubsistenceDay(day.getSubsistenceDay());
        attestTimeReportModel.setSubsistenceHalfDay(day.getSubsistenceHalfDay());
        attestTimeReportModel.setSubsistenceNight(day.getSubsistenceNight());
        attestTimeReportModel.setTodoId("");
        attestTimeReportModel.setDate(day.getCreated());
        attestTimeReportModel.setProjectId(day.getProject().getId());
        // Shown as the project's true id and mark joined by a comma and a space, for example "P12,
        // Hall".
        attestTimeReportModel.setProjectFullName(day.getProject().getTrueId() + ", " + day.getProject().getMark());
        attestTimeReportModel.setAttested(Integer.parseInt(day.getNotarized()) > 0);
        NotarizedUser notarizedUser = day.getNotarizedUser();
        if (notarizedUser != null) {
            attestTimeReportModel.setAttester(notarizedUser.getFirstName().substring(0, 1) + notarizedUser.getLastName().substring(0, 1));
        } else {
            attestTimeReportModel.setAttester("");
        }
        attestTimeReportModel.setH(day.getHours());
        attestTimeReportModel.setHi(day.getHoursToInvoice());
        attestTimeReportModel.setM(day.getMile());
        attestTimeReportModel.setMi(day.getMileToInvoice());
        attestTimeReportModel.setWorkPerformed(day.getDoneWork());
        attestTimeReportModel.setMarked(false);
        attestTimeReportModel.setExpanded(false);
        innerModelList.add(attestTimeReportModel);
        model.setAttestTimeReports(innerModelList);
    }

    /**
     * getSelectedUserIdsInJson: get selected user ids in json array string
     */
    private String getSelectedUserIdsInJson() {
        // For ids "4" and "7" Gson writes ["4","7"]; an empty selection gives [].
        ArrayList<String> idList = new ArrayList<>();
        if (selectedUserList != null && selectedUserList.size() > 0) {
            for (int i = 0; i < selectedUserList.size(); i++) {
                idList.add(selectedUserList.get(i).getId());
            }
        }
        return new Gson().toJson(idList);
    }

    /**
     * Only sets the flag; uploads already running keep going, and their callbacks return early.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isOnDestroy = true;
    }
}
