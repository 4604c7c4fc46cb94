/*
 * Nineteen distinct int constants that fill 2131361792 to 2131361810 with no gap, split into two
 * halves by name.
 */
package com.solsatra.android.ANMP.GloftDMCN;

public final class Ids {

    /**
     * id01 to id10 take the lower ten values, 2131361792 to 2131361801; id06 holds the highest of
     * them, and id07 and id08 are swapped.
     */
    public static final int id01 = 2131361792;

    public static final int id02 = 2131361793;

    public static final int id03 = 2131361794;

    public static final int id04 = 2131361795;

    public static final int id05 = 2131361796;

    public static final int id06 = 2131361801;

    public static final int id07 = 2131361798;

    public static final int id08 = 2131361797;

    public static final int id09 = 2131361799;

    public static final int id10 = 2131361800;

    /**
     * id11 to id19 take the upper nine values, 2131361802 to 2131361810, in mixed order; id19 is
     * the lowest of these.
     */
    public static final int id11 = 2131361809;

    public static final int id12 = 2131361806;

    public static final int id13 = 2131361810;

    public static final int id14 = 2131361804;

    public static final int id15 = 2131361807;

    public static final int id16 = 2131361808;

    public static final int id17 = 2131361805;

    public static final int id18 = 2131361803;

    public static final int id19 = 2131361802;
}
