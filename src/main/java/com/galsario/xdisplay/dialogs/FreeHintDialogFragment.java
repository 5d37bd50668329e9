/*
 * A one-button hint dialog: the title is the app name, the message is the free_hint string
 * formatted with the arguments 10 and 1, and Continue only dismisses it.
 */
package com.galsario.xdisplay.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.galsario.xdisplay.wired.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FreeHintDialogFragment extends DialogFragment {
    public static final String FREE_HINT_TAG = "DIALOG_TIMEOUT";

    private final Logger log = LoggerFactory.getLogger("ST-XDisplay");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.trace("");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        log.trace("");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The whole dialog is built here, so the fragment has no custom view. String.format fills
        // the placeholders of the localized free_hint text with 10 and then 1, in that order.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(String.format(
                        getString(R.string.free_hint),
                        10,
                        1))
                .setPositiveButton(R.string.continue_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        log.trace("POSITIVE");
                        FreeHintDialogFragment.this.dismiss();
                    }
                })
                .create();
    }

}
