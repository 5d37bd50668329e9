/*
 * Shows the general settings screen from an XML preference resource. It hides the About row unless
 * the arguments ask for it. When the debug checkbox changes, the root Logback logger switches at
 * once between DEBUG and INFO, and the new value is saved.
 */
package com.galsario.xdisplay.preference;

import keep.annotation.Keep;

import android.app.ActionBar;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;

import com.galsario.xdisplay.wired.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Keep
public class FragmentGeneral extends PreferenceFragment {
    public static final String ARG_SHOW_ABOUT = "argument_show_about";

    private static final String PREF_ABOUT = "preference_about";

    private final Logger logger = LoggerFactory.getLogger("ST-XDisplay");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.trace("");
        addPreferencesFromResource(R.xml.preference_settings);
        // The About row is kept only when the arguments explicitly set the flag;
        // PreferenceViewActivity sets it on screens other than 10-inch.
        if (getArguments() == null || !getArguments().getBoolean(ARG_SHOW_ABOUT, false)) {
            getPreferenceScreen().removePreference(getPreferenceScreen().findPreference(PREF_ABOUT));
        }

        // The checkbox is found by the same key AppPreferences uses, and the cast fails if the XML
        // declares that key with a different preference type.
        CheckBoxPreference enableDebug = (CheckBoxPreference) getPreferenceScreen().findPreference(AppPreferences.enableDebug);
        enableDebug.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                logger.trace(AppPreferences.enableDebug + " newValue:" + newValue);
                Boolean enable = (Boolean) newValue;
                // The cast requires Logback to be the SLF4J backend; the level change lasts only
                // for this process.
                LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
                ch.qos.logback.classic.Logger rootLogger = loggerContext.getLogger("ROOT");
                rootLogger.setLevel(enable ? Level.DEBUG : Level.INFO);
                // Returning true lets the preference framework store the new checkbox value.
                return true;
            }
        });

        ActionBar bar = getActivity().getActionBar();
        if (bar != null) {
            bar.setTitle(R.string.settings_header_preferences);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.trace("");
    }
}
