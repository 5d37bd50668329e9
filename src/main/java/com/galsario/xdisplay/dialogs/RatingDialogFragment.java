/*
 * Asks the user to rate the app, using two buttons in a custom layout. The good button opens the
 * store review page that matches AppContext.getStore, and retries with a web fallback when the
 * first launch fails. The other button sends an optional message supplied by the caller. Both
 * buttons call setRatingEnabled(false) and dismiss the dialog.
 */
package com.galsario.xdisplay.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsario.xdisplay.AppContext;
import com.galsario.xdisplay.preference.AppPreferences;
import com.galsario.xdisplay.wired.pro.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RatingDialogFragment extends DialogFragment {
    public static final String RATING_TAG = "DIALOG_RATING";

    private final Logger log = LoggerFactory.getLogger("ST-XDisplay");
    /**
     * Template supplied through setNeutralMessage; while it is null, the bad button only records
     * the preference and dismisses.
     */
    private Message neutralMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.trace("");
        setStyle(DialogFragment.STYLE_NORMAL, R.style.StThemeDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        log.trace("");
        final AppPreferences prefs = new AppPreferences(getActivity());
        // Buttons are wired here rather than in onCreateView because getView() returns the
        // inflated layout only after onCreateView has returned.
        getView().findViewById(R.id.rating_btn_good).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri, fallback;
                log.trace("POSITIVE");
                // GOOGLE yields a market-scheme URI plus a web page fallback, both built from the
                // package name. AMAZON yields one web review page with no fallback. Any other
                // store leaves both URIs null.
                switch (AppContext.getStore(getActivity().getApplicationContext())) {
                    case GOOGLE:
                        String packageName = getActivity().getPackageName();
                        uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                        fallback = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
                        break;

                    case AMAZON:
                        uri = Uri.parse("https://www.amazon.com/review/create-review?ie=UTF8&asin=B018GBQF5I#");
                        fallback = null;
                        break;

                    default:
                        uri = null;
                        fallback = null;
                        break;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // startActivity throws, typically ActivityNotFoundException, when nothing handles
                // the URI, for example when no app on the device handles the market scheme. The
                // same intent, flags included, is then retried with the fallback, and a second
                // failure is only printed.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // Primary launched failed, lets try fallback
                    if (fallback != null) {
                        intent.setData(fallback);
                        try {
                            startActivity(intent);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }

                // Runs whether or not any launch succeeded, so one tap on either button turns the
                // prompt off.
                prefs.setRatingEnabled(false);
                RatingDialogFragment.this.dismiss();
            }
        });
        getView().findViewById(R.id.rating_btn_bad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                log.trace("NEUTRAL");
                prefs.setRatingEnabled(false);
                RatingDialogFragment.this.dismiss();
                if (neutralMessage != null) {
                    // Message.obtain(orig) sends a copy, which leaves the template unsent so it
                    // can be copied again. It is sent after dismiss has been requested.
                    Message.obtain(neutralMessage).sendToTarget();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.trace("");
        getDialog().setTitle(R.string.rating_title);
        return inflater.inflate(R.layout.fragment_dialog_rating, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        int dividerId = getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * Returns this so it can be chained straight after construction.
     */
    public RatingDialogFragment setNeutralMessage(Message message) {
        neutralMessage = message;
        return this;
    }
}
