/*
 * Holds eighteen int compile-time constants and nothing else; javac copies such values into
 * classes that use them, so a changed value reaches those callers only after they are recompiled.
 * The values are distinct and fill 2130771968 to 2130771985 with no gap, though name order does
 * not follow value order.
 */
package com.solsatra.android.ANMP.GloftDMCN;

public final class Attrs {

    public static final int attr01 = 2130771980;

    public static final int attr02 = 2130771974;

    public static final int attr03 = 2130771972;

    public static final int attr04 = 2130771969;

    public static final int attr05 = 2130771981;

    public static final int attr06 = 2130771985;

    public static final int attr07 = 2130771982;

    public static final int attr08 = 2130771983;

    public static final int attr09 = 2130771975;

    public static final int attr10 = 2130771984;

    public static final int attr11 = 2130771976;

    public static final int attr12 = 2130771977;

    public static final int attr13 = 2130771978;

    /**
     * attr14 holds the lowest value, 2130771968, which is a multiple of 65536, and attr06 holds
     * the highest.
     */
    public static final int attr14 = 2130771968;

    public static final int attr15 = 2130771979;

    public static final int attr16 = 2130771970;

    public static final int attr17 = 2130771973;

    public static final int attr18 = 2130771971;
}
