package com.Ixberex.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InternalLinkTest {
    Application app;
    Html106629 activity;
    WebViewClient client;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Html106629.class).setup().get();
        client = shadowOf(activity.webView).getWebViewClient();
    }

    /** Lets an app take VIEW of the URL while checkActivities makes unresolved intents throw. */
    void resolvable(String url) {
        // The package manager matches the intent to this made-up activity, and its names need not
        // exist.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "browser.View";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    @Test
    public void storeLinkOpensMarketOrFallsBackToTheWeb() {
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "andromo://Market273787"));
        // Without checkActivities every intent starts, so the market: link goes out carrying the
        // app's package as id.
        assertEquals("market://details?id=com.Ixberex.ms", shadowOf(activity).getNextStartedActivity().getDataString());

        // Now market: cannot resolve, and the registered http Play page is the only URL that can
        // start.
        shadowOf(app).checkActivities(true);
        resolvable("http://play.google.com/store/apps/details?id=com.Ixberex.ms");
        client.shouldOverrideUrlLoading(activity.webView, "andromo://Market273787");
        assertEquals("http://play.google.com/store/apps/details?id=com.Ixberex.ms",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pageLinkOpensANewScreenBehindTheInterstitial() {
        LinearLayout banner = activity.findViewById(R.id.contentAdLayout);
        View before = banner.getChildAt(0);
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "andromo://Html106629/about.html"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Html106629.class.getName(), started.getComponent().getClassName());
        assertEquals("/about.html", started.getStringExtra("com.Ixberex.ms.NAVIGATION_PAGE"));
        // The banner still has one child, but a new view: it was placed again after the
        // interstitial closed.
        assertEquals(1, banner.getChildCount());
        assertNotSame(before, banner.getChildAt(0));
    }

    @Test
    public void linkToMissingClassShowsFailedToOpen() {
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "andromo://NoSuchScreen"));
        // The link is still consumed, and its failure is reported by toast instead of going to the
        // WebView.
        assertEquals("Failed to open andromo://NoSuchScreen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sublinkRulesPickTheFallbackPage() {
        shadowOf(app).checkActivities(true);
        // Each row: a sublink and the Play web page it must fall back to, the only URL made
        // resolvable. A developer page must use https, a search must use http.
        String[][] sublinks = {
                {"dev?id=123", "https://play.google.com/store/apps/dev?id=123"},
                {"search?q=pages", "http://play.google.com/store/search?q=pages"},
        };
        for (String[] sublink : sublinks) {
            resolvable(sublink[1]);
            new Market273787().runIntent(withSublink(sublink[0]));
            assertEquals(sublink[1], shadowOf(activity).getNextStartedActivity().getDataString());
        }
        assertEquals("com.Ixberex.ms", IntentHelper.extractAppId("details?id=com.Ixberex.ms"));
        // A sublink without id gives "", the value getAlternateStoreUrl formats in.
        assertEquals("", IntentHelper.extractAppId("search?q=pages"));
    }

    /** The screen, as Market273787 sees it when the app's sublink resource holds the given one. */
    Context withSublink(final String sublink) {
        final Resources base = app.getResources();
        // Only the sublink id is answered differently. Every other id reaches resources built on
        // the same assets, metrics and configuration.
        final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.Market273787_sublink ? sublink : super.getString(id);
            }
        };
        // Only the application context's resources are replaced. Calls such as startActivity reach
        // the activity, so its shadow records the started intent.
        return new ContextWrapper(activity) {
            @Override
            public Context getApplicationContext() {
                return new ContextWrapper(app) {
                    @Override
                    public Resources getResources() {
                        return resources;
                    }
                };
            }
        };
    }
}
