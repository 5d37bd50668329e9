/*
 * Shows the waiting screen: an image that plays two animations back to back, a tappable help link,
 * and a banner with the device's local address. onCreate loads both animations. onCreateView
 * inflates the layout and wires the link. onStart starts the loop and registers a connectivity
 * receiver, which onStop removes. Each connectivity broadcast calls updateAddress, which rebuilds
 * the banner from the current IP and, on Wi-Fi, the network name.
 */
package com.galsario.xdisplay;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsario.xdisplay.device.DisplayUtils;
import com.galsario.xdisplay.device.NetworkUtils;
import com.galsario.xdisplay.wired.pro.R;

import java.net.InetAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StandbyFragment extends Fragment {
    private final Logger log = LoggerFactory.getLogger("ST-XDisplay");

    private ImageView loopImage;
    private TextView linkView;
    private Animation firstAnimation;
    private Animation secondAnimation;

    /**
     * Chains the two animations without end: when either one ends, the listener starts the other
     * on the same image, giving firstAnimation, secondAnimation, firstAnimation, and so on. The
     * test is by identity, so any animation that is not firstAnimation restarts firstAnimation.
     */
    private Animation.AnimationListener loopListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation == firstAnimation) {
                loopImage.startAnimation(secondAnimation);
            } else {
                loopImage.startAnimation(firstAnimation);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        log.trace("");

        // Both animations are loaded here, before any view exists, and share one listener; onStart
        // relies on them being non-null.
        firstAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_loop1);
        firstAnimation.setAnimationListener(loopListener);
        secondAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_loop2);
        secondAnimation.setAnimationListener(loopListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.trace("");

        View v = inflater.inflate(R.layout.fragment_main_standby, container, false);
        loopImage = (ImageView) v.findViewById(R.id.image_loop);
        linkView = (TextView) v.findViewById(R.id.banner_link);
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchIntent = new Intent();
                launchIntent.setAction(Intent.ACTION_VIEW);
                // NO_HISTORY keeps the opened page out of the back stack once the user leaves it.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                launchIntent.setData(Uri.parse("http://support.product.example/entries/107449333"));
                startActivity(launchIntent);
            }
        });
        DisplayUtils.underlineText(linkView);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // loopImage is assigned in onCreateView, which the framework runs before onStart.
        loopImage.startAnimation(firstAnimation);
        // Registration here is paired with the unregister in onStop. Unregistering a receiver that
        // is not registered throws, so the two calls must stay balanced. CONNECTIVITY_ACTION is
        // sticky, so registering also delivers the current state and runs updateAddress once right
        // away.
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        log.trace("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log.trace("");
    }

    private void updateAddress() {
        InetAddress localIp = NetworkUtils.getLocalAddress(getActivity());
        String ip = "";
        String text = "";
        if (localIp != null) {
            ip = localIp.getHostAddress();
            text = ip;
        }

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so nothing is appended.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            String ssid = NetworkUtils.getWifiSsid(getActivity()).replace("\"", "").trim();
            text = String.format("%s (%s)", text, ssid);
        }

        TextView bannerAddr;
        bannerAddr = (TextView) getView().findViewById(R.id.banner_addr);
        bannerAddr.setText(text);
        // Visibility depends on ip, not text: with no address but an active Wi-Fi network, text
        // becomes " (Home)" yet the banner stays hidden.
        bannerAddr.setVisibility(TextUtils.isEmpty(ip) ? View.GONE : View.VISIBLE);
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                log.debug("Network connectivity changed, updating UI");
                updateAddress();
            }
        }
    };
}
