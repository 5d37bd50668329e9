/*
 * Runs the first-launch pages as a two-page swipe pager: a title page, then a terms page with a
 * tracking checkbox and two buttons. A row of indicator images, one per page, follows the pager
 * through PageChangeListener, and the current page's image is the only one enabled. Back moves to
 * the previous page until the first, then behaves normally. Either terms button finishes the
 * activity; only oobe_button2 also clears the first-run preference and opens MainActivity, which
 * ends first-run handling in FirstActivity.
 */
package com.galsario.xdisplay;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsario.xdisplay.preference.AppPreferences;
import com.galsario.xdisplay.wired.pro.R;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirstOOBEActivity extends FragmentActivity {

	/**
	 * Constant true, so the accept button always records first run as done and opens the main
	 * screen.
	 */
	private static final boolean ENABLE_OOBE = true;

	private final Logger logger = LoggerFactory.getLogger("ST-XDisplay");

	private ViewPager.OnPageChangeListener pageChangeListener;
	private OobePagerAdapter pagerAdapter;
	private ViewPager viewPager;

	private LinearLayout indicatorLayout;

	/**
	 * Holds one view per adapter page, in page order, so selectIndicator can index it by pager
	 * position.
	 */
	private List<View> indicatorViews = new ArrayList<View>();

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the indicator row in step with swipes and with the page changes made by
			// onBackPressed.
			selectIndicator(position);
		}
	}

	public static class TitleFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_oobe_2nd, container, false);

			TextView textView = (TextView)view.findViewById(R.id.oobe_2nd_title);
			// Fills the title format string with the app title resource.
			textView.setText(getString(R.string.oobe_2nd_title, getString(R.string.app_title)));
			return view;
		}

	}

	public static class TermsFragment extends Fragment {
		private View.OnClickListener buttonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				// Only this button saves preferences and opens MainActivity; every button reaches
				// finish below.
				case R.id.oobe_button2:
					if (ENABLE_OOBE) {
						AppPreferences prefs = new AppPreferences(getActivity());
						prefs.setFirstRun(false);

						Intent main = new Intent(getActivity(), MainActivity.class);
						main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(main);
					}
					break;

				default:
					break;
				}
				// Runs for both buttons, so oobe_button1 simply closes the first-run pages without
				// marking them done.
				getActivity().finish();
			}
		};

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View view = inflater.inflate(R.layout.fragment_oobe_3rd, container,
					false);

            // Disable the hardware rendering for the WebView
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            WebView webView = (WebView) view.findViewById(R.id.oobe_webview);
            // Make the background transparent
            webView.setBackgroundColor(Color.TRANSPARENT);
            // The terms text is a bundled asset page shown over the fragment's background.
            webView.getSettings().setJavaScriptEnabled(true);

			// Get the content from HTML and update here
			webView.loadUrl("file:///android_asset/terms_of_use.html");

			// Tracking is enabled by default
			CheckBox checkBoxEnable = (CheckBox) view
					.findViewById(R.id.oobe_checkbox);
			// Checked before the listener is attached, so this initial true is not written to
			// preferences; only user toggles call setTracking.
			checkBoxEnable.setChecked(true);
            checkBoxEnable
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            AppPreferences prefs = new AppPreferences(getActivity());
                            prefs.setTracking(isChecked);
                        }

                    });

			View button1 = view.findViewById(R.id.oobe_button1);
			View button2 = view.findViewById(R.id.oobe_button2);

			button1.setOnClickListener(buttonClickListener);
			button2.setOnClickListener(buttonClickListener);

			return view;
		}

		@Override
		public void onResume() {
			super.onResume();

			try {
				View view = getView();
				View button2 = view.findViewById(R.id.oobe_button2);
				// Puts focus on the accept button each time the page resumes; a missing view is
				// caught and only printed.
				button2.requestFocus();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

	}

	private class OobePagerAdapter extends FragmentPagerAdapter {
		public OobePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// The fixed page count drives getItem, the indicator count and whether the indicator
			// row is shown.
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
			// Positions outside 0 and 1 would return null, but the count of 2 keeps the pager from
			// asking for them.
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = new TitleFragment();
				break;
			case 1:
				fragment = new TermsFragment();
				break;
			default:
				break;
			}

			return fragment;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayUseLogoEnabled(true);
		}
		final Window win = getWindow();
		// Full-screen window flag, and the action bar is hidden below on API 11+.
		win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_oobe);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				getActionBar().hide();
			} catch (NullPointerException e) {
			}
		} else {
			win.requestFeature(Window.FEATURE_NO_TITLE);
		}

		pageChangeListener = new PageChangeListener();
		pagerAdapter = new OobePagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.oobe_view_pager);
		viewPager.setAdapter(pagerAdapter);
		// The listener is attached after the adapter, so selection starts at page 0, matching
		// setupIndicators.
		viewPager.setOnPageChangeListener(pageChangeListener);

		indicatorLayout = (LinearLayout) findViewById(R.id.oobe_indicator_layout);
		setupIndicators();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back on page 1 steps to page 0, and only page 0 leaves the activity.
		if (viewPager.getCurrentItem() == 0) {
			super.onBackPressed();
		} else {
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
		}
	}

	/**
	 * Clears and rebuilds the row so it holds exactly one indicator per page; the row is hidden
	 * when there are fewer than 2 pages.
	 */
	private void setupIndicators() {
		indicatorViews.clear();
		indicatorLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 2;
		params.rightMargin = 2;
		params.gravity = Gravity.CENTER;

		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(R.drawable.oobe_indicator_selector);
			indicatorViews.add(iv);
			indicatorLayout.addView(iv, params);
		}

		int visibility = pagerAdapter.getCount() < 2 ? View.GONE : View.VISIBLE;
		indicatorLayout.setVisibility(visibility);

		selectIndicator(0);
	}

	/**
	 * Disables every indicator, then enables the one at index; an out-of-range index is logged and
	 * leaves all of them disabled.
	 */
	private void selectIndicator(int index) {
		for (View v : indicatorViews) {
			v.setEnabled(false);
		}
		try {
			indicatorViews.get(index).setEnabled(true);
		} catch (IndexOutOfBoundsException e) {
			logger.error("Find indicator failed", e);
		}
	}
}
