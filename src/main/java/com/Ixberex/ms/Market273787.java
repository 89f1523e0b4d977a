/*
 * Opens the store page named by the Market273787_sublink string, picking the target from which
 * store IntentHelper reports. Each branch passes IntentHelper a URL to try first and a web
 * fallback URL.
 */
package com.Ixberex.ms;

import android.content.Context;
import android.widget.Toast;

public class Market273787 {
    public void runIntent(Context context) {
        String sublink = context.getApplicationContext().getResources().getString(R.string.Market273787_sublink);
        if (IntentHelper.isAmazonStore()) {
            String appId = IntentHelper.extractAppId(sublink);
            if (appId.length() > 0) {
                IntentHelper.openUrlWithFallback(context, "amzn://apps/" + appId, "http://www.amazon.com/gp/mas/dl/" + appId);
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else if (IntentHelper.isAlternateStore()) {
            String marketUrl = IntentHelper.getAlternateStoreUrl(context, sublink);
            if (marketUrl != null && !marketUrl.equals("")) {
                IntentHelper.openUrlWithFallback(context, marketUrl, marketUrl);
            }
        } else {
            IntentHelper.openUrlWithFallback(context, "market://" + sublink, (sublink.startsWith("details?") || sublink.startsWith("developer?") ? "http://play.google.com/store/apps/" : sublink.startsWith("dev?") ? "https://play.google.com/store/apps/" : "http://play.google.com/store/") + sublink);
        }
    }
}
