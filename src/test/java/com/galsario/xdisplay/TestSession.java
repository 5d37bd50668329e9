package com.galsario.xdisplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.preference.PreferenceManager;

import com.galsario.xdisplay.host.Host;
import com.galsario.xdisplay.host.ShadowAppJNI;
import com.galsario.xdisplay.preference.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A running session: the server started, the computer connected, and the session screen it
 * launches opened and bound.
 */
final class TestSession {
    final AppService service;
    final SessionActivity activity;

    TestSession(boolean compatibleMode) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(AppPreferences.compatibleMode, compatibleMode).commit();
        Host.installDecoder();
        service = Host.createAppService(app);
        service.startServer();
        Loopers.idle(service);
        ShadowAppJNI.connect();
        Loopers.idle(service);
        activity = Robolectric.buildActivity(SessionActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        Loopers.idle(service);
    }
}
