/*
 * Int constants returned by InterstitialHelperBase.getState. IMMEDIATE and AFTER_REQUEST run the
 * callback inside showThen itself, per InterstitialHelperBaseTest.
 */
package com.Ixberex.ms;

/**
 * When the callback passed to InterstitialHelperBase.showThen runs.
 */
public final class InterstitialState {
    /** At once, before the ad is asked to show. */
    public static final int IMMEDIATE = 0;
    /** When the ad closes. */
    public static final int ON_FINISH = 1;
    /** When the ad closes, or when its delay runs out. */
    public static final int ON_FINISH_OR_DELAY = 2;
    /** Right after the ad is requested. */
    public static final int AFTER_REQUEST = 3;

    private InterstitialState() {
    }
}
