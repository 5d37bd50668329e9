package android.support.v4.c;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment under its obfuscated name, which cannot be had: the
 * framework's Fragment with the members the app calls under their short names.
 */
public class ab extends Fragment {

    /**
     * Creates the fragment's view; subclasses override it as they would onCreateView.
     */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Runs each time the fragment resumes.
     */
    public void b() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        b();
    }

    public final String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final String j(int resId) {
        return getString(resId);
    }

    public final Activity P() {
        return getActivity();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public final View ag() {
        return getView();
    }
}
