/*
 * Reads and writes the app's default SharedPreferences through one shared instance, under keys
 * built as scope + "_" + key. checkPreferences loads the preferences lazily on the first read or
 * write, with WDApp.getInstance() as the context. The App variants fix the scope to "wum_wifi", so
 * putAppInt("x", 1) stores the key "wum_wifi_x".
 */
package com.torrilix.whousewifi.detector;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torrilix.whousewifi.WDApp;

public class PrefsHelper {

    /**
     * Null until the first checkPreferences call, which every read and write reaches before use.
     */
    private SharedPreferences prefs;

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
        return getScopedInt("wum_wifi", key, defVal);
    }

    public int getScopedInt(String scope, String key, int defVal) {
        checkPreferences();
        // Getters don't check for null, and a null scope is concatenated as the text "null".
        return this.prefs.getInt(scope + "_" + key, defVal);
    }

    public String getScopedString(String scope, String key, String defVal) {
        checkPreferences();
        return this.prefs.getString(scope + "_" + key, defVal);
    }

    public void putScopedBoolean(String scope, String key, boolean value) {
        putScopedBooleanCommit(scope, key, value, false);
    }

    public void putScopedBooleanCommit(String scope, String key, boolean value, boolean isCommit) {
        checkPreferences();
        // A null scope or key makes the write do nothing, without any error.
        if (!(scope == null || key == null)) {
            // commit writes synchronously and its boolean result is ignored, while apply queues
            // the write in the background.
            if (isCommit) {
                this.prefs.edit().putBoolean(scope + "_" + key, value).commit();
            } else {
                this.prefs.edit().putBoolean(scope + "_" + key, value).apply();
            }
        }
    }

    public void putAppBoolean(String key, boolean value) {
        putScopedBoolean("wum_wifi", key, value);
    }

    public void putAppInt(String key, int value) {
        checkPreferences();
        putScopedInt("wum_wifi", key, value);
    }

    public void putScopedInt(String scope, String key, int value) {
        checkPreferences();
        putScopedIntCommit(scope, key, value, false);
    }

    public void putScopedIntCommit(String scope, String key, int value, boolean isCommit) {
        if (!(scope == null || key == null)) {
            checkPreferences();
            if (isCommit) {
                this.prefs.edit().putInt(scope + "_" + key, value).commit();
            } else {
                this.prefs.edit().putInt(scope + "_" + key, value).apply();
            }
        }
    }

    public void putScopedString(String scope, String key, String value) {
        checkPreferences();
        putScopedStringCommit(scope, key, value, false);
    }

    public void putScopedStringCommit(String scope, String key, String value, boolean isCommit) {
        if (!(scope == null || key == null)) {
            checkPreferences();
            if (isCommit) {
                this.prefs.edit().putString(scope + "_" + key, value).commit();
            } else {
                this.prefs.edit().putString(scope + "_" + key, value).apply();
            }
        }
    }

    private PrefsHelper() {
    }

    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used, on the first getInstance call, and JVM class
         * initialization makes this happen only once.
         */
        private static PrefsHelper instance = new PrefsHelper();
    }
}
