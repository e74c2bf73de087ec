/*
 * Application subclass that stores itself in a static field when the process starts, then sets
 * OneSignal push logging and initializes OneSignal with this context and the app id.
 */
package com.almedex.eventpaypro;

import android.app.Application;
import android.content.Context;

import com.onesignal.OneSignal;

public class App extends Application {
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    private static App applicationInstance;
    private static String pushId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code that calls getInstance(), such as UserDefault reading its preferences,
        // works once onCreate has run; before that getInstance() returns null.
        applicationInstance = this;

// Verbose OneSignal logging, no visual alerts
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

// OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    public static App getInstance() {
        return applicationInstance;
    }
}
