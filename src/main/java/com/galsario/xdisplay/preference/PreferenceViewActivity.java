/*
 * Hosts the settings screens in one of two layouts chosen by screen size. On 10-inch screens it
 * builds a header list from XML. On any other size it builds no headers and puts FragmentGeneral,
 * with its About row, straight into the content area. The home button closes the activity. Only
 * the four settings fragments in this package may be opened by name.
 */
package com.galsario.xdisplay.preference;

import android.app.ActionBar;
import android.app.Fragment;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import com.galsario.xdisplay.device.DisplayUtils;
import com.galsario.xdisplay.wired.pro.R;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PreferenceViewActivity extends PreferenceActivity {
    private static final boolean DEBUG = false;

    private final Logger logger = LoggerFactory.getLogger("ST-XDisplay");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.trace("");
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowTitleEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
            bar.setDisplayUseLogoEnabled(true);
        }

        // Skipped when the intent already names a fragment through EXTRA_SHOW_FRAGMENT, so the
        // framework shows that one instead of the general screen.
        if (DisplayUtils.ScreenSize.SIZE_10INCH != DisplayUtils.getScreenSize(getApplicationContext())) {
            if (!getIntent().hasExtra(EXTRA_SHOW_FRAGMENT)) {
                Bundle args = new Bundle();
                args.putBoolean(FragmentGeneral.ARG_SHOW_ABOUT, true);
                Fragment fragment = new FragmentGeneral();
                fragment.setArguments(args);
                getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
            }
        }
    }

    @Override
    public void onBuildHeaders(List<Header> target) {
        // Headers load only on 10-inch screens; on other sizes the list stays empty and onCreate
        // supplies the content.
        if (DisplayUtils.ScreenSize.SIZE_10INCH == DisplayUtils.getScreenSize(getApplicationContext())) {
            loadHeadersFromResource(R.xml.headers_setting, target);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        logger.trace("");
        boolean result = false;
        switch (item.getItemId()) {
        // Home closes the activity rather than going up to a parent.
        case android.R.id.home:
            finish();
            result = true;
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // The framework refuses any fragment name not in this list, including names passed in the
        // intent.
        return FragmentGeneral.class.getName().equals(fragmentName)
                || FragmentAbout.class.getName().equals(fragmentName)
                || FragmentAcknowledgement.class.getName().equals(fragmentName)
                || FragmentTermsOfUse.class.getName().equals(fragmentName);
    }
}
