/*
 * Opens a session screen through TestSession, in compatible or texture mode, and checks what it
 * draws and how it reacts to the host's pause, connect and disconnect signals. It also checks the
 * quit dialog and the free-trial dialogs. Frames go in through ShadowAppJNI.sendFrame and come out
 * as bitmaps posted to a BitmapSurfaceHolder, which the tests read pixel by pixel. showOn and
 * destroy deliver the surface lifecycle callbacks by hand. Native graphics mode lets Bitmap really
 * encode and decode JPEG and return real pixels.
 */
package com.galsario.xdisplay;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.galsario.xdisplay.device.DeviceInfo;
import com.galsario.xdisplay.host.ShadowAppJNI;
import com.galsario.xdisplay.wired.pro.R;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The session screen shows what the computer sends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionActivityTest {
    /**
     * Set by openSession, or directly from a TestSession. Loopers.idle needs it to reach the
     * worker looper.
     */
    private AppService service;
    private SessionActivity activity;

    private void openSession(boolean compatibleMode) {
        // compatibleMode true gives the JPEG surface path; false gives the GL texture view with
        // H.264, as the video-type asserts show.
        TestSession session = new TestSession(compatibleMode);
        service = session.service;
        activity = session.activity;
    }

    /**
     * Encodes a solid-colour frame at quality 95. JPEG is lossy, so colorName compares colours
     * loosely instead of exactly.
     */
    private static byte[] jpeg(int width, int height, int color) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private static String colorName(int pixel) {
        // Any pixel whose strongest channel is under 40 is black; otherwise the strongest channel
        // names it, and ties fall to green or blue. For example, (255,0,0) is red and (10,20,30)
        // is black.
        int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
        if (Math.max(r, Math.max(g, b)) < 40) {
            return "black";
        }
        return r > g && r > b ? "red" : g > b ? "green" : "blue";
    }

    /**
     * The window system gives the session's video surface a window of its own.
     */
    private List<SurfaceHolder.Callback> showOn(BitmapSurfaceHolder window) {
        SurfaceView surface = activity.findViewById(R.id.session_video_surface);
        // The callback list is copied so the calls cannot disturb the loop. Each callback is
        // created and then changed to the window's bitmap size, and the copy is returned so
        // destroy reaches the same callbacks.
        List<SurfaceHolder.Callback> callbacks =
                new ArrayList<SurfaceHolder.Callback>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks());
        for (SurfaceHolder.Callback callback : callbacks) {
            callback.surfaceCreated(window);
            callback.surfaceChanged(window, PixelFormat.RGBA_8888, window.screen.getWidth(), window.screen.getHeight());
        }
        return callbacks;
    }

    /**
     * Calls surfaceDestroyed on exactly the callbacks showOn reached, so drawing to that window
     * ends.
     */
    private static void destroy(List<SurfaceHolder.Callback> callbacks, BitmapSurfaceHolder window) {
        for (SurfaceHolder.Callback callback : callbacks) {
            callback.surfaceDestroyed(window);
        }
    }

    @Test
    public void compatibleModeDrawsTheGoodFramesInOrderLetterboxed() throws Exception {
        openSession(true);
        SurfaceView surface = activity.findViewById(R.id.session_video_surface);
        assertEquals(View.VISIBLE, surface.getVisibility());
        assertEquals(AppJNI.VIDEO_TYPE_JPEG, ShadowAppJNI.getVideoType());

        // A 320x470 portrait window, so 4:3 frames get bars above and below.
        BitmapSurfaceHolder window = new BitmapSurfaceHolder(320, 470);
        List<SurfaceHolder.Callback> callbacks = showOn(window);

        // A frame that does not decode draws nothing and holds up no later frame. The large
        // first good frame decodes slowest, yet is drawn first.
        assertTrue(ShadowAppJNI.sendFrame(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}));
        assertTrue(ShadowAppJNI.sendFrame(jpeg(1920, 1080, Color.RED)));
        assertTrue(ShadowAppJNI.sendFrame(jpeg(160, 120, Color.GREEN)));
        assertTrue(ShadowAppJNI.sendFrame(jpeg(160, 120, Color.BLUE)));
        // Waits for three posts: the eight bytes that do not decode never post.
        window.awaitPosts(3);

        List<String> centres = new ArrayList<String>();
        for (Bitmap posted : window.posted()) {
            // The window centre, 160,235, lies inside the picture whatever the bars are.
            centres.add(colorName(posted.getPixel(160, 235)));
        }
        assertEquals(asList("red", "green", "blue"), centres);
        // 4:3 on 320x470 fills 320x240 in the middle, with black bars above and below.
        Bitmap last = window.posted().get(2);
        // Worked numbers: 320 wide at 4:3 is 240 high, so each bar is (470 - 240) / 2 = 115 rows
        // and the picture spans rows 115 to 354. Rows 100 and 360 fall in the bars, and rows 120
        // and 350 sit just inside the picture edges.
        assertEquals("black", colorName(last.getPixel(160, 100)));
        assertEquals("blue", colorName(last.getPixel(160, 120)));
        assertEquals("blue", colorName(last.getPixel(5, 350)));
        assertEquals("black", colorName(last.getPixel(160, 360)));
        destroy(callbacks, window);
    }

    @Test
    public void compatibleModeDrawsAgainWhenTheSurfaceComesBackAfterGoingWithFramesPending() throws Exception {
        openSession(true);
        BitmapSurfaceHolder window = new BitmapSurfaceHolder(320, 470);
        List<SurfaceHolder.Callback> callbacks = showOn(window);

        // More slow frames than decoders: when the surface goes, every decoder is busy and the
        // reader waits for room with one more frame.
        int[] pixels = new int[3000 * 2000];
        // The fixed seed makes the noise the same on every run. Random pixels at quality 100
        // compress badly, so each frame is large and slow to decode.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = random.nextInt();
        }
        ByteArrayOutputStream noise = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 3000, 2000, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 100, noise);
        byte[] slowFrame = noise.toByteArray();
        // Sends DeviceInfo.getCpuCoreCount() + 1 frames, for example 5 on 4 cores.
        for (int i = 0; i <= DeviceInfo.getCpuCoreCount(); i++) {
            assertTrue(ShadowAppJNI.sendFrame(slowFrame));
        }
        // A short real-time sleep lets decoding start on its own threads before the surface goes.
        Thread.sleep(50);
        destroy(callbacks, window);

        // The same window returns. Its callback list is not kept, because the final destroy reuses
        // the first list.
        showOn(window);
        // Slow frames may or may not have posted by now, so the count is read rather than assumed.
        // Exactly one more post, the green frame, must follow.
        int drawn = window.posted().size();
        assertTrue(ShadowAppJNI.sendFrame(jpeg(160, 120, Color.GREEN)));
        window.awaitPosts(drawn + 1);
        List<Bitmap> posted = window.posted();
        assertEquals(drawn + 1, posted.size());
        assertEquals("green", colorName(posted.get(drawn).getPixel(160, 235)));
        destroy(callbacks, window);
    }

    @Test
    public void pausedIndicatorShowsOnlyWhileRunningVideoIsPaused() {
        openSession(true);
        View paused = activity.findViewById(R.id.session_paused);
        assertEquals(View.GONE, paused.getVisibility());

        ShadowAppJNI.setPaused(true);
        Loopers.idle(service);
        assertEquals(View.VISIBLE, paused.getVisibility());

        ShadowAppJNI.setPaused(false);
        Loopers.idle(service);
        assertEquals(View.GONE, paused.getVisibility());

        // Pausing and then disconnecting leaves the indicator hidden, because the video is no
        // longer running.
        ShadowAppJNI.setPaused(true);
        ShadowAppJNI.disconnect();
        Loopers.idle(service);
        assertEquals(View.GONE, paused.getVisibility());
    }

    @Test
    public void videoStopClosesTheScreenAfterOneSecondUnlessVideoComesBack() {
        openSession(true);
        ShadowAppJNI.disconnect();
        Loopers.idle(service);
        // At 500 ms, still short of one second, the screen stays open. The reconnect that follows
        // must cancel the close, which the full 2 s wait proves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.isFinishing());

        ShadowAppJNI.connect();
        Loopers.idle(service);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.isFinishing());

        ShadowAppJNI.disconnect();
        Loopers.idle(service);
        // After a second stop, the screen closes once the full 1000 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksToQuitAndOkStopsTheServer() {
        openSession(true);
        activity.onBackPressed();
        // Robolectric's showDialog calls only onCreateDialog(int); the framework calls the
        // two-argument form that the screen overrides, so this does it.
        assertEquals(Integer.valueOf(100), shadowOf(activity).getLastShownDialogId());
        // 100 is the id the screen passed to showDialog, as the assertion above reads back.
        AlertDialog quit = (AlertDialog) activity.onCreateDialog(100, null);
        quit.show();
        assertTrue(ShadowAppJNI.isListening());

        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The quit takes effect through queued work, so the loopers idle before the listener,
        // service and activity are checked.
        Loopers.idle(service);
        assertFalse(ShadowAppJNI.isListening());
        assertTrue(service.isStopped());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textureModeShowsTheGlViewAndAsksForH264() {
        openSession(false);
        // In texture mode only the GL view shows; the JPEG surface is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.session_video_surface_texture).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.session_video_surface).getVisibility());
        assertEquals(AppJNI.VIDEO_TYPE_H264, ShadowAppJNI.getVideoType());
    }
    @Test
    public void trialHintThenUpgradeDialogWhoseUpgradeOpensTheStore() {
        Bundle saved = new Bundle();
        // Restores the screen with 65000 ms of trial left. After 6 s the hint dialog is up, and 60
        // s later, at 66 s and past the time left, the upgrade dialog is under the same tag.
        saved.putLong("mFreeTrialTimeout", 65000);
        TestSession session = new TestSession(true, saved);
        service = session.service;
        activity = session.activity;

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AlertDialog hint = (AlertDialog) ((DialogFragment) activity.getFragmentManager()
                .findFragmentByTag("DIALOG_TIMEOUT")).getDialog();
        assertEquals("This free session ends in 10 minutes. Upgrade to use X Display for more than 1 hour.",
                shadowOf(hint).getMessage().toString());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loopers.idle(service);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        AlertDialog upgrade = (AlertDialog) ((DialogFragment) activity.getFragmentManager()
                .findFragmentByTag("DIALOG_TIMEOUT")).getDialog();
        assertEquals("The free session of 10 minutes is over.", shadowOf(upgrade).getMessage().toString());
        // Upgrade opens the store page, and it also stops the server and finishes the screen.
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Loopers.idle(service);

        assertEquals("market://details?id=com.galsario.xdisplay.wired.pro",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(ShadowAppJNI.isListening());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upgradeDialogNotNowStopsTheServerAndCloses() {
        Bundle saved = new Bundle();
        // Only 2000 ms are left, so 3 s of idling passes the end of the trial.
        saved.putLong("mFreeTrialTimeout", 2000);
        TestSession session = new TestSession(true, saved);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AlertDialog upgrade = (AlertDialog) ((DialogFragment) session.activity.getFragmentManager()
                .findFragmentByTag("DIALOG_TIMEOUT")).getDialog();
        upgrade.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Loopers.idle(session.service);

        // Not now starts no activity, unlike upgrade, but it still stops the server and closes the
        // screen.
        assertNull(shadowOf(session.activity).getNextStartedActivity());
        assertFalse(ShadowAppJNI.isListening());
        assertTrue(session.activity.isFinishing());
    }
}
