/*
 * Stand-in for the ad loader: no ad network is linked into this build. A banner is one plain
 * placeholder view, the word "Ad" on a solid colour, that replaces what the banner layout held.
 */
package com.Ixberex.ms;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Ixberex.ms.ads.AdConfig;

public final class AdLoader {
    private static Activity bannerActivity;

    private AdLoader() {
    }

    public static void loadBanner(Activity activity, LinearLayout layout, AdConfig adConfig) {
        bannerActivity = activity;
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setPadding(0, 16, 0, 16);
        layout.removeAllViews();
        layout.addView(placeholder, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /** The screen whose banner was placed last loads it again. */
    public static void onInterstitialDone() {
        if (bannerActivity instanceof AndromoActivity) {
            ((AndromoActivity) bannerActivity).onDelayedAdLoad();
        }
    }
}
