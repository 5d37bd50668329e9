/*
 * Shows a semi-transparent text bar across the top of a container and refreshes it about once a
 * second. The class posts itself as the Runnable on the TextView, and each run reads the shared
 * FrameCounter singleton and then resets it. The FPS figure is therefore the number of frames
 * counted since the previous tick. show must be called before run can reschedule, because
 * scheduling needs overlayView; stop sets the flag and removes any pending posts.
 */
package com.galsario.xdisplay.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsario.xdisplay.AppJNI;

import java.util.Locale;

public class FpsOverlay implements Runnable
{
    private static final int UPDATE_INTERVAL_MS = 1000;

    private double timeScale = 1.0f;
    private double elapsedSeconds = 0.0f;
    private String renderer;
    private TextView overlayView;

    private FrameCounter frameCounter;
    private boolean stopped = true;

    public void show(Context context, ViewGroup container, String renderer)
    {
        frameCounter = FrameCounter.getInstance();
        this.renderer = renderer;
        overlayView = new TextView(context);
        overlayView.setBackgroundColor(Color.argb(128, 0, 0, 0));
        overlayView.setTextColor(Color.WHITE);
        overlayView.setPadding(2, 2, 2, 2);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        container.addView(overlayView, lp);

        stopped = false;
        // The first refresh comes one interval after showing, so the text stays empty for the
        // first second.
        scheduleUpdate(UPDATE_INTERVAL_MS);
    }

    public void stop()
    {
        stopped = true;
        if (overlayView != null)
        {
            overlayView.removeCallbacks(this);
        }
    }

    private void scheduleUpdate(int interval)
    {
        overlayView.postDelayed(this, interval);
    }

    @Override
    public void run()
    {
        // If a run was already queued when stop was called, this check makes it exit without
        // rescheduling.
        if (stopped)
        {
            return;
        }

        if (overlayView != null)
        {
            // Time is counted in ticks, not measured: each run adds timeScale (1.0). For example,
            // 75 ticks display as Time[1:15], even if the posts were delayed.
            elapsedSeconds += timeScale;

            int minutes = (int) (elapsedSeconds / 60);
            int seconds = (int) (elapsedSeconds % 60);
            int fps = frameCounter.frameCount;

            StringBuffer text = new StringBuffer();
            text.append(String.format(Locale.US, "Time[%d:%02d] ", minutes, seconds));
            text.append(String.format(Locale.US, "Fps:%02d ", fps));
            text.append(String.format(Locale.US, "Render:%s ", renderer));
            text.append(String.format(Locale.US, "Stream:%s ", AppJNI.getVideoTypeName(frameCounter.streamId)));
            overlayView.setText(text.toString());
        }

        // Resetting after the read starts a fresh one-second count and sets streamId to -1 until
        // the next stream id is recorded.
        frameCounter.reset();

        scheduleUpdate(UPDATE_INTERVAL_MS);
    }
}
