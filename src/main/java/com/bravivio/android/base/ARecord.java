package com.bravivio.android.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravivio.android.base.utils.ExitApplication;

/**
 * A named, persistent key-value record over SharedPreferences. It may be created before any
 * Context exists; the preferences are opened on first use.
 */
public class ARecord {
    private final String name;
    private SharedPreferences sp;

    private ARecord(String name) {
        this.name = name;
    }

    public static ARecord get(String name) {
        return new ARecord(name);
    }

    private SharedPreferences sp() {
        if (sp == null) {
            sp = ExitApplication.getApp().getSharedPreferences("ARecord_" + name, Context.MODE_PRIVATE);
        }
        return sp;
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void setAttr(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
