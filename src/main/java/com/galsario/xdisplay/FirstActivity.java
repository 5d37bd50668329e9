/*
 * Shows a splash logo, animates it after a delay, then routes to the next screen. onStart
 * schedules the animation 1600 ms out and onStop cancels it, so leaving before then runs nothing;
 * the animation's end, or any failure to start it, calls navigateNext. navigateNext checks the
 * license state from AppContext first: INVALID shows a dialog whose two buttons both finish the
 * activity. Otherwise a first run goes to FirstOOBEActivity and later runs go to MainActivity, and
 * the splash finishes.
 */
package com.galsario.xdisplay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galsario.xdisplay.preference.AppPreferences;
import com.galsario.xdisplay.wired.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressLint("NewApi")
public class FirstActivity extends Activity {
    private final Logger logger = LoggerFactory.getLogger("ST-XDisplay");

    /**
     * With the flag false, the first-run preference alone decides; setting it true would always
     * skip the first-run pages.
     */
    private static final boolean DEBUG_FLAG = false;

    private Animation logoAnimation;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        logger.trace("");
        setContentView(R.layout.activity_first);

        logoAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.splash_scale);
        logoAnimation.setAnimationListener(animationListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        logger.trace("");
        // Posted on every onStart, so returning to the splash restarts the full 1600 ms wait.
        handler.postDelayed(startLogoRunnable, 1600);
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.trace("");
        // Removing the pending runnable stops a hidden splash from animating and navigating in the
        // background.
        handler.removeCallbacks(startLogoRunnable);
    }

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main looper.
     */
    private final Handler handler = new Handler();

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            navigateNext();
        }
    };

    private Runnable startLogoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                final View view = findViewById(R.id.first_logo);
                view.startAnimation(logoAnimation);
            } catch (Exception e) {
                logger.warn("Can not start animation, jump directly", e);
                navigateNext();
            }
        }
    };

    private void navigateNext() {
        logger.trace("");

        // Hide the logo
        try {
            View logo = findViewById(R.id.first_logo);
            logo.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        AppContext.LicenseState licenseState = AppContext.getLicenseState(getApplicationContext());
        // INVALID returns early: neither the first-run pages nor the main screen are started, and
        // the dialog decides how the activity ends.
        if (AppContext.LicenseState.INVALID == licenseState) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.cracked_warn_header)
                    .setMessage(R.string.cracked_warn_desc)
                    .setPositiveButton(R.string.cracked_warn_ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the app-store details page for this app's own package
                                    // name.
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id="
                                                    + getPackageName()));
                                    // NO_HISTORY keeps the store activity off the back stack once
                                    // the user leaves it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(intent);

                                    finish();
                                }
                            }
                    )
                    .setNegativeButton(R.string.cracked_warn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }
                    ).create().show();
            return;
        }

        Class<?> cls = null;
        Context context = getApplicationContext();
        AppPreferences prefs = new AppPreferences(context);
        // First run is cleared only when the terms page accepts, so closing the first-run pages
        // early shows them again next launch.
        if (prefs.isFirstRun() && !DEBUG_FLAG) {
            cls = FirstOOBEActivity.class;
        } else {
            cls = MainActivity.class;
        }

        Intent intent = new Intent(this, cls);
        // CLEAR_TOP reuses an existing instance of the target, and finish removes the splash, so
        // Back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
