/*
 * Static helpers that turn links into started activities. openUri maps an internal link's host to
 * a class by reflection and wraps the start in a Runnable. It hands that Runnable to one
 * interstitial shared by all calls, whose showThen decides when it runs. The other methods build
 * or start VIEW intents and pick store pages. openUrlWithFallback tries a second URL and then
 * shows a toast when no app takes either.
 */
package com.Ixberex.ms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class IntentHelper {
    /**
     * Created and loaded by the first openUri call, then reused by every later call.
     */
    private static InterstitialHelperBase interstitial;

    private IntentHelper() {
    }

    /**
     * Opens an internal link. Its host names a class of the app's package, relative to it as the
     * activity_000_classes entries are. An Activity is started with the link's path as the
     * navigation page; a class with runIntent(Context) is created and run. The target opens behind
     * the interstitial. Returns false when the host names neither.
     */
    public static boolean openUri(final Activity activity, Uri uri) {
        Class<?> target;
        try {
            target = Class.forName(activity.getPackageName() + "." + uri.getHost());
        } catch (ClassNotFoundException e) {
            return false;
        }
        Runnable open;
        if (Activity.class.isAssignableFrom(target)) {
            final Intent intent = new Intent(activity, target);
            String path = uri.getPath();
            if (path != null && !path.equals("")) {
                intent.putExtra("com.Ixberex.ms.NAVIGATION_PAGE", path);
            }
            open = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    activity.startActivity(intent);
                }
            };
        } else {
            final Object action;
            final Method runIntent;
            try {
                // getMethod finds only a public runIntent(Context), inherited ones included.
                // getConstructor needs a public no-argument constructor. A missing one, or a
                // constructor that throws, returns false and nothing is shown.
                runIntent = target.getMethod("runIntent", Context.class);
                action = target.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return false;
            }
            open = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    try {
                        // Runs later, when the interstitial releases it, with the activity as the
                        // Context. Runnable.run cannot throw checked exceptions, so a failure
                        // inside runIntent surfaces as an IllegalStateException carrying its
                        // cause.
                        runIntent.invoke(action, activity);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new IllegalStateException(e.getCause());
                    }
                }
            };
        }
        if (interstitial == null) {
            interstitial = new InterstitialHelper();
            interstitial.load();
        }
        // Per InterstitialHelperBaseTest, an ad that cannot show makes showThen run open at once
        // and return false, so showAd is asked only when it returned true.
        if (interstitial.showThen(open)) {
            interstitial.showAd(activity);
        }
        // True even while open waits for the ad to close: the link is taken, not yet opened.
        return true;
    }

    /**
     * Lets ActivityNotFoundException through: callers decide what to show.
     */
    public static void openInBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static Intent buildIntent(Uri uri, String scheme) {
        // Only smsto gets ACTION_SENDTO. Every other scheme, sms and a null scheme included, gets
        // ACTION_VIEW.
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }

    /** This build is for Google Play. */
    public static boolean isAmazonStore() {
        return false;
    }

    /** This build is for Google Play. */
    public static boolean isAlternateStore() {
        return false;
    }

    /**
     * The value of id= in a sublink such as details?id=com.Ixberex.ms, or "" when there is none.
     */
    public static String extractAppId(String sublink) {
        String appId = Uri.parse(sublink).getQueryParameter("id");
        return appId == null ? "" : appId;
    }

    public static void openUrlWithFallback(Context context, String url, String fallbackUrl) {
        try {
            // Each try throws ActivityNotFoundException when nothing resolves the VIEW intent. The
            // toast shows only after both fail, and the exception never reaches the caller.
            openInBrowser(context, url);
        } catch (ActivityNotFoundException e) {
            try {
                openInBrowser(context, fallbackUrl);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static String getAlternateStoreUrl(Context context, String sublink) {
        // A sublink without id= puts "" into the alternate_store_url format.
        return context.getString(R.string.alternate_store_url, extractAppId(sublink));
    }
}
