package android.support.v4.c;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's fragment pager adapter under its obfuscated name, which
 * cannot be had. b() is the page count and a(int) makes a page's fragment. A page's fragment is
 * made once and detached while another page shows, so it keeps its state.
 */
public abstract class al {
    private final ag fragmentManager;

    public al(ag fm) {
        fragmentManager = fm;
    }

    public abstract int b();

    public abstract ab a(int position);

    private static String tag(ViewGroup container, int position) {
        return "page:" + container.getId() + ":" + position;
    }

    /**
     * Puts the page's fragment into the container in place of the one shown before.
     */
    public void showPage(ViewGroup container, int position) {
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        // Every other page is detached, also those the system restored with the activity.
        for (int other = 0; other < b(); other++) {
            Fragment page = fragmentManager.manager.findFragmentByTag(tag(container, other));
            if (other != position && page != null) {
                transaction.detach(page);
            }
        }
        Fragment page = fragmentManager.manager.findFragmentByTag(tag(container, position));
        if (page == null) {
            page = a(position);
            transaction.add(container.getId(), page, tag(container, position));
        } else {
            transaction.attach(page);
        }
        transaction.commitAllowingStateLoss();
        fragmentManager.manager.executePendingTransactions();
    }
}
