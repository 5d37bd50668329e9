package com.galsario.xdisplay.host;

import android.content.Context;

import com.galsario.xdisplay.AppContext;
import com.galsario.xdisplay.AppJNI;
import com.galsario.xdisplay.AppService;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library libxdisplay, which cannot be had: a Robolectric shadow of
 * AppJNI's native methods. It plays the native server and, through its public static methods, the
 * computer at the other end of the cable, in memory. Like the real library it tells the app of
 * sessions through AppJNI.sendMessage. Its licence verdict always refuses.
 */
@Implements(AppJNI.class)
public class ShadowAppJNI {
    private static boolean listening;
    private static boolean sessionRunning;
    private static int serverWidth;
    private static int serverHeight;
    private static int videoType = AppJNI.VIDEO_TYPE_NONE;
    private static int[] resolutionChange;
    private static final List<int[]> mouseEvents = new ArrayList<int[]>();

    // The library loads anew with each start of the app, so a start clears what it holds.
    private static synchronized void reset() {
        listening = false;
        sessionRunning = false;
        serverWidth = 0;
        serverHeight = 0;
        videoType = AppJNI.VIDEO_TYPE_NONE;
        resolutionChange = null;
        mouseEvents.clear();
    }

    @Implementation
    protected static int nativeSetContext(Context context) {
        reset();
        ShadowDecoderBitmapFactory.nativeClose();
        return AppContext.LicenseState.INVALID.ordinal();
    }

    @Implementation
    protected static synchronized void nativeServerStart(int type, int width, int height, boolean exynos) {
        videoType = type;
        serverWidth = width;
        serverHeight = height;
        listening = true;
    }

    @Implementation
    protected static void nativeServerStop() {
        endSession();
        synchronized (ShadowAppJNI.class) {
            listening = false;
        }
    }

    @Implementation
    protected static void nativeSessionStop() {
        endSession();
    }

    @Implementation
    protected static synchronized void nativeSendMouse(int x, int y, int mask) {
        mouseEvents.add(new int[] {x, y, mask});
    }

    @Implementation
    protected static synchronized void nativeSwitchVideoType(int type) {
        videoType = type;
    }

    @Implementation
    protected static synchronized void nativeSendResChange(int width, int height) {
        resolutionChange = new int[] {width, height};
    }

    // The computer's side

    /**
     * The computer connects; only a listening server without a session takes it.
     */
    public static boolean connect() {
        synchronized (ShadowAppJNI.class) {
            if (!listening || sessionRunning) {
                return false;
            }
            sessionRunning = true;
        }
        AppJNI.sendMessage(AppService.MSG_VIDEO, AppService.VIDEO_START, 0);
        return true;
    }

    public static void setPaused(boolean paused) {
        if (isSessionRunning()) {
            AppJNI.sendMessage(AppService.MSG_VIDEO, AppService.VIDEO_PAUSE, paused ? 1 : 0);
        }
    }

    public static void disconnect() {
        endSession();
    }

    /**
     * Sends one JPEG frame into the open video stream; false when no stream is open.
     */
    public static boolean sendFrame(byte[] jpeg) {
        return ShadowDecoderBitmapFactory.offer(jpeg);
    }

    private static void endSession() {
        synchronized (ShadowAppJNI.class) {
            if (!sessionRunning) {
                return;
            }
            sessionRunning = false;
        }
        AppJNI.sendMessage(AppService.MSG_VIDEO, AppService.VIDEO_STOP, 0);
    }

    public static synchronized boolean isListening() {
        return listening;
    }

    public static synchronized boolean isSessionRunning() {
        return sessionRunning;
    }

    public static synchronized int getServerWidth() {
        return serverWidth;
    }

    public static synchronized int getServerHeight() {
        return serverHeight;
    }

    public static synchronized int getVideoType() {
        return videoType;
    }

    public static synchronized int[] getResolutionChange() {
        return resolutionChange;
    }

    /**
     * Each mouse event received, in order, as {x, y, mask}.
     */
    public static synchronized List<int[]> getMouseEvents() {
        return new ArrayList<int[]>(mouseEvents);
    }
}
