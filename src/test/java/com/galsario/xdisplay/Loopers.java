package com.galsario.xdisplay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.util.ReflectionHelpers;

/**
 * Runs what the service's worker thread and the main thread have queued, until both are idle.
 */
final class Loopers {
    private Loopers() {
    }

    static Looper worker(AppService service) {
        return ReflectionHelpers.getField(service, "workLooper");
    }

    static void idle(AppService service) {
        for (int i = 0; i < 3; i++) {
            shadowOf(worker(service)).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
