/*
 * Shows help content in a dialog styled with the app's dialog theme and titled with help_title.
 * Tapping outside closes it, and the platform title divider is hidden when present.
 */
package com.galsario.xdisplay.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsario.xdisplay.wired.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HelpDialogFragment extends DialogFragment {
    public static final String HELP_TAG = "DIALOG_HELP";

    private final Logger log = LoggerFactory.getLogger("ST-XDisplay");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.trace("");

        // setStyle must be called before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.StThemeDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // getDialog() is non-null here because a shown dialog fragment runs onCreateDialog before
        // onCreateView.
        getDialog().setTitle(R.string.help_title);
        return inflater.inflate(R.layout.fragment_help_working, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The divider is looked up by its platform resource name. getIdentifier returns 0 when no
        // such id exists, and the null check covers any dialog that has no divider.
        int dividerId = getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
        return dialog;
    }
}
