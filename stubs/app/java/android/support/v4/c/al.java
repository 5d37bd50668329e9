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
    private Fragment shown;

    public al(ag fm) {
        fragmentManager = fm;
    }

    public abstract int b();

    public abstract ab a(int position);

    /**
     * Puts the page's fragment into the container in place of the one shown before.
     */
    public void showPage(ViewGroup container, int position) {
        String tag = "page:" + container.getId() + ":" + position;
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        if (shown != null) {
            transaction.detach(shown);
        }
        Fragment page = fragmentManager.manager.findFragmentByTag(tag);
        if (page == null) {
            page = a(position);
            transaction.add(container.getId(), page, tag);
        } else {
            transaction.attach(page);
        }
        shown = page;
        transaction.commitAllowingStateLoss();
        fragmentManager.manager.executePendingTransactions();
    }
}
