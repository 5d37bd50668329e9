package com.galsario.xdisplay.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.galsario.xdisplay.AppService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * Stand-in for the device and the system around the app on Robolectric: the device's H.264
 * decoder, and the system's creation and binding of AppService.
 */
public final class Host {
    /** The size limit that the device's AVC decoder reports. */
    public static final int DECODER_MAX_WIDTH = 1920;
    public static final int DECODER_MAX_HEIGHT = 1088;

    private Host() {
    }

    /**
     * Gives the simulated device its AVC decoder; Robolectric clears the codec list after each
     * run, so this goes at the start of each one.
     */
    public static void installDecoder() {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", DECODER_MAX_WIDTH, DECODER_MAX_HEIGHT);
        MediaCodecInfo.CodecCapabilities capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format)
                .setIsEncoder(false)
                .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface})
                .build();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("device.avc.decoder")
                .setIsEncoder(false)
                .setCapabilities(capabilities)
                .build());
    }

    /**
     * Creates AppService as the system does for its first binding, and hands its binder to every
     * later bindService for it.
     */
    public static AppService createAppService(Application app) {
        AppService service = Robolectric.buildService(AppService.class).create().get();
        Intent intent = new Intent(app, AppService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AppService.class), service.onBind(intent));
        return service;
    }
}
