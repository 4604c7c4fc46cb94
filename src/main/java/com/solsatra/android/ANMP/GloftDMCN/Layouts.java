/*
 * Seventeen int constants whose values rise by exactly one in name order, so layoutN equals
 * 2130903039 plus N. For example, layout05 is 2130903044.
 */
package com.solsatra.android.ANMP.GloftDMCN;

public final class Layouts {

    public static final int layout01 = 2130903040;

    public static final int layout02 = 2130903041;

    public static final int layout03 = 2130903042;

    public static final int layout04 = 2130903043;

    public static final int layout05 = 2130903044;

    public static final int layout06 = 2130903045;

    public static final int layout07 = 2130903046;

    public static final int layout08 = 2130903047;

    public static final int layout09 = 2130903048;

    public static final int layout10 = 2130903049;

    public static final int layout11 = 2130903050;

    public static final int layout12 = 2130903051;

    public static final int layout13 = 2130903052;

    public static final int layout14 = 2130903053;

    public static final int layout15 = 2130903054;

    public static final int layout16 = 2130903055;

    /**
     * layout17 is the top of the run, 2130903040 plus 16.
     */
    public static final int layout17 = 2130903056;
}
