/*
 * Runs the full-screen session: it shows streamed video on a canvas SurfaceView or a
 * TextureSurfaceView and sends touch and mouse input through a gesture controller. It keeps the
 * input scale and offset in InputEvents in step with the zoom state. It binds to AppService from
 * onStart to onStop and registers a video listener. Start, stop and pause callbacks are posted to
 * eventHandler, which shows or hides the surface and paused icon, and closes the screen one second
 * after a stop. A trial countdown, whose remaining time survives recreation, raises a hint and
 * then an upgrade prompt whose answers come back as handler messages. Every quit path stops the
 * server through SessionServiceConnection and finishes.
 */
package com.galsario.xdisplay;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galsario.zoom.ZoomController;
import com.galsario.zoom.ZoomState;
import com.galsario.xdisplay.dialogs.FreeHintDialogFragment;
import com.galsario.xdisplay.dialogs.UpgradeDialogFragment;
import com.galsario.xdisplay.device.InputEvents;
import com.galsario.xdisplay.preference.AppPreferences;
import com.galsario.xdisplay.overlay.FpsOverlay;
import com.galsario.xdisplay.store.StoreLauncher;
import com.galsario.xdisplay.touch.MouseButtonTouchListener;
import com.galsario.xdisplay.touch.TouchGestureController;
import com.galsario.xdisplay.video.SurfaceCallbackCanvas;
import com.galsario.xdisplay.video.TextureSurfaceView;
import com.galsario.xdisplay.wired.pro.R;

import java.util.Observable;
import java.util.Observer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionActivity extends Activity {

    private final Logger log = LoggerFactory.getLogger("ST-XDisplay");
    /**
     * The compatible-mode preference picks CANVAS, otherwise TEXTURE; the mode decides which
     * surface is shown and which video format is requested.
     */
    private static enum ViewMode { CANVAS, TEXTURE };

    // service
    private AppService service;
    private SessionServiceConnection serviceConnection = new SessionServiceConnection();

    private static final int DIALOG_QUIT = 100;

    /**
     * Codes 1 to 3 come from the video listener, 11 to 14 from the trial timer and its dialog, and
     * 99 is the delayed close after video stops.
     */
    private static final int EVENT_VIDEO_START  = 1;
    private static final int EVENT_VIDEO_STOP   = 2;
    private static final int EVENT_VIDEO_PAUSE  = 3;

    private static final int EVENT_TRIAL_HINT   = 11;
    private static final int EVENT_TRIAL_TIMEOUT= 12;
    private static final int EVENT_TRIAL_QUIT   = 13;
    private static final int EVENT_TRIAL_UPGRADE= 14;

    /**
     * Sent one second after EVENT_VIDEO_STOP and removed again by EVENT_VIDEO_START, so video that
     * restarts within that second keeps the session open.
     */
    private static final int EVENT_DISCONNECTED = 99;

    // open session UI
    private ViewMode viewMode;
    private ImageView pausedIndicator;
    private SurfaceView canvasSurface;
    private TextureSurfaceView textureSurface;
    private TouchGestureController touchHandler;
    private ViewGroup parentLayout;
    private ZoomController zoomControl;

    private FpsOverlay statsOverlay;

    /**
     * True from video start to video stop; the paused icon can show only while it is set, and it
     * is saved across recreation.
     */
    private boolean videoStarted = false;

    private boolean trialHintShown = false;
    private CountDownTimer trialTimer;
    /**
     * Remaining trial time in milliseconds, where zero means no countdown. Each tick writes it
     * back, so a saved value resumes the trial from where it stopped.
     */
    private long freeTrialTimeout = 0;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        log.trace("");

        // Hide title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        AppPreferences pref = new AppPreferences(getApplicationContext());
        if (pref.isScreenDimDisabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Hide status bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set content view
        setContentView(R.layout.activity_session);

        zoomControl = new ZoomController();
        touchHandler = new TouchGestureController(getApplicationContext());
        touchHandler.setViewController(zoomControl);

        parentLayout = (ViewGroup) findViewById(R.id.session_parent);
        final MouseButtonTouchListener mouseListener = new MouseButtonTouchListener(touchHandler);
        // Touches go through the mouse-button listener to the gesture controller, which drives
        // zoomControl.
        parentLayout.setOnTouchListener(mouseListener);
        // A mouse moving with no button down comes as hover events, which never reach onTouch.
        parentLayout.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event)
            {
                return mouseListener.onTouch(v, event);
            }
        });

        canvasSurface  = (SurfaceView)findViewById(R.id.session_video_surface);
        textureSurface = (TextureSurfaceView)findViewById(R.id.session_video_surface_texture);

        // The mode is fixed for this activity instance; both surfaces are in the layout, and only
        // the chosen one is made visible when video starts.
        viewMode = (pref.isCompatibleMode() ? ViewMode.CANVAS : ViewMode.TEXTURE);

        switch (viewMode) {
        case CANVAS:
            SurfaceHolder holder = canvasSurface.getHolder();
            holder.addCallback(new SurfaceCallbackCanvas(getApplicationContext()).createCallback());
            // The canvas draws the frame unzoomed, so touches map one to one, whatever an
            // earlier session left in InputEvents.
            zoomControl.setZoomEnabled(false);
            zoomControl.setPanEnabled(false);
            InputEvents.setScale(1.0f);
            InputEvents.setOffset(0, 0);
            break;
        case TEXTURE:
            // The texture surface shares zoomControl, so a zoom change affects both the drawn
            // frame and, through displayObserver, the input mapping.
            textureSurface.setZoomControl(zoomControl);
            break;
        }

        pausedIndicator = (ImageView)findViewById(R.id.session_paused);
        pausedIndicator.setVisibility(View.GONE);

        // The overlay exists only in legacy mode; onDestroy stops it only when it was created.
        if (pref.isLegacyMode()) {
            statsOverlay = new FpsOverlay();
            statsOverlay.show(getBaseContext(), parentLayout, viewMode.toString());
        }

        // From here on, every zoom change updates InputEvents; the observer is removed in
        // onDestroy.
        zoomControl.addObserver(displayObserver);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        log.trace("");

        // Applied on each start and again whenever the window regains focus.
        applyImmersiveMode();

        // service stays null until onServiceConnected, and video callbacks can arrive only after
        // the listener is attached there.
        bindService(new Intent(SessionActivity.this, AppService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        log.trace("mFreeTrialTimeout:{}", freeTrialTimeout);
        // A new timer is built from the remaining time on each resume because onPause cancels the
        // old one. Example: with 90000 ms left, it ticks each second, the hint fires on the first
        // tick at or below 60000 ms, and onFinish posts EVENT_TRIAL_TIMEOUT about 90 s later.
        if(freeTrialTimeout > 0) {
            trialTimer = new CountDownTimer(freeTrialTimeout, 1000) {
                public void onTick(long millisUntilFinished) {
                    freeTrialTimeout = millisUntilFinished;
                    // trialHintShown is saved with the instance, so the hint does not appear a
                    // second time after recreation.
                    if (!trialHintShown && millisUntilFinished <= 60000) {
                        trialHintShown = true;
                        eventHandler.sendEmptyMessage(EVENT_TRIAL_HINT);
                    }
                }

                public void onFinish() {
                    log.trace("");
                    eventHandler.sendEmptyMessage(EVENT_TRIAL_TIMEOUT);
                }
            };
            trialTimer.start();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        log.trace("");
        // Cancelling stops the countdown while the screen is paused; freeTrialTimeout already
        // holds the last ticked value for the next resume.
        if(trialTimer != null) {
            trialTimer.cancel();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        log.trace("");

        // Removing the listener first keeps video events from reaching a stopped screen.
        if (service != null) {
            service.removeVideoListener(videoListener);
            service = null;
        }

        // unbindService throws IllegalArgumentException when this connection is not bound; the
        // exception is printed so onStop still completes.
        try {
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

        if(statsOverlay != null) {
            statsOverlay.stop();
        }

        // Detaches the observer, so zoomControl no longer calls into this activity after it is
        // destroyed.
        if (zoomControl != null) {
            zoomControl.removeObserver(displayObserver);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // The keys match onSaveInstanceState; this runs before onResume, so a restored trial time
        // restarts the countdown there.
        videoStarted       = savedInstanceState.getBoolean("mIsVideoStart");
        freeTrialTimeout   = savedInstanceState.getLong("mFreeTrialTimeout");
        trialHintShown     = savedInstanceState.getBoolean("mFreeTrialHintShown");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        outState.putBoolean("mIsVideoStart", videoStarted);
        outState.putLong("mFreeTrialTimeout", freeTrialTimeout);
        outState.putBoolean("mFreeTrialHintShown", trialHintShown);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        log.trace("hasFocus:{}", hasFocus);
        if (hasFocus) {
            applyImmersiveMode();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args)
    {
        Dialog dialog = null;
        switch (id)
        {
            case DIALOG_QUIT:
                // Confirming stops the server, now or once bound, and closes the screen;
                // cancelling leaves the session running.
                dialog = new AlertDialog.Builder(SessionActivity.this)
                    .setIcon(R.drawable.ic_dialog_alert_holo_light)
                    .setTitle(R.string.session_quit_title)
                    .setMessage(R.string.session_quit_message)
                    .setPositiveButton(R.string.session_quit_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            log.trace("user request quit");
                            serviceConnection.stopWhenConnected();
                            SessionActivity.this.finish();
                        }
                    })
                    .setNegativeButton(R.string.session_quit_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            /* User clicked Cancel */
                        }
                    })
                    .create();
                break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    public void onBackPressed()
    {
        // Back never closes the session directly; it always goes through the quit dialog.
        showDialog(DIALOG_QUIT);
    }

    private Handler eventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what) {
                case EVENT_VIDEO_START:
                    log.trace("EVENT_VIDEO_START");
                    // Cancels a close scheduled by an earlier stop.
                    removeMessages(EVENT_DISCONNECTED);
                    switch (viewMode) {
                    case CANVAS: canvasSurface.setVisibility(View.VISIBLE); break;
                    case TEXTURE: textureSurface.setVisibility(View.VISIBLE); break;
                    default: break;
                    }
                    pausedIndicator.setVisibility(View.GONE);
                    videoStarted = true;
                    break;
                case EVENT_VIDEO_STOP:
                    log.trace("EVENT_VIDEO_STOP");
                    switch (viewMode) {
                        case CANVAS: canvasSurface.setVisibility(View.GONE); break;
                        case TEXTURE: textureSurface.setVisibility(View.GONE); break;
                        default: break;
                    }
                    pausedIndicator.setVisibility(View.GONE);
                    videoStarted = false;
                    // The close waits one second so that a quick restart can cancel it.
                    sendEmptyMessageDelayed(EVENT_DISCONNECTED, 1000);
                    break;
                case EVENT_VIDEO_PAUSE:
                    // The pause flag travels in arg2 as 1 or 0.
                    boolean isPaused = msg.arg2 == 1;
                    log.trace("EVENT_VIDEO_PAUSE isPaused:{}", isPaused);
                    // A pause reported before video has started leaves the icon hidden.
                    pausedIndicator.setVisibility((videoStarted && isPaused) ? View.VISIBLE : View.GONE);
                    break;
                case EVENT_TRIAL_HINT:
                    log.trace("EVENT_TRIAL_HINT");
                    try {
                        DialogFragment newFragment = new FreeHintDialogFragment();
                        newFragment.show(getFragmentManager(), "DIALOG_TIMEOUT");
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case EVENT_TRIAL_TIMEOUT:
                    log.trace("EVENT_TRIAL_TIMEOUT");
                    // show can throw once instance state has been saved; the error is printed and
                    // no dialog appears.
                    try {
                        // Both answers come back to this handler as messages: "not now" becomes
                        // EVENT_TRIAL_QUIT and "upgrade" becomes EVENT_TRIAL_UPGRADE.
                        DialogFragment newFragment = new UpgradeDialogFragment()
                            .setNotNowMessage(obtainMessage(EVENT_TRIAL_QUIT))
                            .setUpgradeMessage(obtainMessage(EVENT_TRIAL_UPGRADE));
                        newFragment.show(getFragmentManager(), "DIALOG_TIMEOUT");
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case EVENT_TRIAL_QUIT:
                    log.trace("EVENT_TRIAL_QUIT");
                    serviceConnection.stopWhenConnected();
                    finish();
                    break;
                case EVENT_TRIAL_UPGRADE:
                    log.trace("EVENT_TRIAL_UPGRADE");
                    // The store page opens first, then the server is stopped and the screen
                    // closes.
                    StoreLauncher.launchStorePage(SessionActivity.this);
                    serviceConnection.stopWhenConnected();
                    finish();
                    break;
                case EVENT_DISCONNECTED:
                    log.info("Session disconnected");
                    SessionActivity.this.finish();
                    break;
                default:
                    log.warn("Unsupported UI event " + msg.what);
                    break;
            }
        }
    };

    public static final int RETRY_LIMIT = 10;
    public static final int FLAG_ENABLED = 1;

    private AppService.VideoListener videoListener = new AppService.VideoListener() {
        @Override
        public void onVideoStart()
        {
            log.trace("");
            // View changes are posted to the main thread, while the format request runs at once on
            // the calling thread.
            eventHandler.obtainMessage(EVENT_VIDEO_START, 0, 0).sendToTarget();
            switch (viewMode) {
                case CANVAS: AppJNI.switchVideoType(AppJNI.VIDEO_TYPE_JPEG); break;
                // Canvas mode always asks for JPEG. Texture mode asks for H.264 only from API 18
                // on, and for JPEG below that.
                case TEXTURE:
                    AppJNI.switchVideoType(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                            ? AppJNI.VIDEO_TYPE_JPEG : AppJNI.VIDEO_TYPE_H264);
                    break;
                default: break;
            }
        }
        @Override
        public void onVideoStop()
        {
            log.trace("");
            eventHandler.obtainMessage(EVENT_VIDEO_STOP, 0, 0).sendToTarget();
        }
        @Override
        public void onVideoPause(boolean isPaused)
        {
            log.trace("isPaused:" + isPaused);
            // Encodes the flag as arg2, 1 or 0, for EVENT_VIDEO_PAUSE.
            eventHandler.obtainMessage(EVENT_VIDEO_PAUSE, 0, isPaused ? 1: 0).sendToTarget();
        }
    };

    /**
     * Reads the offset and ratio from the notifying ZoomState and stores them in InputEvents, so
     * later input is translated by the current pan and scale.
     */
    private Observer displayObserver = new Observer() {

        @Override
        public void update(Observable observable, Object data)
        {
            ZoomState state = (ZoomState)observable;
            int   offX   = state.getOffsetX();
            int   offY   = state.getOffsetY();
            float ratio   = state.getRatio();

            InputEvents.setOffset(offX, offY);
            InputEvents.setScale(ratio);
        }
    };

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void applyImmersiveMode() {
        log.trace("");
        int option = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            option |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            option |= View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }

        findViewById(android.R.id.content).setSystemUiVisibility(option);
    }

    /**
     * Attaches the video listener when bound and replays a stop request made before the binder
     * arrived.
     */
    private class SessionServiceConnection implements ServiceConnection {

        private boolean stopPending = false;

        @Override
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            log.trace("");
            AppService.LocalBinder binder = (AppService.LocalBinder) service;
            SessionActivity.this.service = binder.getService();
            SessionActivity.this.service.addVideoListener(videoListener);

            if (stopPending) {
                stopWhenConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0)
        {
            log.trace("");
            SessionActivity.this.service = null;
        }

        /**
         * Sets the pending flag first, so a quit made before the binder arrives runs in
         * onServiceConnected; with a service held, it stops the server at once and clears the
         * flag.
         */
        public void stopWhenConnected()
        {
            log.trace("");
            stopPending = true;
            // Service active
            if (SessionActivity.this.service != null) {
                SessionActivity.this.service.stopServer();
                stopPending = false;
            }
        }
    }
}
