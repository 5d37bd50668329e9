/*
 * Shows the About screen from an XML preference resource and fills in the version summary from the
 * installed package info. It wires the privacy row to open a web page, or removes that row when no
 * app can open the link. Fragment arguments decide whether the terms-of-use and acknowledgement
 * rows stay. Finally it titles the action bar.
 */
package com.galsario.xdisplay.preference;

import keep.annotation.Keep;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.galsario.xdisplay.wired.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Keep
public class FragmentAbout extends PreferenceFragment {
    /**
     * Each flag must be true for its row to remain, but both rows stay when the fragment has no
     * arguments at all.
     */
    public static final String ARG_SHOW_TERMS_OF_USE = "argument_show_terms_of_use";
    public static final String ARG_SHOW_ACKNOWLEDGEMENT = "argument_show_acknowledgement";

    private final Logger logger = LoggerFactory.getLogger("ST-XDisplay");

    private static final String PREF_VERSION = "preference_version";
    private static final String PREF_TERMS_OF_USE = "preference_terms_of_use";
    private static final String PREF_PRIVACY_POLICY = "preference_privacy_policy";
    private static final String PREF_ACKNOWLEDGEMENT = "preference_acknowledgement";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.trace("");
        addPreferencesFromResource(R.xml.preference_about);

        // One try block covers both the version lookup and the privacy setup, so a failure in the
        // version lookup also skips the privacy wiring, and that row stays without a click
        // listener.
        try {
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            // The format string receives versionName first and versionCode second.
            getPreferenceScreen()
                    .findPreference(PREF_VERSION)
                    .setSummary(String.format(getResources().getString(R.string.about_version_summary), info.versionName,
                            info.versionCode));
            final Preference privacy = getPreferenceScreen().findPreference(PREF_PRIVACY_POLICY);
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/privacy"));
            // Keeps the browser page out of the history stack, so leaving it does not return to
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // A null resolve result means no installed app can view the link, so the row is
            // removed rather than left to do nothing on a click.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                privacy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        logger.trace("");
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The click counts as handled even when the launch threw.
                        return true;
                    }
                });
            } else {
                logger.trace("Resolve activity failed, hide privacy");
                getPreferenceScreen().removePreference(privacy);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        final Bundle args = getArguments();
        // Without arguments, both rows stay visible.
        if (args != null) {
            if (!args.getBoolean(ARG_SHOW_TERMS_OF_USE, false)) {
                getPreferenceScreen().removePreference(getPreferenceScreen().findPreference(PREF_TERMS_OF_USE));
            }
            if (!args.getBoolean(ARG_SHOW_ACKNOWLEDGEMENT, false)) {
                getPreferenceScreen().removePreference(getPreferenceScreen().findPreference(PREF_ACKNOWLEDGEMENT));
            }
        }

        ActionBar bar = getActivity().getActionBar();
        if (bar != null) {
            bar.setTitle(R.string.settings_header_about);
        }
    }
}
