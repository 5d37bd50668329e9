package com.galsario.xdisplay.host;

import com.galsario.xdisplay.video.DecoderBitmapFactory;

import java.util.ArrayDeque;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library libxdisplay's JPEG stream, which cannot be had: a Robolectric
 * shadow of DecoderBitmapFactory's native methods. Frames that the computer stand-in
 * (ShadowAppJNI.sendFrame) sends while the stream is open are read in order; a read blocks until a
 * frame comes or the stream closes, and fails once it is closed.
 */
@Implements(DecoderBitmapFactory.class)
public class ShadowDecoderBitmapFactory {
    private static final Object lock = new Object();
    private static final ArrayDeque<byte[]> frames = new ArrayDeque<byte[]>();
    private static boolean open;

    @Implementation
    protected static boolean nativeOpen() {
        synchronized (lock) {
            frames.clear();
            open = true;
        }
        return true;
    }

    @Implementation
    protected static void nativeClose() {
        synchronized (lock) {
            open = false;
            frames.clear();
            lock.notifyAll();
        }
    }

    @Implementation
    protected static boolean nativeReadBuffer(DecoderBitmapFactory.BitmapBuffer buffer) {
        byte[] frame;
        synchronized (lock) {
            try {
                while (open && frames.isEmpty()) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                return false;
            }
            if (!open) {
                return false;
            }
            frame = frames.poll();
        }
        buffer.data = frame;
        buffer.offset = 0;
        buffer.length = frame.length;
        return true;
    }

    static boolean offer(byte[] jpeg) {
        synchronized (lock) {
            if (!open) {
                return false;
            }
            frames.offer(jpeg);
            lock.notifyAll();
            return true;
        }
    }
}
