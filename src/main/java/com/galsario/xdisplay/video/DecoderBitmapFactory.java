package com.galsario.xdisplay.video;

import keep.annotation.Keep;
import keep.annotation.KeepMembers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.galsario.xdisplay.device.BitmapDecoder;
import com.galsario.xdisplay.device.DeviceInfo;
import com.galsario.xdisplay.overlay.FrameCounter;
import com.galsario.xdisplay.preference.AppPreferences;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads encoded frames from native code on an input thread and decodes them in parallel on a pool
 * with one thread per core. Bitmaps are dispatched in read order.
 */
@Keep
public class DecoderBitmapFactory extends BitmapDispatcher {
    private final Logger logger = LoggerFactory.getLogger("ST-XDisplay");
    /**
     * Pending tasks in read order. Only the head task may leave and dispatch. The queue is also the
     * lock and monitor for the reader and the decoders.
     */
    private final Queue<Runnable> pendingQueue = new LinkedList<Runnable>();

    private int width;
    private int height;

    private int threadCount;
    private ExecutorService executor;
    private FrameCounter frameStats;
    private AppPreferences settings;

    private Thread inputThread;
    private final Runnable inputRunnable = new Runnable() {
        @Override
        public void run() {
            BitmapBuffer buffer = new BitmapBuffer();
            logger.info("+ start polling image");
            // Ends on interrupt or when the native read reports failure.
            while (!inputThread.isInterrupted()) {
                boolean result = nativeReadBuffer(buffer);

                if (!result) {
                    logger.warn("exit for read image failed");
                    break;
                }

                DecodeTask task = new DecodeTask(buffer.data, buffer.offset, buffer.length);

                synchronized (pendingQueue) {
                    // Back-pressure: once threadCount tasks are pending, the reader waits until a
                    // finished task calls notifyAll.
                    if (pendingQueue.size() >= threadCount) {
                        try {
                            pendingQueue.wait();
                        } catch (InterruptedException e) {
                            // ignore interrupt
                        }
                    }
                    pendingQueue.offer(task);
                }

                // Submitted only after queueing, so dispatch follows queue order, not the order in
                // which decoding finishes.
                executor.submit(task);
            }

            logger.info("-");
        }
    };

    @Override
    public void start() {
        super.start();
        logger.trace("+");
        nativeOpen();

        // The same count sizes the pool and caps the number of pending frames.
        threadCount = DeviceInfo.getCpuCoreCount();

        executor = Executors.newFixedThreadPool(threadCount);
        inputThread = new Thread(inputRunnable);
        inputThread.setName("input");
        inputThread.start();

        if (settings.isLegacyMode()) {
            // reset decoder stats
            frameStats.reset();
        }
        logger.trace("-");
    }

    @Override
    public void stop() {
        super.stop();
        logger.trace("+");
        nativeClose();
        if (inputThread != null) {
            inputThread.interrupt();

            try {
                inputThread.join();
            } catch (InterruptedException e) {
                logger.warn("Failed to join input thread", e);
            }
            inputThread = null;
        }
        // shutdownNow interrupts running decode tasks, and a task waiting for its turn gives up.
        // Tasks that never ran stay queued, so the queue is emptied for the next start().
        executor.shutdownNow();
        synchronized (pendingQueue) {
            pendingQueue.clear();
        }
        logger.trace("-");
    }

    /**
     * The decode target size is the display size in pixels, fixed at construction.
     */
    public DecoderBitmapFactory(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        logger.trace("width:{} height:{} densityDpi:{}", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        frameStats = FrameCounter.getInstance();
        settings = new AppPreferences(context);
    }

    private class DecodeTask implements Runnable {
        private byte[] data;
        private int offset;
        private int length;

        public DecodeTask(byte[] data, int offset, int length) {
            this.data = data;
            this.offset = offset;
            this.length = length;
        }

        @Override
        public void run() {
            // Decoding runs outside the lock, so several frames decode at once. Only the hand-off
            // is serialized.
            Bitmap bitmap = BitmapDecoder.decodeSampledBytes(data, offset, length, width, height);

            // notify decoder thread to draw back
            synchronized (pendingQueue) {
                // ensure this decoder thread’s turn come out
                while (!equals(pendingQueue.peek())) {
                    // equals here is object identity, so a task goes on only when it is the head
                    // itself. Example: with A, B, C queued and C done first, C waits until A and B
                    // have polled.
                    try {
                        pendingQueue.wait();
                    } catch (InterruptedException e) {
                        logger.warn("Decoder be interrupted\n", e);
                        return;
                    }
                }

                // remove me from queue head
                pendingQueue.poll();
                // notify all waiting threads
                pendingQueue.notifyAll();
                // Still under the lock, so frames are drawn in order; the queue has already moved
                // on if drawing throws.
                dispatch(bitmap);

                if (settings.isLegacyMode()) {
                    // update decode stats
                    frameStats.frameCount++;
                    frameStats.streamId = 0;
                }
            }
        }
    }

    @Keep
    @KeepMembers
    public class BitmapBuffer {
        public byte[] data;
        public int offset;
        public int length;
    }

    private static native boolean nativeOpen();

    private static native void nativeClose();

    private static native boolean nativeReadBuffer(BitmapBuffer buffer);
}
