package android.support.v4.c;

import android.app.FragmentManager;

/**
 * Stand-in for the support library's FragmentManager under its obfuscated name, which cannot be
 * had: it carries the framework's fragment manager of an activity to a pager adapter.
 */
public class ag {
    final FragmentManager manager;

    ag(FragmentManager manager) {
        this.manager = manager;
    }
}
