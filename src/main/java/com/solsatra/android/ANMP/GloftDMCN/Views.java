/*
 * Eighty-two int compile-time constants, which javac inlines into classes that use them, so a
 * changed value needs those callers rebuilt. The values are all distinct and fill 2131230720 to
 * 2131230801 with no gap. Name order mostly does not follow value order, though some runs step by
 * a fixed amount.
 */
package com.solsatra.android.ANMP.GloftDMCN;

public final class Views {

    /**
     * view01 sits at 2131230746, in the lower half; view45 holds the lowest value, 2131230720, a
     * multiple of 65536.
     */
    public static final int view01 = 2131230746;

    public static final int view02 = 2131230738;

    public static final int view03 = 2131230737;

    /**
     * view04, view30 and view05 sit high in the range, at 2131230794, 2131230795 and 2131230796.
     */
    public static final int view04 = 2131230794;

    public static final int view05 = 2131230796;

    public static final int view06 = 2131230754;

    public static final int view07 = 2131230750;

    public static final int view08 = 2131230749;

    /**
     * view09 to view15 fill 2131230722 to 2131230728 in mixed order.
     */
    public static final int view09 = 2131230726;

    public static final int view10 = 2131230724;

    public static final int view11 = 2131230727;

    public static final int view12 = 2131230723;

    public static final int view13 = 2131230728;

    public static final int view14 = 2131230725;

    public static final int view15 = 2131230722;

    /**
     * view16 to view20 step by three through 2131230755, 758, 761, 764 and 767. view49 to view53
     * fill the slot one above each of these, and view64 to view66 fill the slot two above the
     * first three.
     */
    public static final int view16 = 2131230755;

    public static final int view17 = 2131230758;

    public static final int view18 = 2131230761;

    public static final int view19 = 2131230764;

    public static final int view20 = 2131230767;

    public static final int view21 = 2131230787;

    public static final int view22 = 2131230780;

    public static final int view23 = 2131230784;

    public static final int view24 = 2131230782;

    public static final int view25 = 2131230777;

    public static final int view26 = 2131230778;

    public static final int view27 = 2131230753;

    public static final int view28 = 2131230786;

    public static final int view29 = 2131230773;

    public static final int view30 = 2131230795;

    public static final int view31 = 2131230729;

    public static final int view32 = 2131230791;

    public static final int view33 = 2131230775;

    public static final int view34 = 2131230792;

    public static final int view35 = 2131230776;

    public static final int view36 = 2131230779;

    public static final int view37 = 2131230798;

    public static final int view38 = 2131230721;

    public static final int view39 = 2131230774;

    public static final int view40 = 2131230785;

    public static final int view41 = 2131230732;

    public static final int view42 = 2131230733;

    public static final int view43 = 2131230783;

    public static final int view44 = 2131230730;

    public static final int view45 = 2131230720;

    public static final int view46 = 2131230770;

    /**
     * view47 takes 2131230766, two above view19, and view68 takes 2131230769, two above view20,
     * which completes the three-step pattern.
     */
    public static final int view47 = 2131230766;

    public static final int view48 = 2131230734;

    public static final int view49 = 2131230756;

    public static final int view50 = 2131230759;

    public static final int view51 = 2131230762;

    public static final int view52 = 2131230765;

    public static final int view53 = 2131230768;

    public static final int view54 = 2131230743;

    public static final int view55 = 2131230772;

    public static final int view56 = 2131230748;

    public static final int view57 = 2131230781;

    public static final int view58 = 2131230771;

    public static final int view59 = 2131230793;

    public static final int view60 = 2131230797;

    /**
     * view61 to view63 rise by one, from 2131230788 to 2131230790.
     */
    public static final int view61 = 2131230788;

    public static final int view62 = 2131230789;

    public static final int view63 = 2131230790;

    public static final int view64 = 2131230757;

    public static final int view65 = 2131230760;

    public static final int view66 = 2131230763;

    public static final int view67 = 2131230736;

    public static final int view68 = 2131230769;

    public static final int view69 = 2131230731;

    public static final int view70 = 2131230742;

    public static final int view71 = 2131230741;

    public static final int view72 = 2131230744;

    public static final int view73 = 2131230735;

    public static final int view74 = 2131230740;

    public static final int view75 = 2131230739;

    public static final int view76 = 2131230747;

    public static final int view77 = 2131230745;

    /**
     * view78 to view80 hold the three highest values, 2131230799 to 2131230801, in name order.
     */
    public static final int view78 = 2131230799;

    public static final int view79 = 2131230800;

    public static final int view80 = 2131230801;

    /**
     * view81 and view82 run in reverse: view82 is 2131230751 and view81 is 2131230752.
     */
    public static final int view81 = 2131230752;

    public static final int view82 = 2131230751;
}
