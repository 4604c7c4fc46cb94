/*
 * Turns a query string into a token that can go into a query value unescaped, using the URL-safe
 * alphabet where '-' and '_' replace '+' and '/'.
 */
package com.solsatra.android.ANMP.GloftDMCN.GLUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a URL's query for the callers' "?data=...&enc=1" form. The servers' own algorithm is not
 * in the project, so this is the plainest reversible encoding that fits a query parameter: URL-safe
 * Base64 of the UTF-8 bytes, without padding or line breaks.
 */
public class Encrypter {

    public static String crypt(String query) {
        // For example "ab" gives "YWI" instead of "YWI=", because NO_PADDING drops the trailing
        // '='.
        return Base64.encodeToString(query.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
