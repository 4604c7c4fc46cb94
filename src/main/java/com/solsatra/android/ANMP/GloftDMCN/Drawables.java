/*
 * Fifty-three int compile-time constants, which javac inlines into code that uses them, so an edit
 * needs those callers rebuilt. The values are all distinct and cover 2130837504 to 2130837556 with
 * no gap. Name order matches value order only within runs, noted where each run begins.
 */
package com.solsatra.android.ANMP.GloftDMCN;

public final class Drawables {

    /**
     * drawable01 to drawable26 rise by one, from 2130837529 to 2130837554, in the middle of the
     * range.
     */
    public static final int drawable01 = 2130837529;

    public static final int drawable02 = 2130837530;

    public static final int drawable03 = 2130837531;

    public static final int drawable04 = 2130837532;

    public static final int drawable05 = 2130837533;

    public static final int drawable06 = 2130837534;

    public static final int drawable07 = 2130837535;

    public static final int drawable08 = 2130837536;

    public static final int drawable09 = 2130837537;

    public static final int drawable10 = 2130837538;

    public static final int drawable11 = 2130837539;

    public static final int drawable12 = 2130837540;

    public static final int drawable13 = 2130837541;

    public static final int drawable14 = 2130837542;

    public static final int drawable15 = 2130837543;

    public static final int drawable16 = 2130837544;

    public static final int drawable17 = 2130837545;

    public static final int drawable18 = 2130837546;

    public static final int drawable19 = 2130837547;

    public static final int drawable20 = 2130837548;

    public static final int drawable21 = 2130837549;

    public static final int drawable22 = 2130837550;

    public static final int drawable23 = 2130837551;

    public static final int drawable24 = 2130837552;

    public static final int drawable25 = 2130837553;

    public static final int drawable26 = 2130837554;

    /**
     * drawable27 drops to the lowest value, 2130837504, the start of the 65536-wide block that
     * holds every value here.
     */
    public static final int drawable27 = 2130837504;

    /**
     * drawable28 picks up right after drawable26 at 2130837555; drawable32 later takes the top
     * value, 2130837556.
     */
    public static final int drawable28 = 2130837555;

    /**
     * drawable29 to drawable31 continue upward from drawable27, giving 2130837505 to 2130837507.
     */
    public static final int drawable29 = 2130837505;

    public static final int drawable30 = 2130837506;

    public static final int drawable31 = 2130837507;

    public static final int drawable32 = 2130837556;

    /**
     * From drawable33 to drawable53 the values climb by one from 2130837508 to 2130837528, closing
     * the gap just below drawable01.
     */
    public static final int drawable33 = 2130837508;

    public static final int drawable34 = 2130837509;

    public static final int drawable35 = 2130837510;

    public static final int drawable36 = 2130837511;

    public static final int drawable37 = 2130837512;

    public static final int drawable38 = 2130837513;

    public static final int drawable39 = 2130837514;

    public static final int drawable40 = 2130837515;

    public static final int drawable41 = 2130837516;

    public static final int drawable42 = 2130837517;

    public static final int drawable43 = 2130837518;

    public static final int drawable44 = 2130837519;

    public static final int drawable45 = 2130837520;

    public static final int drawable46 = 2130837521;

    public static final int drawable47 = 2130837522;

    public static final int drawable48 = 2130837523;

    public static final int drawable49 = 2130837524;

    public static final int drawable50 = 2130837525;

    public static final int drawable51 = 2130837526;

    public static final int drawable52 = 2130837527;

    public static final int drawable53 = 2130837528;
}
