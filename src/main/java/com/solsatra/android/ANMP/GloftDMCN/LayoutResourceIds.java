/*
 * Holds int resource ids from 0x7F040000 to 0x7F040028 as public compile-time constants, with no
 * other members. Every offset in that range appears exactly once, in shuffled order, so the 41
 * fields leave no gap. Because they are static final ints with constant initialisers, Java copies
 * the numbers into each class that reads them, so after a value changes those classes must be
 * recompiled.
 */
package com.solsatra.android.ANMP.GloftDMCN;

// Resource ids, each named after its hexadecimal value.
public final class LayoutResourceIds
{

    /**
     * 0x7F040000 is 2130968576, so offset 1 gives 2130968577; each field's value is that base plus
     * the last two hex digits of its name.
     */
    public static final int ID_7F040001 = 2130968577;
    public static final int ID_7F040000 = 2130968576;
    /**
     * Highest id here: 0x28 = 40, so 2130968576 + 40 = 2130968616.
     */
    public static final int ID_7F040028 = 2130968616;
    public static final int ID_7F04001C = 2130968604;
    public static final int ID_7F04001D = 2130968605;
    public static final int ID_7F040027 = 2130968615;
    public static final int ID_7F04000C = 2130968588;
    public static final int ID_7F040003 = 2130968579;
    public static final int ID_7F04000F = 2130968591;
    public static final int ID_7F04000E = 2130968590;
    public static final int ID_7F04000B = 2130968587;
    public static final int ID_7F04000D = 2130968589;
    public static final int ID_7F040010 = 2130968592;
    public static final int ID_7F040013 = 2130968595;
    public static final int ID_7F040011 = 2130968593;
    public static final int ID_7F040012 = 2130968594;
    public static final int ID_7F040004 = 2130968580;
    public static final int ID_7F040015 = 2130968597;
    public static final int ID_7F040016 = 2130968598;
    public static final int ID_7F040014 = 2130968596;
    public static final int ID_7F040005 = 2130968581;
    public static final int ID_7F040007 = 2130968583;
    public static final int ID_7F04000A = 2130968586;
    public static final int ID_7F040006 = 2130968582;
    public static final int ID_7F040008 = 2130968584;
    public static final int ID_7F040002 = 2130968578;
    public static final int ID_7F040009 = 2130968585;
    public static final int ID_7F040017 = 2130968599;
    public static final int ID_7F040018 = 2130968600;
    public static final int ID_7F040019 = 2130968601;
    public static final int ID_7F04001A = 2130968602;
    public static final int ID_7F04001B = 2130968603;
    public static final int ID_7F040023 = 2130968611;
    public static final int ID_7F04001E = 2130968606;
    public static final int ID_7F040024 = 2130968612;
    public static final int ID_7F040020 = 2130968608;
    public static final int ID_7F04001F = 2130968607;
    public static final int ID_7F040022 = 2130968610;
    public static final int ID_7F040025 = 2130968613;
    public static final int ID_7F040026 = 2130968614;
    public static final int ID_7F040021 = 2130968609;
}
