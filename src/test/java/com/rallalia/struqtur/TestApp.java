package com.rallalia.struqtur;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import com.rallalia.struqtur.server.StandInServer;
import com.rallalia.struqtur.ui.activity.ProjectListActivity;
import com.rallalia.struqtur.ui.activity.TabActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the stand-in server and the app the way a user does, and waits for what the network
 * brings.
 */
public final class TestApp {
    /**
     * The stand-in on the port of the app's server setting, with fresh seed data.
     */
    public static StandInServer startServer() throws IOException {
        return StandInServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    /**
     * Runs each test against a fresh stand-in.
     */
    public static class Server extends ExternalResource {
        public StandInServer server;

        @Override
        protected void before() throws IOException {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /**
     * The launcher activity, once its settings came and its tabs are shown.
     */
    public static TabActivity startApp() {
        enableClicks();
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitUntil(() -> activity.getTabPagerAdapter() != null);
        return activity;
    }

    /**
     * The page of the started app's tab, once it is created and shown.
     */
    public static Fragment tab(TabActivity activity, String name) {
        waitUntil(() -> activity.getTabPagerAdapter().getFragment(name) != null && activity.getTabPagerAdapter().getFragment(name).getView() != null);
        return activity.getTabPagerAdapter().getFragment(name);
    }

    /**
     * Picks the project at the position from the project list the page opened.
     */
    public static void pickProject(TabActivity activity, int position) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ProjectListActivity projects = Robolectric.buildActivity(ProjectListActivity.class, request).setup().get();
        ListView list = projects.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter() != null);
        list.performItemClick(null, position, position);
        shadowOf(activity).receiveResult(request, shadowOf(projects).getResultCode(), shadowOf(projects).getResultIntent());
    }

    /**
     * ButterKnife's click debounce is static and is re-enabled by a post to the main looper, which
     * a previous test may have left unrun.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper, and its clock, until the condition holds, as the network answers on
     * other threads.
     */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The message of the alert dialog shown last, once there is one that is no progress dialog.
     */
    public static String alertMessage() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * The texts of the shown text views under the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
