/*
 * Checks what the app sets up as it starts, under Robolectric: the application's licence state and
 * store, a log file that its logger writes and rolls each day, the splash screen's licence
 * warning, and how native log levels land in the log file. The tests read the log back as text
 * through readLog and match the level and tag that prefix each line. They work on the logging
 * context that the running application configured.
 */
package com.galsario.xdisplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import com.galsario.logger.StLogger2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.slf4j.LoggerFactory;

/**
 * The start (logging, licence verdict, splash) and the native log bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Reads the whole file as UTF-8 on every call, so a later call sees lines written since an
     * earlier one; it fails the test when the application reports no log file.
     */
    private static String readLog() throws Exception {
        File log = ((AppContext) RuntimeEnvironment.getApplication()).getLogFile();
        assertNotNull(log);
        return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void startWritesTheLogFileAndTakesTheNativeLicenceVerdict() throws Exception {
        // The licence verdict comes from the native side at start, and AppJNI's shadow always
        // answers INVALID, so INVALID is the expected state.
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        assertEquals(AppContext.LicenseState.INVALID, AppContext.getLicenseState(app));
        assertEquals(AppContext.Store.GOOGLE, AppContext.getStore(app));

        LoggerFactory.getLogger("ST-XDisplay").info("first line after start");
        assertTrue(readLog().contains("INFO/ST-XDisplay"));
        assertTrue(readLog().contains("first line after start"));
    }

    @Test
    public void theDailyRollKeepsTheOldLogBesideTheLog() throws Exception {
        File log = ((AppContext) RuntimeEnvironment.getApplication()).getLogFile();
        ch.qos.logback.classic.Logger root = ((LoggerContext) LoggerFactory.getILoggerFactory())
                .getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
        // Keeps the last root appender that rolls the very file the application reports, since the
        // roll below needs that appender's policy.
        RollingFileAppender<ILoggingEvent> appender = null;
        for (Iterator<Appender<ILoggingEvent>> it = root.iteratorForAppenders(); it.hasNext();) {
            Appender<ILoggingEvent> candidate = it.next();
            if (candidate instanceof RollingFileAppender
                    && log.getAbsolutePath().equals(((RollingFileAppender<ILoggingEvent>) candidate).getFile())) {
                appender = (RollingFileAppender<ILoggingEvent>) candidate;
            }
        }
        LoggerFactory.getLogger("ST-XDisplay").info("written today");

        // A day later the next line rolls today's log over.
        TimeBasedRollingPolicy<ILoggingEvent> policy = (TimeBasedRollingPolicy<ILoggingEvent>) appender.getRollingPolicy();
        long today = System.currentTimeMillis();
        // Setting the policy's clock 24 * 3600 * 1000 = 86,400,000 ms ahead puts the next event in
        // a later day, so that event triggers a rollover before it is written.
        policy.getTimeBasedFileNamingAndTriggeringPolicy().setCurrentTime(today + 24 * 3600 * 1000L);
        LoggerFactory.getLogger("ST-XDisplay").info("written tomorrow");

        // The rolled file takes the date of the day it held, today as yyyy-MM-dd, and sits beside
        // the live log.
        File rolled = new File(log.getParentFile(), "xdisplay.log." + new SimpleDateFormat("yyyy-MM-dd").format(today));
        assertTrue(rolled.getPath(), rolled.exists());
        assertTrue(new String(Files.readAllBytes(rolled.toPath()), StandardCharsets.UTF_8).contains("written today"));
        assertTrue(readLog().contains("written tomorrow"));
        assertFalse(readLog().contains("written today"));
    }

    @Test
    public void splashShowsTheLicenceWarningAndGoesNoFurther() {
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Runs the main looper through ten simulated seconds so that any delayed splash step has
        // run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The positive button opens the app's store page and finishes the splash.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("market://details?id=com.galsario.xdisplay.wired.pro", store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void nativeLogLevelsTwoToSixReachTheLogFileAtTheirLevels() throws Exception {
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        // With TRACE on the root logger no level is filtered out, so a missing line means the
        // level mapping dropped it.
        context.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME).setLevel(Level.TRACE);
        for (int level = 1; level <= 7; level++) {
            StLogger2.logWrite(level, "native level " + level + ";");
        }
        String log = readLog();
        String[] levels = {"TRACE", "DEBUG", "INFO", "WARN", "ERROR"};
        // Native level n maps to levels[n - 2]: level 4 gives levels[2], INFO, and level 6 gives
        // ERROR; levels 1 and 7 map to nothing.
        for (int level = 2; level <= 6; level++) {
            int at = log.indexOf("native level " + level + ";");
            assertTrue(at > 0);
            // Cuts the text from the start of the message's line up to the message, which is the
            // header that holds the level and tag.
            String line = log.substring(log.lastIndexOf('\n', at) + 1, at);
            assertTrue(line, line.contains(" " + levels[level - 2] + "/ST-XDisplay "));
        }
        assertFalse(log.contains("native level 1;"));
        assertFalse(log.contains("native level 7;"));
    }
}
