/*
 * Stand-in for the interstitial ad: no ad network is linked into this build. It is always
 * available and ready while loaded; showing it shows nothing and closes it at once.
 */
package com.Ixberex.ms;

import android.app.Activity;

public class InterstitialHelper extends InterstitialHelperBase {
    @Override // com.Ixberex.ms.InterstitialHelperBase
    protected boolean canShow() {
        return isAvailable() && isReady();
    }

    @Override // com.Ixberex.ms.InterstitialHelperBase
    protected void load() {
        this.loaded = true;
    }

    @Override // com.Ixberex.ms.InterstitialHelperBase
    protected int getState() {
        return InterstitialState.ON_FINISH;
    }

    @Override // com.Ixberex.ms.InterstitialHelperBase
    protected boolean isAvailable() {
        return true;
    }

    @Override // com.Ixberex.ms.InterstitialHelperBase
    protected boolean isReady() {
        return this.loaded;
    }

    @Override // com.Ixberex.ms.InterstitialHelperBase
    protected boolean showAd(Activity activity) {
        finishShowing();
        return true;
    }
}
