package com.galsario.xdisplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.galsario.xdisplay.host.Host;
import com.galsario.xdisplay.host.ShadowAppJNI;
import com.galsario.xdisplay.preference.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A running session: the server started, the computer connected, and the session screen it
 * launches opened and bound.
 */
final class TestSession {
    final AppService service;
    final SessionActivity activity;

    TestSession(boolean compatibleMode) {
        this(compatibleMode, null);
    }

    /**
     * Opens the session screen as the system recreates it from the saved state, if any.
     */
    TestSession(boolean compatibleMode, Bundle savedState) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(AppPreferences.compatibleMode, compatibleMode).commit();
        Host.installDecoder();
        service = Host.createAppService(app);
        service.startServer();
        Loopers.idle(service);
        ShadowAppJNI.connect();
        Loopers.idle(service);
        ActivityController<SessionActivity> controller =
                Robolectric.buildActivity(SessionActivity.class, shadowOf(app).getNextStartedActivity());
        activity = (savedState == null ? controller.setup() : controller.setup(savedState)).get();
        Loopers.idle(service);
    }
}
