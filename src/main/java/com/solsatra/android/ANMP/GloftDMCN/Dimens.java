/*
 * Seven distinct int constants that fill 2131165184 to 2131165190 with no gap.
 */
package com.solsatra.android.ANMP.GloftDMCN;

public final class Dimens {

    public static final int dimen1 = 2131165184;

    public static final int dimen2 = 2131165185;

    public static final int dimen3 = 2131165186;

    public static final int dimen4 = 2131165187;

    /**
     * dimen5 takes the top value, 2131165190, so dimen6 and dimen7 sit below it at 2131165188 and
     * 2131165189.
     */
    public static final int dimen5 = 2131165190;

    public static final int dimen6 = 2131165188;

    public static final int dimen7 = 2131165189;
}
