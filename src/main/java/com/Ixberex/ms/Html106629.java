/*
 * Hosts a WebView screen that shows bundled HTML asset pages or a configured start URL, sends link
 * clicks for phone, mail, map, store and other non-web schemes to external apps, and asks for
 * location permission on behalf of pages. onCreate configures the WebView and attaches
 * NavigationWebViewClient and PermissionWebChromeClient. Those clients write shared fields
 * (currentUrl, pageLoading, webView) that the refresh menu, back key and state saving read. A
 * geolocation prompt parks the WebView callback in pendingGeoCallback/pendingGeoOrigin until
 * onRequestPermissionsResult answers it under request code 1. Lifecycle methods pause and resume
 * the WebView and cookie sync, and save and restore its history.
 */
package com.Ixberex.ms;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.Ixberex.ms.ads.AdConfig;

import java.lang.reflect.InvocationTargetException;

public class Html106629 extends AndromoActivity {
    /**
     * Refresh action from the options menu; its action view is expanded while a page loads and
     * collapsed when the page finishes. It is null until onCreateOptionsMenu runs, so every user
     * null-checks it.
     */
    MenuItem refreshItem;
    /**
     * Position of this class in the activity_000_classes array, found once in onCreate; it stays
     * -1 when no entry matches.
     */
    int activityIndex = -1;
    private int unusedIndex = -1;
    /**
     * When true, handleUrl skips the sms/smsto branch, so those links fall through to the external
     * branch, which loads web URIs in place and opens every other remaining URI in the browser.
     */
    private boolean externalHandlingEnabled = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it so a load
     * that began before the menu existed still expands the refresh item.
     */
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting and the prompt handler; while false, every page
     * request for location is denied.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch drives the built-in zoom, zoom support, overview mode and wide viewport settings
     * together.
     */
    private boolean zoomEnabled = true;
    /**
     * Last page URL reported by onPageStarted, never about:blank; used by refresh, by the retry
     * dialog, and to tell main-page errors from other failing requests.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the retry dialog is only shown while it is true.
     */
    private boolean resumed;

    WebView webView;
    /**
     * Geolocation callback waiting for the system permission answer; onRequestPermissionsResult
     * invokes it and then clears it together with pendingGeoOrigin.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = new String[]
            {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

    /**
     * Looks up a public no-argument WebView method by name and invokes it. Lookup, access and
     * invocation failures are all swallowed, so an absent method makes the call a no-op, and a
     * null webView (after the renderer is gone) skips it.
     */
    private void callWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }

    /**
     * Expands the refresh item's action view to mark a load in progress; onPageFinished collapses
     * it again.
     */
    protected final void refreshMenuItem() {
        if (this.refreshItem != null) {
            MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Html106629_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "HTML Archive";
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override // com.Ixberex.ms.AndromoActivity
    public String[] getParentClassNamesArray() {
        // Same resource array that onCreate searches to compute activityIndex.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override // com.Ixberex.ms.AndromoActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Linear search of the class array for this class's full name. For example, with package
        // com.Ixberex.ms and an entry "Html106629", the entry matches "com.Ixberex.ms.Html106629"
        // and its position becomes activityIndex; with no match the index stays -1.
        if (this.activityIndex == -1) {
            String[] classNames = getResources().getStringArray(R.array.activity_000_classes);
            String name = getClass().getName();
            String packageName = getPackageName();
            int i = 0;
            int index = -1;
            while (true) {
                if (i >= classNames.length) {
                    break;
                } else if (name.equals(packageName + "." + classNames[i])) {
                    index = i;
                    break;
                } else {
                    i++;
                }
            }
            this.activityIndex = index;
        }
        setToolbarTitle(R.string.Html106629_activity_title);
        // The sync manager must be created before onResume, onPause and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);
        this.webView = findViewById(R.id.webView1);
        // The chrome client handles geolocation prompts and storage quota; geolocation is switched
        // on in the settings only when geolocationEnabled is set.
        this.webView.setWebChromeClient(new PermissionWebChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new NavigationWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Database storage path is built from the package name, e.g.
        // /data/data/com.Ixberex.ms/databases/.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies exist only from Lollipop on, so older devices
        // skip both calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Pinch zoom follows zoomEnabled while the on-screen zoom buttons stay hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // Downloads are handed to a VIEW intent carrying the URL and MIME type; if no app can
        // handle it, the URL is opened in a browser instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override // android.webkit.DownloadListener
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    Html106629.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openInBrowser(Html106629.this.webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.Ixberex.ms.NAVIGATION_PAGE");
        }
        if (navigationPage == null || navigationPage.equals("")) {
            if (bundle != null) {
                // Restoring brings back the WebView history saved in onSaveInstanceState instead
                // of reloading the start page after recreation.
                this.webView.restoreState(bundle);
            } else {
                this.webView.loadUrl(getString(R.string.Html106629_webview_content));
            }
        } else {
            String pageUrl = "file:///android_asset/Html106629" + navigationPage;
            this.webView.loadUrl(pageUrl);
        }
        // Loads the banner into contentAdLayout; onDelayedAdLoad repeats this same call.
        AdLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.DEFAULT);
    }

    @Override // com.Ixberex.ms.AndromoActivity, android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshItem = menu.findItem(R.id.refresh);
        // Catches up on a load that started before the menu was created, since refreshMenuItem did
        // nothing while refreshItem was null.
        if (this.pageLoading) {
            refreshMenuItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override // com.Ixberex.ms.AndromoActivity
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.DEFAULT);
    }

    @Override // com.Ixberex.ms.AndromoActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key walks the WebView history first. Only when there is none, or the WebView is
        // gone, does default handling run.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        this.webView.goBack();
        return true;
    }

    @Override // com.Ixberex.ms.AndromoActivity, android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Refresh loads currentUrl instead of calling reload() because after a load error the
        // WebView shows about:blank, and reload() would only reload that blank page. reload() is
        // the fallback when no page has started yet.
        if (menuItem.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(menuItem);
        }
        if (this.webView != null) {
            if (this.currentUrl != null) {
                this.webView.loadUrl(this.currentUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    @Override // com.Ixberex.ms.AndromoActivity, android.app.Activity
    public void onPause() {
        super.onPause();
        // Pauses the WebView through reflection, stops cookie syncing and clears resumed so no
        // retry dialog opens while the activity is in the background.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location request (code 1) with a parked callback and origin is handled here;
        // every other result goes to the superclass.
        if (requestCode != 1 || this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Location is granted only if every requested permission was granted
        boolean granted = false;
        // Granted only when every result is granted. For example, {GRANTED, DENIED} stops at index
        // 1 and gives false, and an empty array, as from an interrupted request, also gives false.
        if (grantResults.length > 0) {
            int index = 0;
            while (true) {
                if (index >= grantResults.length) {
                    granted = true;
                    break;
                } else if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    break;
                } else {
                    index++;
                }
            }
        }
        // Passing false as the retain argument keeps the WebView from remembering the decision, so
        // the next prompt asks again. Clearing both fields afterwards stops a later result from
        // invoking the same callback twice.
        this.pendingGeoCallback.invoke(this.pendingGeoOrigin, granted, false);
        this.pendingGeoCallback = null;
        this.pendingGeoOrigin = null;
    }

    @Override // com.Ixberex.ms.AndromoActivity, android.app.Activity
    public void onResume() {
        super.onResume();
        // Mirror of onPause: resumes the WebView and cookie sync and marks the activity as able to
        // show the retry dialog.
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override // com.Ixberex.ms.AndromoActivity
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.webView != null) {
            // Writes the WebView back/forward history into the bundle that onCreate restores from.
            this.webView.saveState(bundle);
        }
    }

    @Override // com.Ixberex.ms.AndromoActivity, android.app.Activity
    public void onStart() {
        super.onStart();
    }

    @Override // com.Ixberex.ms.AndromoActivity, android.app.Activity
    public void onStop() {
        super.onStop();
    }

    @Override // com.Ixberex.ms.AndromoActivity
    protected void setContentView() {
        // This layout must contain webView1 and contentAdLayout, which onCreate looks up.
        setContentView(R.layout.webview_main);
    }

    /**
     * Decides for each navigation whether the WebView loads it (false) or the app handles it
     * (true), remembers the last handled URL in lastUrl to recover from about:blank, and keeps the
     * loading state and error dialog in step with page events.
     */
    final class NavigationWebViewClient extends WebViewClient {
        /**
         * Last URL seen or handed off; when about:blank is requested, this is the navigation that
         * gets replayed.
         */
        String lastUrl = "";

        /**
         * Builds the intent with IntentHelper and starts it. Any exception becomes a short toast
         * and a false result, and lastUrl is recorded before the attempt either way.
         */
        private boolean launchUriIntent(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Html106629.this.startActivity(IntentHelper.buildIntent(uri, scheme));
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * The order of checks sets priority: internal URIs, then tel, sms/smsto (only while
         * external handling is off), mailto, geo, market and vnd.youtube, then the external
         * branch, then the webkit asset page, about:blank and ordinary URLs. True means the
         * WebView must not load the URI itself.
         */
        private boolean handleUrl(WebView webView, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            // Internal URIs open inside the app; failure shows a toast with the display form of
            // the URI, and the navigation is always consumed.
            if (UriUtils.isInternalUri(uri)) {
                if (!IntentHelper.openUri(Html106629.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // Phone links open the dialer with the normalized number through DIAL, which shows
                // the number without placing a call.
                startActivityForUri("android.intent.action.DIAL", IntentFactory.adjustUri(UriUtils.normalizeTelUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!externalHandlingEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchUriIntent(IntentFactory.adjustUri(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                startActivityForUri("android.intent.action.VIEW", IntentFactory.adjustUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startActivityForUri("android.intent.action.VIEW", IntentFactory.adjustUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startActivityForUri("android.intent.action.VIEW", IntentFactory.adjustUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startActivityForUri("android.intent.action.VIEW", IntentFactory.adjustUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (externalHandlingEnabled) {
                // Declared outside the try so the catch can report the converted link when
                // conversion succeeded before the failure.
                String externalUrl = null;
                Uri externalUri = null;
                try {
                    if (UriUtils.isWebUri(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    externalUri = IntentFactory.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        IntentHelper.openInBrowser(webView.getContext(), externalUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = externalUrl;
                    return true;
                } catch (Exception e2) {
                    // Report the most specific link that could not be opened
                    if (UriUtils.isWebUri(uri)) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.shortenDisplayString(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                    } else if (externalUri != null) {
                        // Conversion succeeded, so the converted link is the one reported and
                        // recorded.
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = externalUrl;
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = url;
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else {
                // A request for about:blank replays lastUrl instead: app-handled schemes go back
                // through handleUrl, anything else is loaded in the WebView. For example, after a
                // geo link, lastUrl keeps that geo URI and the map intent is sent again. The blank
                // page itself is always consumed.
                if ("about:blank".equalsIgnoreCase(url)) {
                    Uri lastUri = Uri.parse(lastUrl);
                    boolean handledScheme = false;
                    if (lastUri != null) {
                        String lastScheme = lastUri.getScheme();
                        if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                            handledScheme = true;
                        }
                    }
                    if (handledScheme) {
                        handleUrl(webView, lastUri);
                    } else {
                        webView.loadUrl(lastUrl);
                    }
                    return true;
                }
                // Ordinary URLs load in the WebView and become the URL a later about:blank would
                // replay.
                lastUrl = url;
                return false;
            }
        }

        /**
         * Starts an activity for the action and URI and records the URI in lastUrl before trying.
         * On failure the given message is shown, unless errorMessageId is 0, and the result is
         * false.
         */
        private boolean startActivityForUri(String action, Uri uri, int errorMessageId) {
            this.lastUrl = uri.toString();
            try {
                Html106629.this.startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (errorMessageId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        @Override // android.webkit.WebViewClient
        public final void onLoadResource(WebView webView, String url) {
        }

        @Override // android.webkit.WebViewClient
        public final void onPageFinished(WebView webView, String url) {
            // Clears the loading state, collapses the refresh item and flushes cookies once the
            // page is done.
            Html106629.this.pageLoading = false;
            if (Html106629.this.refreshItem != null) {
                MenuItemCompat.collapseActionView(Html106629.this.refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            // When the blank page shown after an error finishes, all back/forward history is
            // dropped, so the back key stops walking history.
            if (url.equals("about:blank")) {
                webView.clearHistory();
            }
        }

        @Override // android.webkit.WebViewClient
        public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // Skipping about:blank keeps currentUrl on the real page, so refresh and retry reload
            // that page rather than the blank one.
            if (!url.equals("about:blank")) {
                Html106629.this.currentUrl = url;
            }
            Html106629.this.pageLoading = true;
            Html106629.this.refreshMenuItem();
        }

        /**
         * Reacts only when the failing URL is the current main page, so failed images or scripts
         * do not trigger it. It replaces the content with about:blank, and shows the dialog only
         * while the activity is resumed and not finishing; Retry reloads currentUrl.
         */
        private void showRetryDialog(final WebView webView, String failingUrl) {
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                webView.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Html106629.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override // android.content.DialogInterface.OnClickListener
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            if (Html106629.this.currentUrl != null) {
                                webView.loadUrl(Html106629.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override // android.content.DialogInterface.OnClickListener
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override // android.webkit.WebViewClient
        public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            showRetryDialog(webView, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override // android.webkit.WebViewClient
        public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            showRetryDialog(webView, webResourceRequest.getUrl().toString());
        }

        @Override // android.webkit.WebViewClient
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Destroys and nulls the WebView after its renderer dies; returning true reports the
            // event as handled. Later users such as onKeyDown, refresh, save and callWebViewMethod
            // all null-check webView.
            if (Html106629.this.webView != null) {
                Html106629.this.webView.destroy();
                Html106629.this.webView = null;
            }
            return true;
        }

        @Override // android.webkit.WebViewClient
        public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override // android.webkit.WebViewClient
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // Newer overload; both overloads share handleUrl.
            return handleUrl(webView, webResourceRequest.getUrl());
        }

        @Override // android.webkit.WebViewClient
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A null or empty URL is consumed without loading anything.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            return handleUrl(webView, Uri.parse(url));
        }
    }

    /**
     * Answers storage-quota and geolocation requests from page scripts.
     */
    final class PermissionWebChromeClient extends WebChromeClient {
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated database size; for example, an estimate of 5 MB gets a 10
            // MB quota.
            quotaUpdater.updateQuota(2 * estimatedDatabaseSize);
        }

        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (Html106629.this.geolocationEnabled) {
                // If either location permission is missing, the callback is parked and permission
                // is requested; if both are already held, the origin is granted at once.
                if (ContextCompat.checkSelfPermission(Html106629.this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Html106629.this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    Html106629.this.pendingGeoCallback = callback;
                    Html106629.this.pendingGeoOrigin = origin;
                    // When the system says a rationale should be shown, an explanation dialog
                    // comes first; OK starts the request, while Cancel or dismissing it denies the
                    // origin.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Html106629.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Html106629.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override // android.content.DialogInterface.OnClickListener
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                switch (which) {
                                    // Only OK starts the system permission request.
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        Html106629.this.pendingGeoCallback.invoke(Html106629.this.pendingGeoOrigin, false, false);
                                        return;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Html106629.this, Html106629.locationPermissions, 1);
                                        return;
                                    default:
                                        return;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                            @Override // android.content.DialogInterface.OnCancelListener
                            public final void onCancel(DialogInterface dialogInterface) {
                                Html106629.this.pendingGeoCallback.invoke(Html106629.this.pendingGeoOrigin, false, false);
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Html106629.this).setMessage(Html106629.this.getString(R.string.location_permission_request));
                        builder.setPositiveButton(android.R.string.ok, onClickListener);
                        builder.setNegativeButton(android.R.string.cancel, onClickListener);
                        builder.setOnCancelListener(onCancelListener);
                        builder.create().show();
                        return;
                    }
                    // No rationale needed, so the request goes straight to the system and the
                    // answer arrives in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(Html106629.this, Html106629.locationPermissions, 1);
                    return;
                }
                callback.invoke(origin, true, false);
                return;
            }
            // Geolocation is turned off for this screen, so every origin is denied.
            callback.invoke(origin, false, false);
        }
    }
}
