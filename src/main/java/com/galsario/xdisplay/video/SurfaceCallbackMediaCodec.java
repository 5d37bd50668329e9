/*
 * Decodes an H.264 stream read from native code onto a display surface with MediaCodec. Creating
 * the surface opens the native source and starts an input thread. That thread reads a format
 * record, then creates, configures and starts a decoder bound to the surface. It then starts an
 * output thread and feeds native buffers to the decoder until an empty read queues end-of-stream.
 * The output thread renders frames paced by presentation time and reports sizes to the viewport
 * listener, and the size fields are shared by both threads. Destroying the surface closes the
 * native source and joins the input thread, and any decode error switches the video type to JPEG.
 */
package com.galsario.xdisplay.video;

import jni.annotation.KeepClass;
import jni.annotation.KeepFields;
import jni.annotation.KeepNative;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.Surface;

import com.galsario.xdisplay.AppJNI;
import com.galsario.xdisplay.overlay.FrameCounter;
import com.galsario.xdisplay.preference.AppPreferences;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepNative
public class SurfaceCallbackMediaCodec extends SurfaceCallbackBase {
    private final static Logger LOG = LoggerFactory.getLogger("ST-XDisplay");

    private static final String MIME_TYPE = "video/avc";

    private Surface surface;
    private MediaCodec codec;

    private Thread inputThread, outputThread;

    private ViewportListener frameSink;

    private int videoWidth, videoHeight;
    private int outputWidth, outputHeight;

    private FrameCounter statistics;

    private AppPreferences preferences;

    public SurfaceCallbackMediaCodec(ViewportListener l, Context context) {
        frameSink = l;
        statistics = FrameCounter.getInstance();
        preferences = new AppPreferences(context);
    }

    @Override
    public void onSurfaceCreated(Surface surface) {
        // Stored before the input thread starts, because codec configuration renders onto this
        // surface.
        this.surface = surface;

        nativeOpen();

        inputThread = new Thread(inputRunnable);
        inputThread.setName("CodecInput");
        inputThread.start();

        // The counter is reset only in legacy mode, the same mode in which the output thread
        // counts frames.
        if (preferences.isLegacyMode())
            statistics.reset();
    }

    @Override
    public void onSurfaceChanged(Surface surface, int format, int width, int height) {
    }

    @Override
    public synchronized void onSurfaceDestroyed(Surface surface) {
        if (inputThread != null) {
            // Closing comes before the join: the input thread only exits once a native format read
            // fails or an error occurs.
            nativeClose();
            // The join is retried until it completes; interrupts are logged and ignored.
            while (true) {
                try {
                    inputThread.join();
                    break;
                } catch (InterruptedException e) {
                    LOG.warn("Failed to join input thread\n", e);
                }
            }

            inputThread = null;
            // Zero sizes make the output thread skip re-sending them to the listener until a new
            // format arrives.
            videoWidth = videoHeight = 0;
            outputWidth = outputHeight = 0;
        }
    }

    private final Runnable inputRunnable = new Runnable() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            VideoFormat format = new VideoFormat();
            VideoBufferInfo info = new VideoBufferInfo();

            LOG.info("+ start polling raw data for MediaCodec");

            // One decoder per format record. After end-of-stream the loop reads the next format
            // and builds a fresh codec.
            for (;;) {
                if (!nativeReadFormat(format)) {
                    LOG.warn("exit for read format failed");
                    break;
                }

                LOG.info("width:{} height:{} rotate:{}",
                        format.width, format.height, format.rotate);
                frameSink.setRotation(format.rotate);
                frameSink.setSurfaceSize(format.width, format.height);
                // Kept so the output thread can re-send the surface size with every rendered
                // frame.
                videoWidth = format.width;
                videoHeight = format.height;

                try {
                    codec = MediaCodec.createDecoderByType(MIME_TYPE);
                    MediaFormat mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, format.width, format.height);

                    codec.configure(mediaFormat, surface, null, 0);
                    codec.start();

                    // Started only after start(), since the output thread dequeues from the codec
                    // straight away.
                    outputThread = new Thread(outputRunnable);
                    outputThread.setName("CodecOutput");
                    outputThread.start();

                    for (int count = 0;;) {
                        int i;

                        // A timeout of -1 blocks until a buffer is free, so a negative index here
                        // is treated as impossible.
                        i = codec.dequeueInputBuffer(-1);
                        if (i >= 0) {
                            ByteBuffer codecInputBuffer;
                            // Index-based getInputBuffer needs API 21; older releases index into
                            // the buffer array.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                codecInputBuffer = codec.getInputBuffer(i);
                            } else {
                                codecInputBuffer = codec.getInputBuffers()[i];
                            }
                            // Native code fills the codec buffer and sets offset, size and pts in
                            // info. A result of zero or less means no more data.
                            long size = nativeReadBuffer(codecInputBuffer, info);
                            if (size > 0) {
                                codec.queueInputBuffer(i, info.offset, info.size, info.pts, 0);
                                ++count;
                            } else {
                                LOG.trace("buffer empty and quit");
                                // An empty end-of-stream buffer lets the output thread see the EOS
                                // flag and leave its loop, so the join below can return.
                                codec.queueInputBuffer(i, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                break;
                            }
                        } else
                            throw new AssertionError("Failed to dequeue input buffer index:" + i);
                    }

                    // The output thread still uses the codec, so it must finish before stop and
                    // release.
                    for (; ;) {
                        try {
                            outputThread.join();
                            break;
                        } catch (InterruptedException e) {
                            LOG.warn("Failed to join output thread\n", e);
                        }
                    }
                    codec.stop();
                    codec.release();
                    codec = null;
                    videoWidth = videoHeight = 0;
                } catch (Exception e) {
                    LOG.error("Failed to decode media stream\n", e);
                    // Releasing the codec ends the output thread's dequeue, so it can be joined.
                    if (codec != null) {
                        codec.release();
                        try {
                            if (outputThread != null)
                                outputThread.join();
                        } catch (InterruptedException ie) {
                            LOG.warn("Failed to join output thread\n", ie);
                        }
                        codec = null;
                    }
                    // On any decode failure, close the native source and switch the video type to
                    // JPEG rather than retrying.
                    nativeClose();
                    AppJNI.switchVideoType(AppJNI.VIDEO_TYPE_JPEG);
                    break;
                }
            }

            LOG.info("-");
        }
    };

    private final Runnable outputRunnable = new Runnable() {
        private FileOutputStream fileStream;
        private DataOutputStream dataStream;
        private final boolean dumpEnabled = false;

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Smoothed offset in microseconds between presentation time and the monotonic clock;
            // zero means not yet seeded.
            long lagTime = 0L;

            LOG.info("+");

            loop:
            for (int i = 0; ; ) {
                try {
                    i = codec.dequeueOutputBuffer(info, -1);
                } catch (IllegalStateException e) {
                    LOG.error("Failed to dequeue output buffer index:" + i, e);
                    break;
                }

                if (i < 0) {
                    switch (i) {
                        // A format change reports the decoder's output size and resets pacing,
                        // since timestamps may restart.
                        case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                            MediaFormat format = codec.getOutputFormat();

                            int w = format.getInteger(MediaFormat.KEY_WIDTH), h = format.getInteger(MediaFormat.KEY_HEIGHT);
                            LOG.info("INFO_OUTPUT_FORMAT_CHANGED stride width:{} height:{}", w, h);
                            frameSink.setVideoSize(w, h);

                            outputWidth = w;
                            outputHeight = h;

                            lagTime = 0L;
                            continue;
                        case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                        case MediaCodec.INFO_TRY_AGAIN_LATER:
                            continue;
                        default:
                            LOG.error("Unexpected index:{}", i);
                            break loop;
                    }
                }

                // Every buffer that reaches here is a decoded frame, counted as stream 1 in legacy
                // mode.
                if (preferences.isLegacyMode()) {
                    ++statistics.frameCount;
                    statistics.streamId = 1;
                }

                // Sizes are pushed to the listener on each frame, skipped while still zero.
                if (videoWidth > 0 && videoHeight > 0)
                    frameSink.setSurfaceSize(videoWidth, videoHeight);

                if (outputWidth > 0 && outputHeight > 0)
                    frameSink.setVideoSize(outputWidth, outputHeight);

                int flags = info.flags;

                if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) > 0) {
                    LOG.info("EOS received, exit output loop");
                    // The end-of-stream buffer is returned without rendering.
                    codec.releaseOutputBuffer(i, false);
                    break;
                }

                long t = info.presentationTimeUs;
                final int MAX_DIFF_MS = 1000;

                // Pace rendering by the smoothed lag between presentation time and the clock
                if (t != 0) {
                    // Lag is an exponential average giving 0.2 weight to each new sample. With
                    // lagTime 1000 µs and a new diff of 2000 µs, lagTime becomes 1200 µs and the
                    // wait is 2000 − 1200 = 800 µs, which sleeps 0 ms after integer division. Any
                    // wait is capped at one second.
                    long now = System.nanoTime() / 1000, diff;
                    if (lagTime == 0) {
                        lagTime = t - now;
                    } else {
                        diff = t - now;
                        lagTime = (long) (.8 * lagTime + .2 * diff);
                    }

                    diff = t - (now + lagTime);

                    if (diff > 0) {
                        if (diff > MAX_DIFF_MS * 1000)
                            diff = MAX_DIFF_MS * 1000;
                        SystemClock.sleep(diff / 1000);
                    }
                } else {
                    // A zero timestamp clears the lag so the next stamped frame re-seeds it.
                    lagTime = 0;
                }

                // Passing true renders the buffer to the configured surface.
                codec.releaseOutputBuffer(i, true);
            }

            // Cleared on exit so a later stream does not reuse a stale output size.
            outputWidth = outputHeight = 0;
            LOG.info("-");
        }
    };

    private native boolean nativeOpen();

    private native void nativeClose();

    private native boolean nativeReadFormat(VideoFormat format);

    private native long nativeReadBuffer(ByteBuffer buffer, VideoBufferInfo info);

    @KeepClass
    @KeepFields
    public static class VideoFormat {
        /**
         * Filled in by nativeReadFormat; rotate is handed straight to the listener.
         */
        public int width, height, rotate;
    }

    @KeepClass
    @KeepFields
    public class VideoBufferInfo {
        /**
         * Set by nativeReadBuffer: the data's position within the codec buffer, and the
         * presentation time in microseconds passed to queueInputBuffer.
         */
        public int offset, size;
        public long pts;
    }
}
