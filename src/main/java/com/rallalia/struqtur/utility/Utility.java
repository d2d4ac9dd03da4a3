/*
 * A single progress dialog is kept in a static field, so showProgress and cancelProgress pair up
 * across screens. The start-up settings are stored as JSON through StruqturApp.preferenceData,
 * which must already exist when those helpers run. Week arithmetic goes through getMonday, which
 * anchors each year on 1 June before setting the week. Each date helper builds its own
 * SimpleDateFormat and parses in the device's time zone.
 */
package com.rallalia.struqtur.utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.rallalia.struqtur.R;
import com.rallalia.struqtur.StruqturApp;
import com.rallalia.struqtur.modelclass.initapp.ClsInitApp;
import com.rallalia.struqtur.modelclass.timereport.attesttime.ClsEditTimeReportForAttest;
import com.rallalia.struqtur.modelclass.timereport.attesttime.NotarizeDays;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;

import org.joda.time.LocalDate;

import src.CompanyUsersQuery;

/**
 * Static helpers shared by the screens: messages, settings, dates and numbers. Dates are
 * yyyy-MM-dd and weeks are ISO weeks.
 */
public class Utility {
    private static final String PROJECT_SETTING = "project_setting";
    /**
     * Only the latest dialog is tracked; showProgress cancels any earlier one first, so no dialog
     * is left on screen out of reach.
     */
    private static ProgressDialog progressDialog;

    public static void log(String message) {
        Log.d("Struqtur", message);
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void toast(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void openAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(R.string.label_ok_small, (dialogInterface, i) -> dialogInterface.dismiss())
                .create().show();
    }

    public static void openAlertDialog(Context context, int message) {
        openAlertDialog(context, context.getString(message));
    }

    public static void showProgress(String message, Context context) {
        cancelProgress();
        progressDialog = ProgressDialog.show(context, null, message);
    }

    public static void cancelProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showProgress starts from
        // nothing.
        progressDialog = null;
    }

    /**
     * The settings stored at start, or null before they came.
     */
    public static ClsInitApp getProjectSettingObject() {
        String json = StruqturApp.preferenceData.getStringValue(PROJECT_SETTING);
        // Each call parses the JSON anew, so callers get their own object, and changes to it are
        // not stored until setProjectSettingObject is called.
        return json == null ? null : new Gson().fromJson(json, ClsInitApp.class);
    }

    public static void setProjectSettingObject(ClsInitApp clsInitApp) {
        StruqturApp.preferenceData.setStringValue(PROJECT_SETTING, new Gson().toJson(clsInitApp));
    }

    public static String getApiKey() {
        return StruqturApp.getInstance().getString(R.string.api_key);
    }

    /**
     * Whitespace counts as empty: "  " gives false, as does null.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static boolean checkNullValue(Object value) {
        // Goes by toString, so an object whose text is blank, such as an empty StringBuilder,
        // counts as missing.
        return value != null && isNotEmpty(value.toString());
    }

    public static int getColor(Context context, int color) {
        return ContextCompat.getColor(context, color);
    }

    public static void giveTintEffect(ImageView imageView, int color) {
        imageView.setColorFilter(color);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isInternetConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no network at all; a network that exists but
        // is not connected also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Names the request that could not be sent, in the word form given by index.
     */
    public static String getMessageTitle(Object object, int index) {
        Context context = StruqturApp.getInstance();
        if (object instanceof NotarizeDays) {
            // index picks the word form from the string array; an index past the array's end
            // throws ArrayIndexOutOfBoundsException.
            return context.getResources().getStringArray(R.array.title_notarize_days)[index];
        }
        if (object instanceof ClsEditTimeReportForAttest) {
            return context.getResources().getStringArray(R.array.title_time_report)[index];
        }
        // Any other request type gets an empty title.
        return "";
    }

    public static String getUserNameFromEdge(CompanyUsersQuery.Edge edge) {
        // A null first or last name shows as the text "null".
        return edge.node().firstName() + " " + edge.node().lastName();
    }

    public static String commaSeparatedStringFromCollection(Collection<String> values) {
        // An empty collection gives an empty string; a single value comes back with no comma.
        return String.join(", ", values);
    }

    public static String roundValueToTwoDecimalPlace(double value) {
        // Locale.US keeps a decimal point whatever the device language: 3.14159 gives "3.14".
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * {week, year, month} of today; the year is the ISO week's year.
     */
    public static int[] getCurrentWeekMonthAndYearNo() {
        LocalDate today = new LocalDate();
        // Uses the week-year, not the calendar year, so in the first days of January this can give
        // week 52 or 53 of the previous year together with month 1.
        return new int[]{today.getWeekOfWeekyear(), today.getWeekyear(), today.getMonthOfYear()};
    }

    /**
     * Number of ISO weeks in the year: 28 December always lies in the last one.
     */
    public static int getNoOfWeekDateTime(int year) {
        return new LocalDate(year, 12, 28).getWeekOfWeekyear();
    }

    /**
     * {week, year} of the week increaseBy weeks from the given one. A week past the year's last
     * one, kept when the year changed, counts on into the next year.
     */
    public static int[] getWeekAndYear(int week, int year, int increaseBy) throws ParseException {
        // Only week 1 is set here and everything else is added as weeks, so a week number past the
        // year's count does not throw, unlike getWeekStartEndDay. In a 52-week year, week 52 plus
        // 1 gives week 1 of the next year, and a negative increaseBy steps back across years the
        // same way.
        LocalDate monday = getMonday(1, year).plusWeeks(week - 1 + increaseBy);
        return new int[]{monday.getWeekOfWeekyear(), monday.getWeekyear()};
    }

    /**
     * {Monday, Sunday} of the ISO week as yyyy-MM-dd. A week the year lacks throws
     * IllegalFieldValueException.
     */
    public static String[] getWeekStartEndDay(int week, int year) {
        LocalDate monday = getMonday(week, year);
        return new String[]{monday.toString(), monday.plusDays(6).toString()};
    }

    private static LocalDate getMonday(int week, int year) {
        // 1 June always lies in the ISO week-year of the same number, so setting the week keeps
        // the year. An anchor in early January or late December could shift the result by a year.
        return new LocalDate(year, 6, 1).withWeekOfWeekyear(week).withDayOfWeek(1);
    }

    /**
     * Month 1..12 of a yyyy-MM-dd date.
     */
    public static int getMonth(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        // Calendar.MONTH counts from 0, hence the +1: a date in March gives 3. Text that is no
        // date throws ParseException.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Milliseconds of a yyyy-MM-dd date at local midnight, or 0 when it is no date.
     */
    public static long getTimeOfDate(String date) {
        try {
            // The result depends on the device's time zone. SimpleDateFormat parses leniently by
            // default, so a month 13 rolls over into January of the next year instead of failing.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "2026-3-5" gives "2026-03-05"; text that is no date comes back as it is.
     */
    public static String getDateYYYYMMDD(String date) {
        try {
            // The loose y-M-d pattern also accepts text that is already padded; the yyyy-MM-dd
            // pattern then writes month and day with two digits.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("y-M-d", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A yyyy-MM-dd date with its weekday first, e.g. "tors 2026-12-17".
     */
    public static String getDateEYYYYMMDD(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // The Swedish locale gives Swedish short weekday names whatever the device language,
            // while the input is read with Locale.US.
            return new SimpleDateFormat("EEE yyyy-MM-dd", new Locale("sv")).format(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static int getTabBarHeight(Context context) {
        // Converts 48 dp to pixels: on a screen of density 2.0 this is 96, with any fraction cut
        // off by the int cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
    }

    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        // Returns 0 when the theme defines no actionBarSize.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * Shows the image once per key, at yOffset from the top; a tap closes it.
     */
    public static void showWalkThrough(Context context, String key, int drawable, DialogInterface.OnDismissListener onDismissListener, int yOffset) {
        if (StruqturApp.preferenceData.getBooleanValueFromKey(key)) {
            return;
        }
        // The key is marked as shown before the dialog opens, so the walkthrough is not offered
        // again even if this dialog is closed without a tap.
        StruqturApp.preferenceData.setBooleanValue(key, true);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawable);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        dialog.setOnDismissListener(onDismissListener);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // With gravity TOP, y is an offset in pixels from the top edge of the screen.
        params.gravity = Gravity.TOP;
        params.y = yOffset;
        dialog.show();
    }
}
