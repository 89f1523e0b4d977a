/*
 * Static rewrites of a Uri before it is handed out. A Uri that already has a scheme comes back
 * unchanged from both.
 */
package com.Ixberex.ms;

import android.net.Uri;

public final class IntentFactory {
    private IntentFactory() {
    }

    /**
     * The key names how the link is handed out. This build hands every link out as it is.
     */
    public static Uri adjustUri(Uri uri, int key) {
        return uri;
    }

    /**
     * A link without a scheme is taken as a web address.
     */
    public static Uri toExternalUri(Uri uri) {
        if (uri.getScheme() == null) {
            return Uri.parse("http://" + uri);
        }
        return uri;
    }
}
