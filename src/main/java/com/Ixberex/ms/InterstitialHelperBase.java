/*
 * Abstract base for interstitial ad helpers: subclasses supply loading, availability, readiness, a
 * state code and the actual showAd call, and the base decides when to run the caller's follow-up
 * Runnable. showThen stores the Runnable and runs it at once for IMMEDIATE, when the ad cannot
 * show, or for AFTER_REQUEST. Otherwise finishShowing or finishDelayed run it for the matching
 * ON_FINISH states. Static fields hold audio state shared across helpers, updated by
 * AudioServiceReceiver.
 */
package com.Ixberex.ms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    static AudioItem pendingAudio;
    static boolean audioPending;
    static Context appContext;
    static android.support.v4.content.c cacheStore;
    static AudioServiceReceiver audioReceiver;

    private Runnable pendingCallback;
    boolean loaded = true;

    /**
     * On a broadcast whose state extra parses to Paused, stores the attached audio item only while
     * audioPending is set, then clears the flag so only the first one is kept.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String stringExtra = intent.getStringExtra("");
                switch (AudioPlayback.AudioState.valueOf(stringExtra)) {
                    case Paused:
                        if (audioPending) {
                            pendingAudio = intent.getParcelableExtra("");
                            audioPending = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    protected abstract boolean canShow();

    protected abstract void load();

    protected abstract int getState();

    protected abstract boolean isAvailable();

    protected abstract boolean isReady();

    /**
     * Clears the Runnable after running it, so it runs at most once; in showThen an IMMEDIATE
     * state followed by canShow() false does not run it twice.
     */
    private void runPendingCallback() {
        if (this.pendingCallback != null) {
            this.pendingCallback.run();
            this.pendingCallback = null;
        }
    }

    protected abstract boolean showAd(Activity activity);

    protected final void finishShowing() {
        if (getState() == InterstitialState.ON_FINISH || getState() == InterstitialState.ON_FINISH_OR_DELAY) {
            runPendingCallback();
        }
        AdLoader.onInterstitialDone();
    }

    protected final void finishDelayed() {
        if (getState() == InterstitialState.ON_FINISH_OR_DELAY) {
            runPendingCallback();
        }
        AdLoader.onInterstitialDone();
    }

    public String getPlacementId() {
        return "developer_forgot_about_this_one";
    }

    /**
     * Returns the subclass's canShow() result, which the caller can use to tell whether an ad may
     * appear before the Runnable runs.
     */
    public final boolean showThen(Runnable runnable) {
        this.pendingCallback = runnable;
        if (getState() == InterstitialState.IMMEDIATE) {
            runPendingCallback();
            AdLoader.onInterstitialDone();
        }
        boolean canShow = canShow();
        if (!canShow || getState() == InterstitialState.AFTER_REQUEST) {
            runPendingCallback();
            AdLoader.onInterstitialDone();
        }
        return canShow;
    }
}
