/*
 * Drives the main screen under Robolectric against a service made in setUp, checking its menu,
 * address banner, rating and USB prompts, and the ways it closes. Each test calls open, which
 * builds and resumes the activity and then settles. Any click or broadcast whose effect runs on
 * the service's worker or the main thread needs another settle before its result is asserted.
 * Started activities are read back from the activity's shadow, dialogs are found by their fragment
 * tag, and the listening state comes from ShadowAppJNI.
 */
package com.galsario.xdisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.galsario.xdisplay.host.Host;
import com.galsario.xdisplay.host.ShadowAppJNI;
import com.galsario.xdisplay.preference.AppPreferences;
import com.galsario.xdisplay.preference.PreferenceViewActivity;
import com.galsario.xdisplay.wired.pro.R;

import java.net.InetAddress;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application. Tests reach system services, preferences and the package
     * manager through it, and cast it to AppContext to get the log file.
     */
    private Application app;
    /**
     * Set before any activity opens. Loopers reads its worker looper, so settle and open depend on
     * it.
     */
    private AppService service;
    /**
     * Set by open and used to pause, stop, resume or destroy the screen. A second open replaces
     * it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Frames follow the clock, so the standby screen's endless animation lets the loopers idle.
        ShadowChoreographer.setPaused(true);
        // Both host helpers run before any activity is built, so service is already set when open
        // first settles.
        Host.installDecoder();
        service = Host.createAppService(app);
    }

    private void open() {
        // setup() takes the activity through create, start and resume. The settle after it lets
        // startup work finish, such as the listener the first test asserts.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    /** Lets the worker and a few frames of the main thread run. */
    private void settle() {
        // Worker and main idling go first, in three alternating rounds, so posts that bounce
        // between the two threads finish.
        Loopers.idle(service);
        // Advancing the paused clock by 100 ms runs delayed main-thread posts and a few frames.
        // The idle after it drains whatever those handed back to the worker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Loopers.idle(service);
    }

    /**
     * Returns null when no fragment has the tag, which the rating tests assert. The cast assumes
     * any fragment found under these tags is a DialogFragment.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void menuSupportLinkAndStandbyServer() {
        open();
        assertTrue(ShadowAppJNI.isListening());
        assertNotNull(activity.getFragmentManager().findFragmentByTag("STANDBY"));
        assertEquals(View.GONE, activity.findViewById(R.id.ic_menu_buy).getVisibility());

        activity.findViewById(R.id.banner_link).performClick();
        assertEquals("http://support.product.example/entries/107449333",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.ic_menu_help).performClick();
        // The dialog fragment is added through a queued transaction, so it can only be found after
        // settle.
        settle();
        assertTrue(dialog("DIALOG_HELP").getDialog().isShowing());

        activity.findViewById(R.id.ic_menu_rate).performClick();
        settle();
        assertTrue(dialog("DIALOG_RATING").getDialog().isShowing());

        // No settle is needed here, because the shadow records the started intent at the moment of
        // the click.
        activity.findViewById(R.id.ic_menu_setting).performClick();
        assertEquals(PreferenceViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addressBannerShowsTheWifiAddressAfterAConnectivityChange() throws Exception {
        open();
        TextView banner = activity.findViewById(R.id.banner_addr);
        assertEquals(View.GONE, banner.getVisibility());

        // The shadow managers return exactly what is set here. Only the broadcast makes the screen
        // read them again.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByAddress(new byte[] {10, 0, 0, 7}));
        // The SSID carries quotes, as the platform reports it, and the expected banner shows it
        // without them.
        shadowOf(wifi).setSSID("\"Desk\"");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // The active network is a connected Wi-Fi one with available set to true, which together
        // with the Wi-Fi info fills the banner.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();

        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("10.0.0.7 (Desk)", banner.getText().toString());

        // Once the screen stops, changes no longer reach it.
        controller.pause().stop();
        // Only the SSID changes, so a banner that still reads Desk shows no refresh happened after
        // stop.
        shadowOf(wifi).setSSID("\"Other\"");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals("10.0.0.7 (Desk)", banner.getText().toString());
    }

    @Test
    public void ratingPromptOpensOnResumeOnlyAfterFiveSessionsAndOnlyOnce() {
        AppPreferences prefs = new AppPreferences(app);
        // Four counted sessions are too few: the first open must show no rating prompt.
        for (int i = 0; i < 4; i++) {
            prefs.incrementSessionCount();
        }
        open();
        assertNull(dialog("DIALOG_RATING"));
        controller.pause().stop().destroy();

        // A fifth explicit increment before the second open brings the prompt on resume.
        prefs.incrementSessionCount();
        open();
        DialogFragment rating = dialog("DIALOG_RATING");
        assertTrue(rating.getDialog().isShowing());
        rating.dismiss();
        settle();
        // After the prompt is dismissed, a pause and resume must not bring it back, which is the
        // only-once part.
        controller.pause().resume();
        settle();
        assertNull(dialog("DIALOG_RATING"));
    }

    @Test
    public void usbDebuggingOffShowsTheUsbDialogWhichOpensDeveloperSettings() {
        // Five sessions would bring the rating prompt, but with USB debugging off the USB dialog
        // shows instead, and the rating one stays absent.
        for (int i = 0; i < 5; i++) {
            new AppPreferences(app).incrementSessionCount();
        }
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ADB_ENABLED, 0);
        // Registers a handler for developer settings so the positive button has an activity it can
        // start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), handler("com.android.settings"));
        open();

        assertNull(dialog("DIALOG_RATING"));
        AlertDialog usb = (AlertDialog) dialog("DIALOG_USB").getDialog();
        usb.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backStopsTheServerAndCloses() {
        open();
        activity.onBackPressed();
        // The listener stops through queued work, so settle runs before it is checked.
        settle();
        assertFalse(ShadowAppJNI.isListening());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverStoppedElsewhereClosesTheScreen() {
        open();
        // A stop made directly on the service, not from the screen, still finishes the activity
        // once the loopers idle.
        service.stopServer();
        settle();
        assertTrue(activity.isFinishing());
    }
    /**
     * Opens the rating dialog from the menu, then clicks the button inside the dialog's own view.
     * Each step settles, so the fragment exists before its view is searched and the click's
     * effects are done before any assertion.
     */
    private void rate(int button) {
        activity.findViewById(R.id.ic_menu_rate).performClick();
        settle();
        dialog("DIALOG_RATING").getView().findViewById(button).performClick();
        settle();
    }

    /**
     * A minimal ResolveInfo holding only package and class names, which is enough for the shadow
     * package manager to resolve the intent. The class is the package name plus .Main, for example
     * browser.Main.
     */
    private static ResolveInfo handler(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    @Test
    public void goodRatingOpensTheStorePageOrItsWebPageAndStopsAsking() {
        open();
        rate(R.id.rating_btn_good);
        assertEquals("market://details?id=com.galsario.xdisplay.wired.pro",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // A good rating switches further prompts off.
        assertFalse(new AppPreferences(app).isRatingEnabled());

        // Without a store app, the store's web page opens.
        shadowOf(app).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.galsario.xdisplay.wired.pro");
        // With checkActivities on, starting an intent that no activity resolves fails. Only the
        // web intent registered here can start, so the screen falls back to it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), handler("browser"));
        rate(R.id.rating_btn_good);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void badRatingStopsAskingAndMailsFeedbackWithTheLog() {
        open();
        rate(R.id.rating_btn_bad);
        assertFalse(new AppPreferences(app).isRatingEnabled());

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@screen-app.example", mail.getDataString());
        assertEquals("X Display", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is passed as the assertion message, so a failure prints the whole text.
        assertTrue(body, body.contains("[Device]: " + Build.MANUFACTURER + " " + Build.MODEL + "/" + Build.VERSION.RELEASE));
        assertTrue(body, body.contains("[Locale]: en-US"));
        assertTrue(body, body.contains("[App]: X Display v1.0.0.10 r10000010"));
        // The log file is attached as a file URI. The cast relies on the test application being an
        // AppContext.
        assertEquals(Uri.fromFile(((AppContext) app).getLogFile()), mail.getParcelableExtra(Intent.EXTRA_STREAM));

        // Without a mail app for SENDTO, a chooser over SEND is offered.
        shadowOf(app).checkActivities(true);
        // Only the chooser resolves now, so SENDTO cannot start, and the screen offers a chooser
        // that wraps a SEND intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), handler("android"));
        rate(R.id.rating_btn_bad);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
