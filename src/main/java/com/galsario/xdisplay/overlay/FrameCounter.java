/*
 * Holds one process-wide frame count and stream id that other code updates and FpsOverlay reads
 * and resets each second. Only creation of the instance is synchronized; the public fields are
 * read and written directly.
 */
package com.galsario.xdisplay.overlay;

public class FrameCounter
{
    public int frameCount = 0;
    public int streamId;

    private static FrameCounter instance = null;

    public static synchronized FrameCounter getInstance()
    {
        if (instance == null)
        {
            instance = new FrameCounter();
        }
        return instance;
    }

    public void reset()
    {
        frameCount = 0;
        // A value of -1 means no stream has been recorded since the last reset.
        streamId = -1;
    }
}
