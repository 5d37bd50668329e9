/*
 * Stores and reads the app's settings in the default shared preferences for the given context.
 * Each getter supplies its own default when a key was never written. The public key names are
 * shared with the settings screens: FragmentGeneral finds its debug checkbox by enableDebug, so a
 * value the screen saves is the one isDebugEnabled reads. The counters are updated by reading the
 * current value and writing back one more.
 */
package com.galsario.xdisplay.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.galsario.xdisplay.device.DeviceInfo;

public class AppPreferences {
    /**
     * Public keys double as preference keys in the settings screens, so renaming one orphans any
     * value already stored under the old name.
     */
    public static final String deviceName = "KEY_DEVICE_NAME";
    public static final String tracking = "KEY_TRACKING";
    public static final String runInBackground = "KEY_RUN_BACKGROUND";
    public static final String disableScreenDim = "KEY_DISABLE_SCREEN_DIM";
    public static final String enableDebug = "KEY_ENABLE_DEBUG";
    public static final String compatibleMode = "KEY_COMPATIBLE_MODE";

    private static final String isFirstRun = "KEY_IS_FIRST_RUN";
    private static final String sessionCount = "KEY_SESSION_COUNT";
    private static final String ratingEnable = "KEY_RATING_ENABLE";
    private static final String ratingLaterFactor = "KEY_RATING_LATER_FACTOR";

    private SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isFirstRun() {
        return preferences.getBoolean(isFirstRun, true);
    }

    public void setFirstRun(boolean run) {
        preferences.edit().putBoolean(isFirstRun, run).apply();
    }

    public boolean isScreenDimDisabled() {
        // Unlike most flags here, an unset value means the screen dim is disabled.
        return preferences.getBoolean(disableScreenDim, true);
    }

    public void setTracking(boolean tracking) {
        preferences.edit().putBoolean(AppPreferences.tracking, tracking).apply();
    }

    public boolean isTracking() {
        return preferences.getBoolean(AppPreferences.tracking, true);
    }

    public boolean isRunInBackground() {
        return preferences.getBoolean(AppPreferences.runInBackground, true);
    }

    public boolean isDebugEnabled() {
        return preferences.getBoolean(enableDebug, false);
    }

    public boolean isRatingEnabled() {
        return preferences.getBoolean(ratingEnable, true);
    }

    /**
     * Returns false without consulting storage, so the decoder's legacy-mode stats branches never
     * run.
     */
    public boolean isLegacyMode() {
        return false;
    }

    public boolean isCompatibleMode() {
        return preferences.getBoolean(compatibleMode, false);
    }

    public void setRatingEnabled(boolean enable) {
        preferences.edit().putBoolean(ratingEnable, enable).apply();
    }

    public int getRatingLaterFactor() {
        return preferences.getInt(ratingLaterFactor, 1);
    }

    public void incrementRatingLaterFactor() {
        // Starts from 1, so the first call stores 2.
        int factor = preferences.getInt(ratingLaterFactor, 1);
        preferences.edit().putInt(ratingLaterFactor, factor + 1).apply();
    }

    public int getSessionCount() {
        return preferences.getInt(sessionCount, 0);
    }

    public void incrementSessionCount() {
        // Starts from 0, so the first call stores 1.
        int count = preferences.getInt(sessionCount, 0);
        preferences.edit().putInt(sessionCount, count + 1).apply();
    }

    public void setDeviceName(String name) {
        // A null or empty name leaves the stored name unchanged, while a name of only spaces
        // passes this check and is stored as an empty string after trimming.
        if (!TextUtils.isEmpty(name)) {
            preferences.edit().putString(AppPreferences.deviceName, name.trim()).apply();
        }
    }

    public String getDeviceName() {
        // Until a name is set, the default is the serial label with every space removed, so "AB
        // 12" becomes "AB12".
        return preferences.getString(AppPreferences.deviceName, DeviceInfo.getDeviceSerialLabel().replace(" ", "")
                .trim());
    }
}
