/*
 * Tells the user to enable USB debugging. On Continue, the dialog dismisses itself and opens the
 * system developer settings. isDevelopmentSettingsAvailable reports whether any activity handles
 * that settings action, and logs a warning when none does.
 */
package com.galsario.xdisplay.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;

import com.galsario.xdisplay.wired.pro.R;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UsbDebugDialogFragment extends DialogFragment {
    public static final String USB_TAG = "DIALOG_USB";
    private static final Logger LOG = LoggerFactory.getLogger("ST-XDisplay");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.debug("Please allow USB debugging in Settings");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(R.string.usb_debugging_message)
                .setCancelable(true)
                .setPositiveButton(R.string.continue_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        LOG.trace("POSITIVE");
                        UsbDebugDialogFragment.this.dismiss();
                        // Dismissal comes first, so the dialog is already closing when the
                        // settings screen opens.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                    }
                })
                .create();
    }

    public static boolean isDevelopmentSettingsAvailable(Context context) {
        boolean result = false;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        // Flags of 0 return every matching activity without filtering. A null or empty list means
        // nothing installed handles the action, so result stays false.
        List<ResolveInfo> availableActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        if (availableActivities != null && !availableActivities.isEmpty()) {
            result = true;
        } else {
            LOG.warn("Development settings not avaliable");
        }
        return result;
    }
}
