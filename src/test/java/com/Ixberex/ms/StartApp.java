/*
 * A JUnit entry point rather than a check. It finds the launcher activity through the package
 * manager's launch intent, builds it with Robolectric, and prints its title, loaded page, menu
 * titles and banner text. It asserts nothing, so it fails only on an exception.
 */
package com.Ixberex.ms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would, with Robolectric as the Android host, and prints what the
 * screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen;
        try {
            // asSubclass throws ClassCastException when the launcher class is not an Activity.
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Title: " + activity.getActionBar().getTitle());
        // The screen must have a WebView with id webView1 and a banner layout whose first child is
        // a TextView.
        System.out.println("Page: " + shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        Menu menu = shadowOf(activity).getOptionsMenu();
        // menu is null when the screen made no options menu, and then no Menu lines are printed.
        for (int i = 0; menu != null && i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
        LinearLayout banner = activity.findViewById(R.id.contentAdLayout);
        System.out.println("Banner: " + ((TextView) banner.getChildAt(0)).getText());
    }
}
