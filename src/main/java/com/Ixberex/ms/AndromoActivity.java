/*
 * Base for the app's screens. onCreate runs the platform's onCreate, then the subclass's
 * setContentView(), and turns on the action bar's Up arrow only when the bar exists and
 * isParentReachable() says yes. Pressing Up finishes the screen instead of starting a parent, so
 * the screen below it in the task shows again. ParentChecker can answer isParentReachable by
 * probing parent class names with Class.forName.
 */
package com.Ixberex.ms;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base of the app's screens. The subclass sets its layout in setContentView(), and the action bar
 * shows Up when one of its parent classes can be reached.
 */
public abstract class AndromoActivity extends Activity {

    protected abstract void setContentView();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isParentReachable();

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView();
        ActionBar actionBar = getActionBar();
        // A theme without an action bar gives null here, and Up stays off.
        if (actionBar != null && isParentReachable()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    /**
     * Called when an interstitial has closed. Subclasses load their banner again here.
     */
    public void onDelayedAdLoad() {
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    static class ParentChecker {
        /**
         * True when an entry of the activity's parent class names, other than the activity's own
         * class, names a class in the package. Entries are relative to the package.
         */
        boolean isReachable(AndromoActivity activity, String style) {
            for (String parent : activity.getParentClassNamesArray()) {
                // Example: entry Html106629 in package com.Ixberex.ms gives
                // com.Ixberex.ms.Html106629. An entry naming the activity's own class is skipped,
                // so a screen that lists only itself reports false.
                String name = activity.getPackageName() + "." + parent;
                if (!name.equals(activity.getClass().getName())) {
                    try {
                        Class.forName(name);
                        // The first loadable class settles it, and later entries are not tried.
                        return true;
                    } catch (ClassNotFoundException e) {
                    }
                }
            }
            return false;
        }
    }
}
