package android.support.v4.c;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity under its obfuscated name, which cannot be
 * had: a framework Activity whose k() hands out its fragment manager.
 */
public class ac extends Activity {

    public ag k() {
        return new ag(getFragmentManager());
    }
}
