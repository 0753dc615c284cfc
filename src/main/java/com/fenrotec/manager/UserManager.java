package com.fenrotec.manager;

import android.app.Activity;

/** The saved login lives in the SharedPreferences file PREFS_NAME. */
public final class UserManager {
    public static final String PREFS_NAME = "qg_user";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void logout(Activity activity) {
        // Clears every key in the file, not only the token; apply saves in the background, but
        // reads see the change at once.
        activity.getSharedPreferences(PREFS_NAME, 0).edit().clear().apply();
    }
}
