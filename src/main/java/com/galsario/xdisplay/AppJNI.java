/*
 * Bridges Java and the native xdisplay library. Static wrappers forward server, session, input and
 * video calls to native methods, and native code calls back through the sendMessage overloads to
 * post Messages to one shared Handler. The Handler is a single static field, so whoever set it
 * last receives every native callback, and callbacks that arrive while it is null are discarded.
 * The native methods work only if the static initializer loaded the library.
 */
package com.galsario.xdisplay;

import jni.annotation.CalledByNative;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppJNI {
    private static final Logger logger = LoggerFactory.getLogger("ST-XDisplay");
    private static Handler handler = null;
    public static final int VIDEO_TYPE_NONE = -1;
    public static final int VIDEO_TYPE_JPEG = 0;
    public static final int VIDEO_TYPE_H264 = 1;

    static {
        // A load failure is only logged, and any later native call then throws
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("xdisplay");
        } catch (UnsatisfiedLinkError e) {
            logger.error("AppJNI load library failed ex:{}", e.toString());
        }
    }

    /**
     * Maps JPEG (0) and H264 (1) to their names; VIDEO_TYPE_NONE (-1) and every other value give
     * "Unknown".
     */
    public static String getVideoTypeName(int videoType) {
        String s = "Unknown";

        switch (videoType) {
            case VIDEO_TYPE_JPEG:
                s = "JPEG";
                break;
            case VIDEO_TYPE_H264:
                s = "H264";
        }

        return s;
    }

    /**
     * Returns the native result, which AppContext uses as an index into LicenseState.
     */
    public static int setContext(Context context) {
        return nativeSetContext(context);
    }

    public static void setHandler(Handler h) {
        handler = h;
    }

    public static String getProperty(String key) {
        return nativeGetProperty(key);
    }

    public static void startServer(int videoType, int width, int height) {
        boolean exynos = false;

        // The exynos flag is true on API level 18 and later, and false below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            exynos = true;
        }

        nativeServerStart(videoType, width, height, exynos);
    }

    public static void stopServer() {
        logger.trace("");
        nativeServerStop();
    }

    public static void stopSession() {
        logger.trace("");
        nativeSessionStop();
    }

    /**
     * Being synchronized makes mouse events sent from several threads reach native code one at a
     * time, under the class lock.
     */
    public static synchronized void sendMouse(int x, int y, int button) {
        nativeSendMouse(x, y, button);
    }

    public static  void switchVideoType(int videoType) {
        nativeSwitchVideoType(videoType);
    }

    public static void sendResChange(int width, int height) {
        nativeSendResChange(width, height);
    }

    @CalledByNative
    public static void sendMessage(int what, int arg1, int arg2) {
        if (handler != null) {
            // obtainMessage takes a pooled Message, and sendToTarget queues it on the handler's
            // thread instead of running it on the calling native thread.
            handler.obtainMessage(what, arg1, arg2).sendToTarget();
        }
    }

    @CalledByNative
    public static void sendMessage(int what, int arg1, int arg2, byte[] data) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what);
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            // wrap shares the array passed from native code without copying it, so the receiver
            // reads those same bytes.
            msg.obj = ByteBuffer.wrap(data);
            msg.sendToTarget();
        }
    }

    @CalledByNative
    public static void sendMessage(int what, int arg1, int arg2, String  data) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what);
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            msg.obj = data;
            msg.sendToTarget();
        }
    }

    private static native int nativeSetContext(Context context);
    private static native String nativeGetProperty(String key);
    private static native void nativeServerStart(int videoType, int width, int height, boolean exynos);
    private static native void nativeServerStop();
    private static native void nativeSessionStop();
    private static native void nativeSendMouse(int xp, int yp, int mask);
    private static native void nativeSwitchVideoType(int videoType);
    private static native void nativeSendResChange(int width, int height);
}
