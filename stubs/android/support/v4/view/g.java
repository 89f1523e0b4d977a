/*
 * Stand-in for the support library's menu item helper, which the code names by its shrunk name
 * and no registry serves. It holds only what the code calls and hands on to the framework.
 */
package android.support.v4.view;

import android.view.MenuItem;

public final class g {
    private g() {
    }

    /** Collapses the item's action view. */
    public static boolean a(MenuItem menuItem) {
        return menuItem.collapseActionView();
    }

    /** Expands the item's action view. */
    public static boolean b(MenuItem menuItem) {
        return menuItem.expandActionView();
    }
}
