package com.torrilix.whousewifi.detector;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torrilix.whousewifi.WDApp;

/**
 * Process-wide wrapper over the default SharedPreferences. Every key is stored as scope + "_" +
 * key, so scope "wum_wifi" and key "x" give "wum_wifi_x".
 */
public class PrefsHelper {

    private SharedPreferences prefs;

    /**
     * Loaded lazily on first use, from the application instance.
     */
    private void checkPreferences() {
        if (prefs == null) {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(WDApp.getInstance());
        }
    }

    public static PrefsHelper getInstance() {
        return InstanceHolder.instance;
    }

    public int getAppInt(String key, int defVal) {
        checkPreferences();
        // App-wide values share the "wum_wifi" scope.
        return getScopedInt("wum_wifi", key, defVal);
    }

    public int getScopedInt(String str, String key, int defVal) {
        checkPreferences();
        // A null scope or key is not rejected on reads. Java string concatenation turns it into
        // "null".
        return this.prefs.getInt(str + "_" + key, defVal);
    }

    public String getScopedString(String str, String key, String defVal) {
        checkPreferences();
        return this.prefs.getString(str + "_" + key, defVal);
    }

    public void putScopedBoolean(String str, String key, boolean b) {
        putScopedBooleanCommit(str, key, b, false);
    }

    /**
     * Writes with a null scope or key are dropped silently. commit writes synchronously and its
     * result is ignored, while apply writes in the background.
     */
    public void putScopedBooleanCommit(String str, String key, boolean b, boolean isCommit) {
        checkPreferences();
        if (!(str == null || key == null)) {
            if (isCommit) {
                this.prefs.edit().putBoolean(str + "_" + key, b).commit();
            } else {
                this.prefs.edit().putBoolean(str + "_" + key, b).apply();
            }
        }
    }

    public void putAppBoolean(String str, boolean b) {
        putScopedBoolean("wum_wifi", str, b);
    }

    public void putAppInt(String str, int i) {
        checkPreferences();
        putScopedInt("wum_wifi", str, i);
    }

    public void putScopedInt(String str, String key, int i) {
        checkPreferences();
        putScopedIntCommit(str, key, i, false);
    }

    public void putScopedIntCommit(String str, String key, int i, boolean isCommit) {
        if (!(str == null || key == null)) {
            checkPreferences();
            if (isCommit) {
                this.prefs.edit().putInt(str + "_" + key, i).commit();
            } else {
                this.prefs.edit().putInt(str + "_" + key, i).apply();
            }
        }
    }

    public void putScopedString(String str, String key, String value) {
        checkPreferences();
        putScopedStringCommit(str, key, value, false);
    }

    public void putScopedStringCommit(String str, String key, String value, boolean isCommit) {
        if (!(str == null || key == null)) {
            checkPreferences();
            if (isCommit) {
                this.prefs.edit().putString(str + "_" + key, value).commit();
            } else {
                this.prefs.edit().putString(str + "_" + key, value).apply();
            }
        }
    }

    private PrefsHelper() {
    }

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation creates the instance exactly once.
     */
    private static class InstanceHolder {
        private static PrefsHelper instance = new PrefsHelper();
    }
}
