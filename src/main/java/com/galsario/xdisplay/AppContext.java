/*
 * Sets up process-wide state when the app starts. onCreate configures Logback to write a
 * daily-rolled file under the app's external files directory, starts crash reporting, and then
 * asks native code for a license state. The store and the license state live in fields of the
 * Application instance. The static getters reach them by casting a context's application context,
 * so they throw ClassCastException unless this class is the app's Application.
 */
package com.galsario.xdisplay;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import com.galsario.xdisplay.preference.AppPreferences;
import com.galsario.xdisplay.wired.pro.R;

import java.io.File;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.slf4j.LoggerFactory;

@ReportsCrashes(
        mailTo = "crash-reports@example.com",
        mode = ReportingInteractionMode.DIALOG,
        customReportContent = {
                ReportField.APP_VERSION_NAME,
                ReportField.APP_VERSION_CODE,
                ReportField.ANDROID_VERSION,
                ReportField.PHONE_MODEL,
                ReportField.CUSTOM_DATA,
                ReportField.STACK_TRACE,
                ReportField.LOGCAT
        },
        resToastText = R.string.crash_toast_text,
        resDialogTitle = R.string.crash_dialog_title,
        resDialogIcon = R.drawable.ic_dialog_alert_holo_light,
        resDialogText = R.string.crash_dialog_text,
        resDialogCommentPrompt = R.string.crash_dialog_comment_prompt,
        resDialogOkToast = R.string.crash_dialog_ok_toast
)
public class AppContext extends Application {
    private Store store = Store.GOOGLE;
    private File logFile = null;
    private LicenseState licenseState = LicenseState.IGNORE;

    @Override
    public void onCreate() {
        super.onCreate();

        AppPreferences prefs = new AppPreferences(getApplicationContext());

        // Config Logback
        final LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        final Logger root = lc.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME);
        // The debug preference is read only here, so the root level is fixed for the life of the
        // process.
        root.setLevel(prefs.isDebugEnabled() ? Level.DEBUG : Level.INFO);

        final RollingFileAppender<ILoggingEvent> appender = new RollingFileAppender<ILoggingEvent>();
        appender.setContext(lc);
        appender.setAppend(true);
        // This local variable shadows the field; getLogFile also caches the same File in the
        // field.
        File logFile = getLogFile();
        // Rolled files go beside the log file; with no log file the pattern stays relative.
        String rollPattern = "xdisplay.log.%d{yyyy-MM-dd}";
        if (logFile != null) {
            // The directory must exist before the appender opens the file when it starts.
            logFile.getParentFile().mkdirs();
            appender.setFile(logFile.getAbsolutePath());
            rollPattern = new File(logFile.getParentFile(), rollPattern).getAbsolutePath();
        }

        TimeBasedRollingPolicy<ILoggingEvent> rollPolicy = new TimeBasedRollingPolicy<ILoggingEvent>();
        rollPolicy.setContext(lc);
        rollPolicy.setFileNamePattern(rollPattern);
        // Keeps at most six rolled daily files, and Logback deletes older ones.
        rollPolicy.setMaxHistory(6);
        // The policy takes the active file name from its parent appender, and it is started before
        // the appender is.
        rollPolicy.setParent(appender);
        rollPolicy.start();

        appender.setRollingPolicy(rollPolicy);

        final PatternLayoutEncoder logEncoder = new PatternLayoutEncoder();
        logEncoder.setContext(lc);
        logEncoder.setPattern("%date %level/%logger [%thread] %class{0}::%method %msg%n");
        logEncoder.start();

        appender.setEncoder(logEncoder);
        // The appender is started last, after its encoder and rolling policy are started and
        // attached, because it needs both of them to be working.
        appender.start();

        root.addAppender(appender);

        ACRA.init(this);

        // Native code returns an index into LicenseState; any value outside 0..2 makes
        // values()[index] throw ArrayIndexOutOfBoundsException and aborts startup.
        int index = AppJNI.setContext(this.getBaseContext());
        licenseState = LicenseState.values()[index];
        store = Store.values()[0];

        if (Store.AMAZON == store
                && LicenseState.IGNORE != licenseState) {
            throw new RuntimeException("Product check failed");
        }
    }

    public static final Store getStore(Context context) {
        return ((AppContext) context.getApplicationContext()).store;
    }

    @Nullable
    public File getLogFile() {
        // The File is built lazily and then cached. It stays null while getExternalFilesDir
        // returns null, for example when external storage is unavailable, and a later call tries
        // again.
        if (logFile == null) {
            final File externalFilesDir = getExternalFilesDir(null);

            if (externalFilesDir != null) {
                logFile = new File(externalFilesDir, "log/xdisplay.log");
            }
        }

        return logFile;
    }

    public static LicenseState getLicenseState(Context context) {
        return ((AppContext) context.getApplicationContext()).licenseState;
    }

    public enum Store {
        GOOGLE,
        AMAZON,
        PCP
    }

    public enum LicenseState {
        IGNORE,
        VALID,
        INVALID
    }
}
