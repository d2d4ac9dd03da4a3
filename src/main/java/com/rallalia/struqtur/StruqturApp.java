/*
 * Application subclass that, on creation, stores itself in a static field and builds the shared
 * PreferenceData from itself; screen views are only written to the log.
 */
package com.rallalia.struqtur;

import android.app.Application;
import android.content.Context;

import com.rallalia.struqtur.utility.PreferenceData;
import com.rallalia.struqtur.utility.Utility;

/**
 * The application object: holds the preference store and logs screen views.
 */
public class StruqturApp extends Application {
    public static PreferenceData preferenceData;
    private static StruqturApp instance;

    public static StruqturApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics stay null until this runs, so getInstance and preferenceData are only
        // usable after the application has been created.
        instance = this;
        preferenceData = new PreferenceData(this);
    }

    public void trackScreenView(Context context, String screenName) {
        Utility.log("Screen: " + screenName);
    }
}
