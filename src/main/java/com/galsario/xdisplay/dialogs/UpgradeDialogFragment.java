/*
 * A blocking upgrade dialog: its message formats free_timeout with the value 10. The two buttons
 * forward optional messages supplied by the caller, one for upgrading and one for not now. Back
 * and outside taps are disabled, so a button is the only way out.
 */
package com.galsario.xdisplay.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.galsario.xdisplay.wired.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpgradeDialogFragment extends DialogFragment {
    public static final String TIMEOUT_TAG = "DIALOG_TIMEOUT";

    private final Logger log = LoggerFactory.getLogger("ST-XDisplay");
    private Message upgradeMessage;
    private Message notNowMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.trace("");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        log.trace("");
        // The dialog exists only once onCreateDialog has run, so the cancel settings are applied
        // here. Together they stop both the back key and outside taps from dismissing it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        log.trace("");
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(String.format(getString(R.string.free_timeout), 10))
                .setPositiveButton(R.string.xdisplay_upgrade_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        log.trace("POSITIVE");
                        // Each button sends a copy via Message.obtain, so the stored template can
                        // be reused if the dialog is shown again; a null template sends nothing.
                        // The AlertDialog closes itself after either button.
                        if (upgradeMessage != null) {
                            Message.obtain(upgradeMessage).sendToTarget();
                        }
                    }
                })
                .setNegativeButton(R.string.xdisplay_upgrade_not_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        log.trace("NEGATIVE");
                        if (notNowMessage != null) {
                            Message.obtain(notNowMessage).sendToTarget();
                        }
                    }
                })
                .create();
    }

    /**
     * Both setters return this for chaining and take effect only if called before a button is
     * pressed.
     */
    public UpgradeDialogFragment setNotNowMessage(Message message) {
        notNowMessage = message;
        return this;
    }

    public UpgradeDialogFragment setUpgradeMessage(Message message) {
        upgradeMessage = message;
        return this;
    }
}
