/*
 * Encodes text as Base64 with Android's Base64 and NO_WRAP, so the output has no line breaks: "hi"
 * gives "aGk=".
 */
package com.solsatra.android.ANMP.GloftDMCN.GLUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Coder {

    /** Base64 of the string's UTF-8 bytes, on one line. */
    public static String encodeString(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
