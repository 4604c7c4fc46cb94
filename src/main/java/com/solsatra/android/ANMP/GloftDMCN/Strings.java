/*
 * Seventy-five int compile-time constants, which javac inlines into classes that use them, so a
 * changed value needs those callers rebuilt. The values are all distinct and fill 2131296256 to
 * 2131296330 with no gap, a block that starts at a multiple of 65536. Name order follows value
 * order only in short runs.
 */
package com.solsatra.android.ANMP.GloftDMCN;

public final class Strings {

    /**
     * string01 sits at 2131296258, third from the bottom; string53 and string75 hold the two
     * values below it.
     */
    public static final int string01 = 2131296258;

    public static final int string02 = 2131296289;

    /**
     * string03 to string05 form a rising run, 2131296296 to 2131296298, with string09 just below
     * it at 2131296295.
     */
    public static final int string03 = 2131296296;

    public static final int string04 = 2131296297;

    public static final int string05 = 2131296298;

    public static final int string06 = 2131296293;

    public static final int string07 = 2131296306;

    public static final int string08 = 2131296287;

    public static final int string09 = 2131296295;

    public static final int string10 = 2131296285;

    public static final int string11 = 2131296284;

    public static final int string12 = 2131296288;

    public static final int string13 = 2131296286;

    public static final int string14 = 2131296283;

    /**
     * string15 and string16 rise by one from 2131296308, string17 takes 2131296307, and string18
     * to string21 fill 2131296310 to 2131296313.
     */
    public static final int string15 = 2131296308;

    public static final int string16 = 2131296309;

    public static final int string17 = 2131296307;

    public static final int string18 = 2131296310;

    public static final int string19 = 2131296312;

    public static final int string20 = 2131296311;

    public static final int string21 = 2131296313;

    public static final int string22 = 2131296299;

    public static final int string23 = 2131296291;

    public static final int string24 = 2131296290;

    public static final int string25 = 2131296294;

    public static final int string26 = 2131296303;

    public static final int string27 = 2131296280;

    public static final int string28 = 2131296301;

    public static final int string29 = 2131296302;

    public static final int string30 = 2131296292;

    public static final int string31 = 2131296305;

    public static final int string32 = 2131296304;

    /**
     * string33 to string47 cover 2131296314 to 2131296328 in mixed order; string48 and string49
     * then reach the top at 2131296329 and 2131296330.
     */
    public static final int string33 = 2131296316;

    public static final int string34 = 2131296323;

    public static final int string35 = 2131296321;

    public static final int string36 = 2131296320;

    public static final int string37 = 2131296326;

    public static final int string38 = 2131296322;

    public static final int string39 = 2131296318;

    public static final int string40 = 2131296317;

    public static final int string41 = 2131296327;

    public static final int string42 = 2131296324;

    public static final int string43 = 2131296328;

    public static final int string44 = 2131296314;

    public static final int string45 = 2131296325;

    public static final int string46 = 2131296319;

    public static final int string47 = 2131296315;

    public static final int string48 = 2131296329;

    public static final int string49 = 2131296330;

    /**
     * string50 fills 2131296300, the one slot between string22 at 2131296299 and string28 at
     * 2131296301.
     */
    public static final int string50 = 2131296300;

    public static final int string51 = 2131296281;

    public static final int string52 = 2131296282;

    /**
     * string53 holds the lowest value, 2131296256, and string54 to string74 fill 2131296259 to
     * 2131296279 exactly, in mixed order.
     */
    public static final int string53 = 2131296256;

    public static final int string54 = 2131296259;

    public static final int string55 = 2131296266;

    public static final int string56 = 2131296263;

    public static final int string57 = 2131296264;

    public static final int string58 = 2131296265;

    public static final int string59 = 2131296262;

    public static final int string60 = 2131296261;

    public static final int string61 = 2131296260;

    public static final int string62 = 2131296279;

    public static final int string63 = 2131296278;

    public static final int string64 = 2131296267;

    public static final int string65 = 2131296268;

    public static final int string66 = 2131296270;

    public static final int string67 = 2131296271;

    public static final int string68 = 2131296272;

    public static final int string69 = 2131296269;

    public static final int string70 = 2131296273;

    public static final int string71 = 2131296276;

    public static final int string72 = 2131296277;

    public static final int string73 = 2131296275;

    public static final int string74 = 2131296274;

    /**
     * string75 is the last name but holds the second-lowest value, 2131296257.
     */
    public static final int string75 = 2131296257;
}
