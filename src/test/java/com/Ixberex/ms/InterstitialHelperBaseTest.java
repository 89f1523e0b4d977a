/*
 * Robolectric tests of InterstitialHelperBase: its AudioServiceReceiver with the shared
 * audioPending flag, and how getState decides when a callback given to showThen runs. The
 * Interstitial subclass fixes state and readiness, so showThen, finishShowing and finishDelayed
 * can be driven by hand. Count records how many times a callback ran.
 */
package com.Ixberex.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {

    /** An interstitial whose state and readiness the test sets. */
    static class Interstitial extends InterstitialHelperBase {
        final int state;
        final boolean ready;

        Interstitial(int state, boolean ready) {
            this.state = state;
            this.ready = ready;
        }

        protected boolean canShow() {
            return ready;
        }

        protected void load() {
        }

        protected int getState() {
            return state;
        }

        protected boolean isAvailable() {
            return true;
        }

        protected boolean isReady() {
            return ready;
        }

        protected boolean showAd(Activity activity) {
            return true;
        }
    }

    static class Count implements Runnable {
        int runs;

        public void run() {
            runs++;
        }
    }

    @Test
    public void receiverClearsPendingAudioOnlyWhenPaused() {
        Application app = RuntimeEnvironment.getApplication();
        // audioPending is static and carries across both broadcasts. Playing must leave it true
        // before Paused clears it, so the order of the array matters.
        InterstitialHelperBase.audioPending = true;
        for (String state : new String[] {"Playing", "Paused"}) {
            // The explicit component delivers the broadcast to the receiver whatever its action.
            // The extra carries an AudioState name.
            app.sendBroadcast(new Intent("").putExtra("", state)
                    .setComponent(new ComponentName(app, InterstitialHelperBase.AudioServiceReceiver.class)));
            // Delivery is queued on the main looper, so it is idled before the flag is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(state, "Playing".equals(state), InterstitialHelperBase.audioPending);
        }
    }

    @Test
    public void stateDecidesWhenTheCallbackRuns() {
        // For each state: runs after showThen, then after finishShowing; runs of a second callback
        // after showThen and finishDelayed.
        int[][] expected = {
                {InterstitialState.IMMEDIATE, 1, 1, 1},
                {InterstitialState.ON_FINISH, 0, 1, 0},
                {InterstitialState.ON_FINISH_OR_DELAY, 0, 1, 1},
                {InterstitialState.AFTER_REQUEST, 1, 1, 1},
        };
        // Example, the ON_FINISH row: the callback waits through showThen, runs on the first
        // finishShowing and not on the second, and finishDelayed never runs it. ON_FINISH_OR_DELAY
        // runs it once on either event.
        for (int[] row : expected) {
            Interstitial ad = new Interstitial(row[0], true);
            Count first = new Count();
            assertTrue(ad.showThen(first));
            assertEquals("state " + row[0], row[1], first.runs);
            ad.finishShowing();
            // A second finishShowing must not run the callback again.
            ad.finishShowing();
            assertEquals("state " + row[0], row[2], first.runs);

            Count second = new Count();
            ad.showThen(second);
            ad.finishDelayed();
            // A second finishDelayed must not run it again either.
            ad.finishDelayed();
            assertEquals("state " + row[0], row[3], second.runs);

            Count unready = new Count();
            // An unready ad makes showThen return false but still run the callback once, in every
            // state, so the caller is never left waiting.
            assertFalse(new Interstitial(row[0], false).showThen(unready));
            assertEquals("state " + row[0], 1, unready.runs);
        }
    }
}
