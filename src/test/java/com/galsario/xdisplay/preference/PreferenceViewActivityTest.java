/*
 * Opens PreferenceViewActivity under Robolectric, either with no intent or with the page to show
 * named in the intent, and checks the settings pages it puts up. open builds and idles the
 * activity so that its fragment transactions have run, and shown takes the first fragment from its
 * fragment manager. List items are clicked at the position equal to a preference's order, which
 * works while that order matches the preference's place in the list. The privacy entry depends on
 * whether any activity resolves its view intent, which a test registers on the package manager.
 */
package com.galsario.xdisplay.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.webkit.WebView;
import android.widget.ListView;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;

import com.galsario.xdisplay.wired.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The settings screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceViewActivityTest {

    /**
     * Idling the main looper after setup runs the committed fragment transactions, so shown finds
     * the page.
     */
    private static PreferenceViewActivity open(Intent intent) {
        PreferenceViewActivity activity = Robolectric.buildActivity(PreferenceViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Names the page by its class; PreferenceActivity reads EXTRA_SHOW_FRAGMENT and shows that
     * fragment.
     */
    private static Intent showing(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreferenceViewActivity.class);
        intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, fragment.getName());
        return intent;
    }

    private static Fragment shown(PreferenceViewActivity activity) {
        return activity.getFragmentManager().getFragments().get(0);
    }

    @Test
    public void phoneOpensGeneralSettingsWhoseDebugBoxSetsTheLogLevelAtOnce() {
        // On a phone-sized screen, a null intent opens straight into the general page with no
        // header list.
        PreferenceViewActivity activity = open(null);
        PreferenceFragment general = (PreferenceFragment) shown(activity);
        assertTrue(general instanceof FragmentGeneral);
        assertNotNull(general.findPreference("preference_about"));
        assertFalse(activity.hasHeaders());

        ch.qos.logback.classic.Logger root = ((LoggerContext) LoggerFactory.getILoggerFactory())
                .getLogger(Logger.ROOT_LOGGER_NAME);
        // The level starts at INFO, which is the level while debug is off.
        assertEquals(Level.INFO, root.getLevel());
        ListView list = general.getView().findViewById(android.R.id.list);
        int position = general.getPreferenceScreen().findPreference(AppPreferences.enableDebug).getOrder();
        // Clicking the debug box changes the root logger's level at once and saves the preference.
        list.performItemClick(null, position, position);
        assertEquals(Level.DEBUG, root.getLevel());
        assertTrue(new AppPreferences(activity).isDebugEnabled());
        // A second click clears the box and restores INFO.
        list.performItemClick(null, position, position);
        assertEquals(Level.INFO, root.getLevel());
    }

    @Test
    public void phoneAboutEntryOpensAboutWithItsEntries() {
        PreferenceViewActivity activity = open(null);
        PreferenceFragment general = (PreferenceFragment) shown(activity);
        ListView list = general.getView().findViewById(android.R.id.list);
        int position = general.findPreference("preference_about").getOrder();
        // The about entry starts a new activity instead of swapping fragments, so its intent is
        // opened as a second activity.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();

        PreferenceFragment about = (PreferenceFragment) shown(open(shadowOf(activity).getNextStartedActivity()));
        assertTrue(about instanceof FragmentAbout);
        assertEquals("1.0.0.10 (10000010)", about.findPreference("preference_version").getSummary().toString());
        assertNotNull(about.findPreference("preference_terms_of_use"));
        assertNotNull(about.findPreference("preference_acknowledgement"));
    }

    @Test
    @Config(qualifiers = "sw720dp")
    public void tenInchScreenListsTheHeaders() {
        // At a smallest width of 720dp the activity lists headers instead, two of them.
        PreferenceViewActivity activity = open(null);
        assertTrue(activity.hasHeaders());
        assertEquals(2, activity.getListAdapter().getCount());
    }

    @Test
    public void aboutShowsTheVersionAndHidesPrivacyWhenNothingCanOpenIt() {
        PreferenceFragment about = (PreferenceFragment) shown(open(showing(FragmentAbout.class)));
        assertEquals("1.0.0.10 (10000010)", about.findPreference("preference_version").getSummary().toString());
        // By default no activity resolves the policy's view intent, so the entry is removed.
        assertNull(about.findPreference("preference_privacy_policy"));
        assertNotNull(about.findPreference("preference_terms_of_use"));
    }

    @Test
    public void aboutOpensPrivacyInAViewerWhenOneIsThere() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/privacy"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers one activity for exactly this view intent, so the privacy entry stays.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);

        PreferenceViewActivity activity = open(showing(FragmentAbout.class));
        PreferenceFragment about = (PreferenceFragment) shown(activity);
        // Calls the entry's click listener directly instead of clicking the list.
        about.findPreference("preference_privacy_policy").getOnPreferenceClickListener()
                .onPreferenceClick(about.findPreference("preference_privacy_policy"));
        // Only the data URI is compared: the started intent must point at the same page.
        assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void termsAndAcknowledgementsShowTheirPages() {
        WebView terms = open(showing(FragmentTermsOfUse.class)).findViewById(R.id.terms_webview);
        // Each page loads its HTML from the app's assets into its WebView.
        assertEquals("file:///android_asset/terms_of_use.html", shadowOf(terms).getLastLoadedUrl());
        WebView thanks = open(showing(FragmentAcknowledgement.class)).findViewById(R.id.acknowledgement_webview);
        assertEquals("file:///android_asset/acknowledgements.html", shadowOf(thanks).getLastLoadedUrl());
    }

    @Test
    public void onlyTheSettingsFragmentsOpenByName() {
        try {
            // Fragment itself is not a settings page, so the activity refuses to show it.
            open(showing(Fragment.class));
            throw new AssertionError("opened a fragment that is not a settings page");
        } catch (IllegalArgumentException expected) {
            // rejected by isValidFragment
        }
    }
}
