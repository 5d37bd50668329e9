/*
 * Runs the display server as an Android service and forwards its lifecycle and video events to
 * listeners. Public calls such as startServer and stopServer only queue messages, and WorkHandler
 * runs them on one worker thread through doStart and doStop. doStart and doStop move a state
 * machine and broadcast each step to StateListeners. The handler is also given to AppJNI, and
 * MSG_VIDEO messages update the videoActive and videoPaused flags, notify VideoListeners, open the
 * session screen and hold the screen awake. Clients bind through LocalBinder to call these methods
 * and register listeners; onCreate must run before any of them.
 */
package com.galsario.xdisplay;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.media.CamcorderProfile;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Range;
import android.view.Display;
import android.view.WindowManager;

import com.galsario.xdisplay.preference.AppPreferences;

import java.io.IOException;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppService extends Service {

    /**
     * MSG_SERVER and MSG_VIDEO go in Message.what, and the constants under each go in arg1, so
     * SERVER_START and VIDEO_START can both be 1 without clashing.
     */
    public static final int MSG_SERVER = 1;
    public static final int SERVER_START = 1;
    public static final int SERVER_STOP = 2;

    public static final int MSG_VIDEO = 2;
    public static final int VIDEO_START = 1;
    public static final int VIDEO_STOP = 2;
    public static final int VIDEO_PAUSE = 3;

    private final Logger logger = LoggerFactory.getLogger("ST-XDisplay");

    private final ArrayList<StateListener> stateListeners = new ArrayList<StateListener>();
    private final ArrayList<VideoListener> videoListeners = new ArrayList<VideoListener>();

    /**
     * Set in onCreate from the worker HandlerThread and read from callers' threads; the looper is
     * quit from onDestroy.
     */
    private volatile Looper workLooper;
    private volatile Handler workHandler;

    private final LocalBinder binder = new LocalBinder();

    /**
     * Changed only through setState, which doStart and doStop call on the worker thread; read by
     * isStarted and isStopped.
     */
    private ServiceState state = ServiceState.INITIALIZED;

    private StatusNotification statusNotification;

    /**
     * Both flags are written on the worker thread while holding the videoListeners lock; a stop
     * resets both to false, so videoPaused matters only while videoActive is true.
     */
    private boolean videoActive = false;
    private boolean videoPaused = false;

    /**
     * Non-null exactly while a video is active; it holds the persistent screen-dim lock acquired
     * in updateScreenLock.
     */
    private PowerManager.WakeLock wakeLock;

    public enum ServiceState {
        INITIALIZED,
        STARTING,
        STARTED,
        STOPPING,
        STOPPED,
    }

    public interface VideoListener {
        public void onVideoStart();
        public void onVideoPause(boolean pause);
        public void onVideoStop();
    }

    public interface StateListener {
        public void onStateChanged(ServiceState state);
    }

    /**
     * Returned by onBind so in-process clients can reach the service object and call its public
     * methods directly.
     */
    public class LocalBinder extends Binder {
        public AppService getService() {
            return AppService.this;
        }
    }

    /**
     * Handles the server and video messages on the worker thread
      */
    private final class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Dispatches on what, then on arg1. An unknown arg1 under a known what is silently
            // ignored, while an unknown what is logged and passed to the base Handler.
            switch (msg.what) {
            case MSG_SERVER:
                switch (msg.arg1) {
                case SERVER_START:
                    logger.debug("SERVER_START");
                    doStart();
                    break;
                case SERVER_STOP:
                    logger.debug("SERVER_STOP");
                    doStop();
                    break;
                }
                break;
            case MSG_VIDEO:
                switch (msg.arg1) {
                case VIDEO_START:
                    logger.debug("VIDEO_START");
                    // Listeners are called while the list lock is held, so addVideoListener cannot
                    // replay a half-updated state; the flag is set before the callbacks run.
                    synchronized(videoListeners) {
                        videoActive = true;
                        for (VideoListener listener : videoListeners) {
                            listener.onVideoStart();
                        }
                    }
                    // Runs after every listener has been told, on each VIDEO_START, so the screen
                    // lock sees videoActive already true.
                    launchSessionActivity();
                    updateScreenLock();
                    break;
                case VIDEO_PAUSE:
                    // arg2 equal to 1 pauses; any other value, 0 for example, resumes.
                    boolean isPaused = msg.arg2 == 1;
                    logger.debug("VIDEO_PAUSE isPaused:{}", isPaused);
                    synchronized(videoListeners) {
                        for (VideoListener listener : videoListeners) {
                            listener.onVideoPause(isPaused);
                        }
                        videoPaused = isPaused;
                    }
                    break;
                case VIDEO_STOP:
                    logger.debug("VIDEO_STOP");
                    synchronized(videoListeners) {
                        for (VideoListener listener : videoListeners) {
                            listener.onVideoStop();
                        }
                        // Both flags are cleared before updateScreenLock, which then takes the
                        // release branch.
                        videoActive = false;
                        videoPaused = false;
                    }
                    updateScreenLock();
                    break;
                }
                break;
            default:
                logger.warn("Service handle unknown message " + msg.what);
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Only logs whether an active, connected network exists on each connectivity broadcast; it is
     * registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            logger.trace("action:{}", intent.getAction());
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connMgr = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connMgr.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    logger.debug("connected info:" + info);
                } else {
                    logger.debug("no active network");
                }
            }
        }
    };

    public AppService() {
    }

    /**
     * Called from the worker thread on each VIDEO_START. NEW_TASK is required to start an activity
     * from a Service context, and SINGLE_TOP reuses the session screen if it is already on top.
     * The session counter goes up once per call.
     */
    public void launchSessionActivity() {
        logger.trace("");

        Intent intent = new Intent(this, SessionActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        AppPreferences prefs = new AppPreferences(getApplicationContext());
        prefs.incrementSessionCount();
    }

    @SuppressWarnings("deprecation")
    private void updateScreenLock() {
        // Reads the flag that the worker has just changed, so it must be called after videoActive
        // is updated.
        if (videoActive) {
            statusNotification.activateBusy();
            int screenOnFlags = PowerManager.SCREEN_DIM_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.ON_AFTER_RELEASE;

            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // A fresh lock is created on each call; ACQUIRE_CAUSES_WAKEUP turns the screen on, and
            // the lock releases itself after 6000 ms.
            pm.newWakeLock(screenOnFlags, "WXDisplay").acquire(6000);

            // The long-lived dim lock is taken only once, so repeated VIDEO_START messages do not
            // stack acquisitions.
            if (wakeLock == null) {
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "WXDisplay");
                wakeLock.acquire();
                logger.info("Try waking the screen up");
            }
        } else {
            statusNotification.deactivateBusy();
            // Clearing the field lets the next video start acquire a new lock.
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
                logger.info("Release the screen lock");
            }
        }
    }

    /**
     * Start X Display service
     */
    public void startServer() {
        // Runs on the caller's thread, while the real work happens in doStart on the worker.
        // Because pending MSG_SERVER messages are dropped first, a start followed quickly by a
        // stop leaves only the stop queued.
        logger.trace("");
        // Remove old message in queue
        workHandler.removeMessages(MSG_SERVER);
        // Send message
        Message msg = workHandler.obtainMessage(MSG_SERVER);
        msg.arg1 = SERVER_START;
        msg.sendToTarget();
    }

    /**
     * Stop X Display service
     */
    public void stopServer() {
        logger.trace("");
        // Remove old message in queue
        workHandler.removeMessages(MSG_SERVER);
        // Send message
        Message msg = workHandler.obtainMessage(MSG_SERVER);
        msg.arg1 = SERVER_STOP;
        msg.sendToTarget();
    }

    /**
     * Real do the service start job
     * @return whether having started
     */
    @SuppressLint("NewApi")
    private boolean doStart() {
        logger.trace("");
        // Only INITIALIZED or STOPPED can start; STARTING, STARTED and STOPPING return false, so a
        // repeated start request does nothing.
        if (ServiceState.INITIALIZED != state
                && ServiceState.STOPPED != state) {
            logger.trace("already started");
            return false;
        }
        // Move to next state
        setState(ServiceState.STARTING);

        // Starting itself keeps the service running independently of bindings until stopSelf is
        // called in doStop.
        Intent intent = new Intent(this, AppService.class);
        startService(intent);

        // Get the size of display, and setup resolution
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        // getRealSize (API 17+) reports the full panel including system bars, while getSize
        // reports only the app area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(displaySize);
            logger.info("DisplayRealSize {}x{}", displaySize.x, displaySize.y);
        } else {
            display.getSize(displaySize);
            logger.info("DisplaySize {}x{}", displaySize.x, displaySize.y);
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        logger.info("DisplayMetrics {}x{} DPI:{}",
                metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);

        // QUALITY_HIGH frame size serves as the size limit before Lollipop; it may be null, in
        // which case no limit is used.
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        if (profile != null) {
            logger.info("CamcorderProfile {}x{} FPS:{}",
                    profile.videoFrameWidth, profile.videoFrameHeight, profile.videoFrameRate);
        }

        Point codecResolution = null;
        // On Lollipop and later, the AVC decoder's largest supported width and height become the
        // limit. If the decoder or its capabilities cannot be obtained, codecResolution stays null
        // and the display size is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                MediaCodec codec = MediaCodec.createDecoderByType("video/avc");
                MediaCodecInfo info = codec.getCodecInfo();
                MediaCodecInfo.CodecCapabilities codecCaps = info.getCapabilitiesForType("video/avc");
                MediaCodecInfo.VideoCapabilities videoCaps = codecCaps.getVideoCapabilities();

                Range<Integer> widths = videoCaps.getSupportedWidths();
                Range<Integer> heights = videoCaps.getSupportedHeights();

                logger.info("VideoCapabilities min:{}x{} max:{}x{} alignment:{}x{}",
                        widths.getLower(), heights.getLower(),
                        widths.getUpper(), heights.getUpper(),
                        videoCaps.getWidthAlignment(), videoCaps.getHeightAlignment()
                );

                codecResolution = new Point(widths.getUpper(), heights.getUpper());
                codec.release();
            } catch (IOException e) {
                logger.error("Failed to create codec\n", e);
            } catch (IllegalArgumentException e) {
                logger.error("Failed to get codec capability\n", e);
            }
        }

        int width = displaySize.x;
        int height = displaySize.y;

        AppPreferences prefs = new AppPreferences(getApplicationContext());
        // Sizing is skipped in compatible mode and below API 18, so the raw display size is used.
        if (!prefs.isCompatibleMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            int maxWidth = 0, maxHeight = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (codecResolution != null) {
                    maxWidth = codecResolution.x;
                    maxHeight = codecResolution.y;
                }
            } else {
                if (profile != null) {
                    maxWidth = profile.videoFrameWidth;
                    maxHeight = profile.videoFrameHeight;
                }
            }

            // A maxWidth of 0 means no limit was found, so width and height keep the display size.
            if (maxWidth != 0) {
                if (maxHeight == 0) {
                    // Height limit unknown, use screen resolution
                    width = displaySize.x;
                    height = displaySize.y;
                } else if (maxWidth > displaySize.x && maxHeight > displaySize.y) {
                    // Use screen resolution if inside the limit
                    width = displaySize.x;
                    height = displaySize.y;
                } else {
                    // Fits the display's aspect ratio inside the limit. For a 2560x1600 display
                    // with a 1920x1080 limit, the ratios are 1.6 and about 1.78, so the height is
                    // capped: 1728x1080. For a 1920x1080 display with a 1920x1088 limit, the width
                    // is not strictly larger, so this branch runs; 1920/1088 is not above
                    // 1920/1080, so the result is 1920 by (int)(1920/1.777…)=1080.
                    float screenRatio = (float) displaySize.x / displaySize.y;
                    float limitRatio =  (float) maxWidth / maxHeight;
                    if (limitRatio > screenRatio) {
                        // Use max height
                        width = (int) (screenRatio  * maxHeight);
                        height = maxHeight;
                    } else {
                        // Use max width
                        width = maxWidth;
                        height = (int) (maxWidth / screenRatio);
                    }
                }
            }
        }

        logger.info("Resolution {}x{} DPI:{}", width, height, metrics.densityDpi);

        // The native server receives the chosen size; the session screen picks the video type
        // when video starts.
        AppJNI.startServer(AppJNI.VIDEO_TYPE_NONE, width, height);

        // The ready notification and the STARTED state follow the native start call, so listeners
        // see STARTED only after it returns.
        statusNotification.activateReady();
        // Broadcast the started state
        setState(ServiceState.STARTED);
        return true;
    }

    /**
     * Real do the service stop job
     * @return whether having stopped
     */
    @SuppressLint("NewApi")
    private boolean doStop() {
        logger.trace("");
        // No matter what status is
        statusNotification.deactivateReady();

        // The notification above is cleared even when nothing is running; only the STARTED state
        // goes on to stop.
        if (ServiceState.STARTED != state) {
            logger.trace("not started");
            return false;
        }
        // Listeners receive STOPPING and then STOPPED, bracketing stopSelf and the native stop.
        setState(ServiceState.STOPPING);
        stopSelf();

        AppJNI.stopServer();
        setState(ServiceState.STOPPED);
        return true;
    }

    /**
     * Change the state and fire event to listeners
     * @param newState next state
     */
    private void setState(ServiceState newState)
    {
        // Assigned before the loop, so each listener receives the new value on the calling thread,
        // which for doStart and doStop is the worker.
        state = newState;
        synchronized(stateListeners) {
            for (StateListener listener: stateListeners) {
                listener.onStateChanged(state);
            }
        }
    }

    /**
     * Delegates entirely to AppJNI.stopSession; state and flags are left unchanged.
     */
    public void resumeCapture() {
        logger.trace("");
        AppJNI.stopSession();
    }

    /**
     * Whether the service had started, include starting period
     * @return true if the service started
     */
    public boolean isStarted() {
        return ServiceState.STARTED == state
                || ServiceState.STARTING == state;
    }

    /**
     * Whether the service had stopped, include stopping period
     * @return true if the service stopped
     */
    public boolean isStopped() {
        return ServiceState.STOPPING == state
                || ServiceState.STOPPED == state;
    }

    public boolean isVideoActive() {
        return videoActive;
    }

    /**
     * A new listener immediately receives the current state inside the lock, so it cannot miss a
     * transition that happens between registering and reading.
     */
    public void addStateListener(StateListener listener) {
        logger.trace("listener:{}", listener);
        synchronized (stateListeners) {
            stateListeners.add(listener);
            listener.onStateChanged(state);
        }
    }

    public void removeStateListener(StateListener listener) {
        logger.trace("listener:{}", listener);
        synchronized (stateListeners) {
            stateListeners.remove(listener);
        }
    }

    /**
     * Replays the current video state to the new listener: when active and paused, it gets
     * onVideoStart then onVideoPause(true); when inactive, only onVideoStop.
     */
    public void addVideoListener(VideoListener listener) {
        logger.trace("listener:{}", listener);
        synchronized (videoListeners) {
            videoListeners.add(listener);
            if (videoActive) {
                listener.onVideoStart();
                listener.onVideoPause(videoPaused);
            } else {
                listener.onVideoStop();
            }
        }
    }

    public void removeVideoListener(VideoListener listener) {
        logger.trace("listener:{}", listener);
        synchronized (videoListeners) {
            videoListeners.remove(listener);
        }
    }

    @Override
    public void onCreate() {
        logger.trace("");
        // Initialize the worker thread
        HandlerThread thread = new HandlerThread("WiredXDisplayServiceHandler");
        thread.start();
        workLooper = thread.getLooper();
        workHandler = new WorkHandler(workLooper);

        // Gives AppJNI the same handler that the public methods post to.
        AppJNI.setHandler(workHandler);

        registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        statusNotification = new StatusNotification();
        statusNotification.init(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        logger.trace("");
        // Only STARTING or STARTED queue a stop; the stop runs later on the worker, before the
        // quit posted below.
        if (isStarted()) {
            stopServer();
        }

        statusNotification.release();
        unregisterReceiver(connectivityReceiver);
        // The worker ends once the messages queued so far, a stop among them, have run.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                workLooper.quit();
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.trace("intent:{} flags:{} startId:{}", intent, flags, startId);

        // The intent is null when the system restarts a sticky service. ACTION_DELETE stops the
        // server, ACTION_INSERT ends the native session, and any other action does nothing.
        if (intent != null) {
            if (Intent.ACTION_DELETE.equals(intent.getAction())) {
                stopServer();
            } else if (Intent.ACTION_INSERT.equals(intent.getAction())) {
                AppJNI.stopSession();
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, redelivering a
        // null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        logger.trace("");
        return binder;
    }
}
