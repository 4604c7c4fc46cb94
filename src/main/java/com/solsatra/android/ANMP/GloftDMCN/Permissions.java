/*
 * Two String compile-time constants; the second is this package name followed by
 * ".permission.C2D_MESSAGE".
 */
package com.solsatra.android.ANMP.GloftDMCN;

public final class Permissions {

    public static final String ShareDataPermission = "glshare.permission.ACCESS_SHARED_DATA";

    public static final String C2dMessagePermission = "com.solsatra.android.ANMP.GloftDMCN.permission.C2D_MESSAGE";
}
