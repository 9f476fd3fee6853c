package com.lorlevia.wesee.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file (login token, account uuid and name).
 */
public class SharePreManger {

    private static SharePreManger instance;

    private final Context appContext;
    private final SharedPreferences preferences;

    private SharePreManger(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences("wesee", Context.MODE_PRIVATE);
    }

    public static synchronized SharePreManger getInstants(Context context) {
        // One per application (a test host starts a new one per test), held by the application
        // context so that no activity is kept alive.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new SharePreManger(appContext);
        }
        return instance;
    }

    /**
     * "" for a missing key: callers call equals on the result and send it as a header value.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
