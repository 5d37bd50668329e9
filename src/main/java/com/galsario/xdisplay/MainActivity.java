/*
 * Runs the launcher screen: it shows a standby fragment, binds to AppService while the screen is
 * visible and reflects the server's state on screen. State changes from the service go to
 * uiHandler as EVENT_SERVER_STATE messages. They become menu refreshes, a progress dialog while
 * the server is stopping, and finishing the activity once it has stopped. The binding is made in
 * onStart and dropped in onStop, and MainServiceConnection keeps a stop request made while unbound
 * so it runs once the binder arrives. The rating dialog's feedback message comes back as
 * EVENT_FEEDBACK and opens a support email built from device, locale and package details.
 */
package com.galsario.xdisplay;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.galsario.xdisplay.dialogs.HelpDialogFragment;
import com.galsario.xdisplay.dialogs.RatingDialogFragment;
import com.galsario.xdisplay.dialogs.UsbDebugDialogFragment;
import com.galsario.xdisplay.preference.AppPreferences;
import com.galsario.xdisplay.preference.PreferenceViewActivity;
import com.galsario.xdisplay.store.StoreLauncher;
import com.galsario.xdisplay.wired.pro.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainActivity extends Activity {

    private final Logger log = LoggerFactory.getLogger("ST-XDisplay");

    // server service
    private AppService service = null;
    /**
     * Created with the activity and reused on every bind in onStart, so its stopPending flag
     * outlives a single binding.
     */
    private MainServiceConnection serviceConnection = new MainServiceConnection();
    /**
     * Read when the service reports STOPPED: while true, the activity finishes together with the
     * server. Nothing in this class sets it to false.
     */
    private boolean finishOnStop = true;
	/**
	 * Gates the automatic startServer call in onServiceConnected; it stays true here, so a bound
	 * server that is neither started nor stopped is started at once.
	 */
	private boolean autoConnect = true;

    /**
     * Message codes for uiHandler: EVENT_SERVER_STATE carries an AppService.ServiceState in obj,
     * and EVENT_FEEDBACK carries nothing and leads to sendFeedback.
     */
    private static final int EVENT_SERVER_STATE = 0;
    private static final int EVENT_FEEDBACK = 1;

    private static final String TAG_STANDBY = "STANDBY";
    /**
     * Id of the managed progress dialog built in onCreateDialog; it is shown on STOPPING and
     * dismissed on STOPPED.
     */
    private static final int DIALOG_PROGRESS = 100;

    private StandbyFragment standbyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        log.trace("");

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // After a configuration change the fragment manager restores the earlier fragment, so it
        // is looked up by tag first; adding a new one every time would stack a second standby
        // view.
        standbyFragment = (StandbyFragment) fm.findFragmentByTag(TAG_STANDBY);
        if (standbyFragment == null) {
            standbyFragment = new StandbyFragment();
            ft.add(android.R.id.content, standbyFragment, TAG_STANDBY);
        }
        ft.show(standbyFragment);
        ft.commit();

        // Paired with unregisterReceiver in onDestroy, so the receiver lives for the whole
        // activity, not just while it is visible.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    /**
     * Called from every onStart, so the click listeners are set again each time the screen becomes
     * visible. If a menu view is missing from the layout, findViewById returns null and the
     * setOnClickListener call throws.
     */
    private void bindMenuListeners()
    {
        View buyLink = findViewById(R.id.ic_menu_buy);
        buyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreLauncher.launchStorePage(MainActivity.this);
            }
        });
        // The store link gets a listener but is hidden, so it can't be tapped on this screen.
        buyLink.setVisibility(View.GONE);

        View helpLink = findViewById(R.id.ic_menu_help);
        helpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new HelpDialogFragment();
                newFragment.show(getFragmentManager(), "DIALOG_HELP");
            }
        });

        View rateLink = findViewById(R.id.ic_menu_rate);
        rateLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is handed an EVENT_FEEDBACK message aimed at uiHandler, so whatever
                // it sends arrives in handleMessage and ends in sendFeedback.
                DialogFragment newFragment = new RatingDialogFragment().setNeutralMessage(uiHandler.obtainMessage(EVENT_FEEDBACK));
                newFragment.show(getFragmentManager(), "DIALOG_RATING");
            }
        });

        View settingsLink = findViewById(R.id.ic_menu_setting);
        settingsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PreferenceViewActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Saved in onSaveInstanceState, so recreating the activity, as on rotation, does not bring the
     * rating check back.
     */
    private boolean isAlreadyCheckRating = false;

    /**
     * Offers the rating prompt at most once per activity instance, because the flag is set whether
     * or not the dialog appears. Example: with rating enabled and a session count of 4, nothing
     * shows and the check is still used up; a count of 5 or more shows the dialog. Returns true
     * only when the dialog was shown.
     */
    private boolean showRatingIfNeeded()
    {
        boolean ret = false;
        AppPreferences pref = new AppPreferences(MainActivity.this);
        if (!isAlreadyCheckRating && pref.isRatingEnabled() && pref.getSessionCount() >= 5) {
            DialogFragment dialog = new RatingDialogFragment().setNeutralMessage(uiHandler.obtainMessage(EVENT_FEEDBACK));
            dialog.show(getFragmentManager(), "DIALOG_RATING");
            ret = true;
        }
        isAlreadyCheckRating = true;
        return ret;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The default of 1 treats a missing setting as debugging enabled. The USB prompt therefore
        // appears only when ADB is reported off and development settings can be reached. Otherwise
        // the rating check runs, so the two dialogs never both open in one resume.
        if(Settings.Secure.getInt(getContentResolver(), Settings.Secure.ADB_ENABLED, 1) == 0
                && UsbDebugDialogFragment.isDevelopmentSettingsAvailable(getApplicationContext())) {
            DialogFragment dialog = new UsbDebugDialogFragment();
            dialog.show(getFragmentManager(), "DIALOG_USB");
        }else{
            showRatingIfNeeded();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Listeners and the service binding are set up again on every start, matching the teardown
        // in onStop.
        bindMenuListeners();

        log.trace("");
        // BIND_AUTO_CREATE creates AppService if it is not running; service stays null until
        // onServiceConnected sets it.
        bindService(new Intent(MainActivity.this, AppService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        log.trace("");

        // The state listener is removed before the reference is dropped, because an explicit
        // unbind does not call onServiceDisconnected.
        if (service != null) {
            service.removeStateListener(serviceListener);
            service = null;
        }

        try {
            // unbindService throws IllegalArgumentException when this connection is not bound; the
            // exception is caught and printed so onStop still completes.
            unbindService(serviceConnection);
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        log.trace("");

        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        log.trace("");

        // Stops the server now, or once the binder arrives if not yet connected; the later STOPPED
        // event also leads to finish through finishOnStop.
        serviceConnection.stopWhenConnected();
        this.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        log.trace("");
        // onRestoreInstanceState runs before onResume, so the restored flag is in place before
        // showRatingIfNeeded reads it.
        outState.putBoolean("mIsAlreadyCheckRating", isAlreadyCheckRating);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        log.trace("");
        isAlreadyCheckRating = savedInstanceState.getBoolean("mIsAlreadyCheckRating");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Builds the managed dialog for showDialog. The progress dialog can't be cancelled, so the
     * user waits until the STOPPED event dismisses it. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args)
    {
        log.trace("id:{}", id);
        Dialog dlg = null;
        switch (id) {
            case DIALOG_PROGRESS:
                ProgressDialog progress = new ProgressDialog(MainActivity.this);
                progress.setIndeterminate(true);
                progress.setMessage(getString(R.string.progress));
                progress.setCancelable(false);
                dlg = progress;
                break;
            default:
                break;
        }
        return dlg;
    }

    /**
     * Tries ACTION_SENDTO first to reach a mail app directly. If starting it throws, for example
     * because no activity handles it, a chooser over ACTION_SEND is offered instead, and a failure
     * there is only printed.
     */
    private void sendFeedback() {
        try {
            startActivity(buildFeedbackIntent(Intent.ACTION_SENDTO));
        } catch (Exception e) {
            try {
                startActivity(Intent.createChooser(buildFeedbackIntent(Intent.ACTION_SEND), getString(R.string.contact_chooser_title)));
            } catch (Exception f) {
                f.printStackTrace();
            }
        }
    }

    /**
     * Assembles the support email from string resources plus client device, locale, app version
     * and a fixed streamer version. The app log is attached when AppContext has one. A null or
     * empty action throws IllegalArgumentException.
     */
    private Intent buildFeedbackIntent(String action) {

        if (TextUtils.isEmpty(action))
            throw new IllegalArgumentException("Must provide valid action");

        String appName;
        String appVersion;

        // Locale.US keeps the timestamp digits in ASCII whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.US);
        String subject = String.format("[XDisplay Feedback] %1$s", sdf.format(new Date()));
        String body = getString(R.string.contact_mail_default_body);
        body += "\n\n";

        // client device info
        String clientDevice = String.format("%1$s %2$s/%3$s", Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
        body += String.format(getString(R.string.contact_mail_default_body_client_device), clientDevice);
        body += "\n";

        // locale
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // Example: a default locale of English in the US gives "[Locale]: en-US".
        String menu = String.format("[Locale]: %1$s-%2$s\n", language, country);
        body = body + menu + "\n";

        // client version
        appVersion = "*e.g. Sample Screen App v1.0.0.1*";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), 0);
            appName = getPackageManager().getApplicationLabel(app).toString();
            // Example: versionName 2.0 and versionCode 20 give "<label> v2.0 r20".
            appVersion = String.format(Locale.US, "%1$s v%2$s r%3$d", appName, pi.versionName, pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // fall back to the generated subject line
            appName = subject;
        }
        body += String.format(getString(R.string.contact_mail_default_body_client_version), appVersion);
        body += "\n";

        // streamer os
        body += getString(R.string.contact_mail_default_body_streamer_os);
        body += "\n";

        // streamer version
        String streamerVersion = "v1.1.1.4";
        body += String.format(getString(R.string.contact_mail_default_body_streamer_version), streamerVersion);
        body = body + "\n\n";

        // issue description
        body += getString(R.string.contact_mail_default_body_description);
        body = body + "\n";

        // build intent
        Intent intent = new Intent(action);
        intent.setType("message/rfc822");
        intent.setData(Uri.parse("mailto:support@screen-app.example"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@screen-app.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // NO_HISTORY keeps the mail screen off the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // attach the application log, if any
        File appLog = ((AppContext) getApplication()).getLogFile();
        // When there is no log file, the mail is sent without an attachment.
        if(appLog != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(appLog));
        }

        return intent;
    }

    /**
     * Posts the menu invalidation to the UI thread, so callers on any thread can use it.
     */
    private void refreshOptionsMenu() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidateOptionsMenu();
            }
        });
    }

    /**
     * Created during activity construction, so it runs on the main thread's looper; all UI changes
     * from service events happen here.
     */
    private Handler uiHandler   = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what) {
                case EVENT_SERVER_STATE:
                    AppService.ServiceState s = (AppService.ServiceState) msg.obj;
                    // A message with no state is logged and skipped rather than thrown on.
                    if (s == null) {
                        log.warn("UI event EVENT_SERVER_STATE arg invalid");
                        break;
                    }

                    log.trace("EVENT_SERVER_STATE s:{}", s);
                    switch (s) {
                        case STARTING:
                        case STARTED:
                            refreshOptionsMenu();
                            break;
                        case STOPPED:
                            try {
                                // dismissDialog throws when the dialog was never shown, such as a
                                // STOPPED with no STOPPING before it, so the exception is
                                // swallowed.
                                dismissDialog(DIALOG_PROGRESS);
                            }
                            catch (Exception e) {
                                // do nothing
                            }

                            refreshOptionsMenu();

                            if (finishOnStop) {
                                finish();
                            }
                            break;
                        case STOPPING:
                            showDialog(DIALOG_PROGRESS);
                            break;
                    }
                    break;
                case EVENT_FEEDBACK:
                    sendFeedback();
                    break;
                default:
                    log.warn("Unsupported UI event {}", msg.what);
            }
        }
    };

    private class MainServiceConnection implements ServiceConnection {

        private boolean stopPending = false;

        @Override
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            log.trace("");
            AppService.LocalBinder binder = (AppService.LocalBinder) service;
            MainActivity.this.service = binder.getService();
            MainActivity.this.service.addStateListener(serviceListener);
            MainActivity.this.invalidateOptionsMenu();

			// Starts the server only when it is in neither the started nor the stopped state, so a
			// rebind leaves an already started or stopped server as it is.
			if (autoConnect && !MainActivity.this.service.isStarted()
	         && !MainActivity.this.service.isStopped()) {
			 	MainActivity.this.service.startServer();
			}

            Intent it = MainActivity.this.getIntent();
            // An ACTION_VIEW intent, including one delivered later through onNewIntent and
            // setIntent, opens the session screen directly when video is already active.
            if (it != null && MainActivity.this.service.isVideoActive() && (Intent.ACTION_VIEW).equals(it.getAction())) {
				MainActivity.this.service.launchSessionActivity();
            }

            // A stop requested before the binder arrived is replayed here, after the listener is
            // attached, so the STOPPING and STOPPED events still reach uiHandler.
            if (stopPending) {
                stopWhenConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0)
        {
            log.trace("");
            // The system calls this only when the service's process ends unexpectedly, so the
            // reference is simply dropped.
            service = null;
            MainActivity.this.invalidateOptionsMenu();
        }

        /**
         * Sets the pending flag before checking the binding, so a request made while unbound is
         * replayed from onServiceConnected. Once a service is held, the request runs stopServer
         * and the flag clears.
         */
        public void stopWhenConnected()
        {
            log.trace("");
            stopPending = true;
            if (MainActivity.this.service != null) {
				MainActivity.this.service.stopServer();
                stopPending = false;
            }
        }
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                log.trace("CONNECTIVITY_ACTION");
            }
        }
    };

    /**
     * Passes each service state to uiHandler, so the reaction runs on the main thread whichever
     * thread the service calls from.
     */
    private AppService.StateListener serviceListener = new AppService.StateListener() {

        @Override
        public void onStateChanged(AppService.ServiceState s)
        {
            log.trace("s:{}", s);
            uiHandler.obtainMessage(EVENT_SERVER_STATE, s).sendToTarget();
        }
    };

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Stores the newest intent so the next onServiceConnected checks its action.
        setIntent(intent);
    }

}
