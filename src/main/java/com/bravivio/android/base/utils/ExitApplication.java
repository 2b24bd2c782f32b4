package com.bravivio.android.base.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The open base activities, in creation order. exitApp finishes them all and keeps the process. */
public class ExitApplication {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static Context app;

    public static void add(Activity activity) {
        ACTIVITIES.add(activity);
        app = activity.getApplicationContext();
    }

    public static void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** The newest open activity that is not finishing, or null. */
    public static Activity top() {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
            if (!ACTIVITIES.get(i).isFinishing()) {
                return ACTIVITIES.get(i);
            }
        }
        return null;
    }

    /** The application Context, also before any base activity was created. */
    public static Context getApp() {
        if (app == null) {
            try {
                app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no application context", e);
            }
        }
        return app;
    }

    public static void exitApp() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
        ACTIVITIES.clear();
    }
}
