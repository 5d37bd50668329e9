/*
 * Runs AppService against shadowed native calls and records every state change and video callback
 * in order, then checks them together with the listening state, server size and notification
 * title. Most steps post work to loopers, so each action is followed by Loopers.idle(service)
 * before anything is asserted. The tests cover a normal session, intents sent to the service,
 * repeated and queued start and stop requests, and how the screen size is fitted to the decoder
 * limits.
 */
package com.galsario.xdisplay;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.galsario.xdisplay.AppService.ServiceState;
import com.galsario.xdisplay.host.Host;
import com.galsario.xdisplay.host.ShadowAppJNI;
import com.galsario.xdisplay.preference.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The display server's life, as MainActivity and the native side drive it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {
    private Application app;
    private AppService service;
    /**
     * Filled by the state listener added in setUp, so indexes count from the first state the
     * service reports.
     */
    private final List<ServiceState> states = new ArrayList<ServiceState>();
    private final List<String> video = new ArrayList<String>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Frames follow the clock, so the standby screen's endless animation lets the loopers idle.
        ShadowChoreographer.setPaused(true);
        Host.installDecoder();
        service = Host.createAppService(app);
        service.addStateListener(states::add);
    }

    private void recordVideo() {
        service.addVideoListener(new AppService.VideoListener() {
            public void onVideoStart() {
                video.add("start");
            }

            public void onVideoPause(boolean pause) {
                video.add(pause ? "pause" : "resume");
            }

            public void onVideoStop() {
                video.add("stop");
            }
        });
    }

    /**
     * Reads notification id 1, giving null once no notification is posted, as after the server
     * stops.
     */
    private CharSequence notificationTitle() {
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TITLE);
    }

    private void startServer() {
        service.startServer();
        // Lets the service's queued work finish so the server is started before anything is
        // asserted.
        Loopers.idle(service);
    }

    @Test
    public void mainScreenStartsTheServerOnceAndSessionsComeAndGo() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Loopers.idle(service);
        // Pausing and resuming the main screen must not start the server again; the state list
        // below shows a single STARTING.
        main.pause().stop().start().resume();
        Loopers.idle(service);

        assertEquals(asList(ServiceState.INITIALIZED, ServiceState.STARTING, ServiceState.STARTED), states);
        Point screen = new Point();
        app.getSystemService(WindowManager.class).getDefaultDisplay().getRealSize(screen);
        assertTrue(ShadowAppJNI.isListening());
        // With default qualifiers the server takes the display's real size unchanged.
        assertEquals(screen.x, ShadowAppJNI.getServerWidth());
        assertEquals(screen.y, ShadowAppJNI.getServerHeight());
        assertEquals("X Display is ready", notificationTitle());

        recordVideo();
        // A simulated client connects; the service then shows the in-use notification and starts
        // the session screen.
        assertTrue(ShadowAppJNI.connect());
        Loopers.idle(service);
        assertEquals("X Display is in use", notificationTitle());
        assertEquals(1, new AppPreferences(app).getSessionCount());
        Intent session = shadowOf(app).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), session.getComponent().getClassName());
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((session.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ShadowAppJNI.setPaused(true);
        ShadowAppJNI.setPaused(false);
        ShadowAppJNI.disconnect();
        Loopers.idle(service);
        // The connection gives the leading stop and the start, setPaused gives pause and resume,
        // and the disconnect gives the final stop.
        assertEquals(asList("stop", "start", "pause", "resume", "stop"), video);
        assertEquals("X Display is ready", notificationTitle());

        service.stopServer();
        Loopers.idle(service);
        // The three start states take indexes 0 to 2, so stopping adds indexes 3 and 4.
        assertEquals(asList(ServiceState.STOPPING, ServiceState.STOPPED), states.subList(3, 5));
        assertFalse(ShadowAppJNI.isListening());
        assertNull(notificationTitle());
    }

    @Test
    public void insertIntentEndsTheSessionAndDeleteIntentStopsTheServer() {
        startServer();
        ShadowAppJNI.connect();
        Loopers.idle(service);
        assertTrue(service.isVideoActive());

        // ACTION_INSERT ends the video session but leaves the server listening; ACTION_DELETE
        // below stops the server.
        service.onStartCommand(new Intent(Intent.ACTION_INSERT), 0, 1);
        Loopers.idle(service);
        assertFalse(service.isVideoActive());
        assertTrue(ShadowAppJNI.isListening());

        service.onStartCommand(new Intent(Intent.ACTION_DELETE), 0, 2);
        Loopers.idle(service);
        assertFalse(ShadowAppJNI.isListening());
        assertEquals(ServiceState.STOPPED, states.get(states.size() - 1));
    }

    @Test
    public void startWhileStartedAndStopWhileStoppedChangeNothing() {
        startServer();
        // A second start adds no states.
        startServer();
        assertEquals(asList(ServiceState.INITIALIZED, ServiceState.STARTING, ServiceState.STARTED), states);

        service.stopServer();
        Loopers.idle(service);
        service.stopServer();
        Loopers.idle(service);
        // Three start states plus STOPPING and STOPPED; the second stop adds nothing.
        assertEquals(5, states.size());
        assertTrue(service.isStopped());

        // A stopped server may start again.
        startServer();
        assertEquals(asList(ServiceState.STARTING, ServiceState.STARTED), states.subList(5, 7));
    }

    @Test
    public void queuedRequestsCollapseToTheLastOne() {
        // With the worker looper paused, both requests wait in its queue; once it runs only the
        // last one, stop, takes effect, so the server never listens and no state follows
        // INITIALIZED.
        shadowOf(Loopers.worker(service)).pause();
        service.startServer();
        service.stopServer();
        shadowOf(Loopers.worker(service)).unPause();
        Loopers.idle(service);

        assertEquals(asList(ServiceState.INITIALIZED), states);
        assertFalse(ShadowAppJNI.isListening());
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void screenTallerThanTheDecoderLimitIsFittedByHeight() {
        startServer();
        // The height is capped at the decoder limit and the width shrinks by the same factor, from
        // 1080 to 612.
        assertEquals(612, ShadowAppJNI.getServerWidth());
        assertEquals(Host.DECODER_MAX_HEIGHT, ShadowAppJNI.getServerHeight());
    }

    @Test
    @Config(qualifiers = "w2048dp-h1024dp-land-mdpi")
    public void screenWiderThanTheDecoderLimitIsFittedByWidth() {
        startServer();
        assertEquals(Host.DECODER_MAX_WIDTH, ShadowAppJNI.getServerWidth());
        // Here the width is capped and the height shrinks by the same factor, from 1024 to 960.
        assertEquals(960, ShadowAppJNI.getServerHeight());
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void compatibleModeKeepsTheScreenSize() {
        // With compatible mode on, the 1080 by 1920 screen is passed through even above the
        // decoder limits.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(AppPreferences.compatibleMode, true).commit();
        startServer();
        assertEquals(1080, ShadowAppJNI.getServerWidth());
        assertEquals(1920, ShadowAppJNI.getServerHeight());
    }
}
