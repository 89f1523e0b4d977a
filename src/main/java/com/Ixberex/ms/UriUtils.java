/*
 * Static tests and rewrites for link Uris: scheme checks that sort internal and web links, a tel:
 * repair, and decoding and cutting for showing a link as text. Scheme comparisons are exact
 * strings, so a scheme in capitals matches neither check.
 */
package com.Ixberex.ms;

import android.net.Uri;

public final class UriUtils {
    private static final int MAX_DISPLAY_LENGTH = 60;

    private UriUtils() {
    }

    /**
     * Internal links use the app's own scheme. Their host names a screen or action of the app.
     */
    public static boolean isInternalUri(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    public static boolean isWebUri(Uri uri) {
        return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }

    /**
     * Drops the "//" that pages often put after "tel:", so tel://555-0100 dials 555-0100.
     */
    public static Uri normalizeTelUri(Uri uri) {
        String number = uri.getEncodedSchemeSpecificPart();
        if (number != null && number.startsWith("//")) {
            // The encoded part is kept as it is, so escapes survive the rebuild.
            return Uri.parse("tel:" + number.substring(2));
        }
        return uri;
    }

    public static String toDisplayString(Uri uri) {
        return Uri.decode(uri.toString());
    }

    public static String shortenDisplayString(String text) {
        if (text.length() <= MAX_DISPLAY_LENGTH) {
            return text;
        }
        // Example: a 75-character text keeps its first 59 characters plus the ellipsis, 60 in all.
        return text.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026";
    }
}
