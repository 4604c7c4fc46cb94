/*
 * Three int constants that fill 2131099648 to 2131099650, in reverse of name order.
 */
package com.solsatra.android.ANMP.GloftDMCN;

public final class Bools {

    public static final int bool01 = 2131099650;

    public static final int bool02 = 2131099649;

    public static final int bool03 = 2131099648;
}
