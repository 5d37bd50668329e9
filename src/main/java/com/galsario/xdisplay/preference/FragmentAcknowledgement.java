/*
 * Shows the bundled acknowledgements HTML page in a WebView, with a transparent background, and
 * titles the action bar.
 */
package com.galsario.xdisplay.preference;

import keep.annotation.Keep;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galsario.xdisplay.wired.pro.R;

@Keep
public class FragmentAcknowledgement extends PreferenceFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_acknowledgement, container, false);
        // Draws the whole inflated view in a software layer instead of a hardware one.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        WebView agreement = (WebView) view.findViewById(R.id.acknowledgement_webview);
        // Transparent so the layout's own background shows through the page.
        agreement.setBackgroundColor(Color.TRANSPARENT);
        // Loads a page packaged in the app's assets, so no network is needed.
        agreement.loadUrl("file:///android_asset/acknowledgements.html");

        ActionBar bar = getActivity().getActionBar();
        if (bar != null) {
            bar.setTitle(R.string.about_acknowledgements_title);
        }
        return view;
    }
}
