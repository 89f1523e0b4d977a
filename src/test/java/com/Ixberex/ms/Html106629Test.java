/*
 * Robolectric tests of the Html106629 web screen, each run against a fresh activity built in
 * start(). They play the WebView's part by calling its WebViewClient and WebChromeClient callbacks
 * directly, such as shouldOverrideUrlLoading, onPageStarted and onReceivedError. Results are read
 * from Robolectric shadows: the last loaded URL, the next started intent, the latest toast and
 * dialog. The screen's pages sit under an asset folder, so every in-app URL is built from PAGES.
 */
package com.Ixberex.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Html106629Test {
    static final String PAGES = "file:///android_asset/Html106629";

    ActivityController<Html106629> controller;
    Html106629 activity;
    ShadowWebView webView;
    WebViewClient client;

    @Before
    public void start() {
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // each test starts from a shown screen.
        controller = Robolectric.buildActivity(Html106629.class).setup();
        activity = controller.get();
        webView = shadowOf(activity.webView);
        // Robolectric's WebView only records URLs, so tests call this client themselves instead of
        // loading pages.
        client = webView.getWebViewClient();
    }

    @Test
    public void opensStartPageWithTitleAndBanner() {
        assertEquals(PAGES + "/index.html", webView.getLastLoadedUrl());
        assertEquals("Pages", activity.getActionBar().getTitle().toString());
        // The mask picks the Up flag out of the display options. It must be clear, since
        // isParentReachable is false for this screen.
        assertEquals(0, activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        LinearLayout banner = activity.findViewById(R.id.contentAdLayout);
        assertEquals(1, banner.getChildCount());
        // One child only: the stub AdLoader's "Ad" placeholder replaces whatever the banner layout
        // held.
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void navigationExtraOpensThatPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Html106629.class)
                .putExtra("com.Ixberex.ms.NAVIGATION_PAGE", "/about.html");
        Html106629 other = Robolectric.buildActivity(Html106629.class, intent).setup().get();
        assertEquals(PAGES + "/about.html", shadowOf(other.webView).getLastLoadedUrl());
    }

    @Test
    public void recreationRestoresHistory() {
        webView.pushEntryToHistory(PAGES + "/index.html");
        webView.pushEntryToHistory(PAGES + "/about.html");
        // Two pushed entries make about.html current. The recreated activity must reload that
        // entry from saved state, not the start page.
        Html106629 recreated = controller.recreate().get();
        assertEquals(PAGES + "/about.html", shadowOf(recreated.webView).getLastLoadedUrl());
    }

    @Test
    public void linkRoutesStartTheirAppsOrToast() {
        // Each row: link, expected action, expected data after rewriting, and the toast shown when
        // no app takes it. The tel row checks the // repair of UriUtils.normalizeTelUri, and the
        // smsto row checks the SENDTO choice of IntentHelper.buildIntent.
        String[][] routes = {
                {"tel://555-0100", Intent.ACTION_DIAL, "tel:555-0100", "No dialer is available."},
                {"sms:555-0100", Intent.ACTION_VIEW, "sms:555-0100", "No app found to open this link."},
                {"smsto:555-0100", Intent.ACTION_SENDTO, "smsto:555-0100", "No app found to open this link."},
                {"mailto:a@example.com", Intent.ACTION_VIEW, "mailto:a@example.com", "No email app is set up."},
                {"geo:0,0?q=x", Intent.ACTION_VIEW, "geo:0,0?q=x", "No app found to open this map location."},
                {"market://details?id=x", Intent.ACTION_VIEW, "market://details?id=x", "No app found to open this store link."},
                {"vnd.youtube:abc", Intent.ACTION_VIEW, "vnd.youtube:abc", "No app found to open this link."},
        };
        for (String[] route : routes) {
            assertTrue(route[0], client.shouldOverrideUrlLoading(activity.webView, route[0]));
            // getNextStartedActivity removes the intent it returns, so each loop step reads only
            // its own route's start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(route[0], route[1], started.getAction());
            assertEquals(route[0], route[2], started.getDataString());
        }
        // From here on, an intent that no app resolves throws ActivityNotFoundException, so the
        // second pass must see each route's toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String[] route : routes) {
            assertTrue(route[0], client.shouldOverrideUrlLoading(activity.webView, route[0]));
            assertEquals(route[0], route[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void webAndPageLinksStayInTheWebView() {
        // false means the WebView loads the URL itself. Both an outside web page and a bundled
        // page stay in the screen.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://example.com/"));
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, PAGES + "/about.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutBlankIsReplacedByTheLastTarget() {
        // Called only so about.html becomes the last target. The about:blank that follows must
        // load it again.
        client.shouldOverrideUrlLoading(activity.webView, PAGES + "/about.html");
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "about:blank"));
        assertEquals(PAGES + "/about.html", webView.getLastLoadedUrl());

        // With a tel link as the last target, about:blank starts the dialer again instead of
        // loading a page. The first start is drained so the check reads the second.
        client.shouldOverrideUrlLoading(activity.webView, "tel:555-0100");
        shadowOf(activity).getNextStartedActivity();
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "about:blank"));
        assertEquals("tel:555-0100", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void refreshShowsLoadingAndReloadsCurrentUrl() {
        client.onPageStarted(activity.webView, PAGES + "/about.html", null);
        assertTrue(activity.refreshItem.isActionViewExpanded());
        client.onPageFinished(activity.webView, PAGES + "/about.html");
        assertFalse(activity.refreshItem.isActionViewExpanded());

        // The WebView now holds about:blank, yet refresh must reload the page the client last saw
        // start.
        activity.webView.loadUrl("about:blank");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
        assertEquals(PAGES + "/about.html", webView.getLastLoadedUrl());
    }

    @Test
    public void backWalksTheHistory() {
        webView.pushEntryToHistory(PAGES + "/index.html");
        webView.pushEntryToHistory(PAGES + "/about.html");
        // Back is consumed while history allows it. One step from about.html lands on index.html,
        // the first entry, after which canGoBack is false.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(PAGES + "/index.html", activity.webView.getOriginalUrl());
        assertFalse(activity.webView.canGoBack());
    }

    @Test
    public void errorOnCurrentPageBlanksItAndOffersRetry() {
        client.onPageStarted(activity.webView, PAGES + "/about.html", null);
        // An error for a URL other than the page that started is ignored: no dialog, and the start
        // page stays the last loaded URL.
        client.onReceivedError(activity.webView, -2, "offline", "https://example.com/other");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(PAGES + "/index.html", webView.getLastLoadedUrl());

        // An error for the current page blanks it and opens a retry dialog. Its positive button
        // reloads about.html once queued main-thread work has run.
        client.onReceivedError(activity.webView, -2, "offline", PAGES + "/about.html");
        assertEquals("about:blank", webView.getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGES + "/about.html", webView.getLastLoadedUrl());
    }

    @Test
    public void chromeClientDeniesLocationAndDoublesQuota() {
        WebChromeClient chrome = webView.getWebChromeClient();
        // Starts true, so the assertion passes only if the callback really ran with allow false.
        final boolean[] allowed = {true};
        chrome.onGeolocationPermissionsShowPrompt("https://example.com", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                allowed[0] = allow;
            }
        });
        assertFalse(allowed[0]);

        final long[] quota = {0};
        // The fourth argument is the estimated database size, 5,000,000. The new quota must be
        // twice that, 10,000,000.
        chrome.onExceededDatabaseQuota("u", "db", 0, 5_000_000, 0, newQuota -> quota[0] = newQuota);
        assertEquals(10_000_000, quota[0]);
    }

    @Test
    public void renderProcessGoneLeavesRefreshAndPauseSafe() {
        // null stands in for the detail argument. Returning true reports the crash as handled, and
        // the WebView must be destroyed. Refresh, back and pause afterwards must not throw.
        assertTrue(client.onRenderProcessGone(activity.webView, null));
        assertTrue(webView.wasDestroyCalled());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        controller.pause();
    }

    @Test
    public void downloadStartsViewWithItsMimeType() {
        // The content disposition is empty. The started VIEW intent must carry both the URL and
        // the given MIME type.
        webView.getDownloadListener().onDownloadStart("https://example.com/a.pdf", "ua", "", "application/pdf", 10);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/a.pdf", started.getDataString());
        assertEquals("application/pdf", started.getType());
    }

    @Test
    public void layoutRecordsHardwareTextureLimitsOnce() {
        // The WebView's parent is the layout that copies the limits into TextureLimits.
        MaxTextureSizeLinearLayout root = (MaxTextureSizeLinearLayout) activity.webView.getParent();
        // A plain Canvas reports no hardware acceleration, so this subclass claims it and offers
        // 4096 by 2048 as limits to copy.
        root.onDraw(new Canvas() {
            @Override
            public boolean isHardwareAccelerated() {
                return true;
            }

            @Override
            public int getMaximumBitmapWidth() {
                return 4096;
            }

            @Override
            public int getMaximumBitmapHeight() {
                return 2048;
            }
        });
        assertEquals(4096, TextureLimits.maxTextureWidth);
        assertEquals(2048, TextureLimits.maxTextureHeight);
        // With willNotDraw set, later draw passes skip onDraw, so the limits are recorded once.
        assertTrue(root.willNotDraw());
    }
}
