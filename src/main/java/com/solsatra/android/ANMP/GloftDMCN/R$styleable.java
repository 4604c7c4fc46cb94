package com.solsatra.android.ANMP.GloftDMCN;

/**
 * Attribute ID arrays, with constants naming each position. A constant named xIndexN selects entry
 * N of array x, so the entry order must not change.
 */
public final class R$styleable 
{
    public R$styleable() {}

      public static final int attrsQuad[] = {
      2130771980, 2130771981, 2130771982, 2130771983
   };
      public static final int attrsSevenIndex3 = 3;
      public static final int attrsSevenIndex4 = 4;
      public static final int attrsSevenIndex0 = 0;
      public static final int attrsPairIndex1 = 1;
      public static final int attrsSecondQuadIndex0 = 0;
      public static final int attrsQuadIndex2 = 2;

      public static final int attrsSingle[] = {
      2130771975
   };
      public static final int attrsPairIndex0 = 0;
      public static final int attrsSevenIndex5 = 5;

      /**
       * Seven entries, addressed by attrsSevenIndex0 through attrsSevenIndex6.
       */
      public static final int attrsSeven[] = {
      2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974
   };
      public static final int attrsQuadIndex0 = 0;
      public static final int attrsQuadIndex1 = 1;
      public static final int attrsSevenIndex6 = 6;


      public static final int attrsSecondQuad[] = {
      2130771976, 2130771977, 2130771978, 2130771979
   };
      public static final int attrsSevenIndex1 = 1;
      public static final int attrsSecondQuadIndex2 = 2;
      public static final int attrsSecondQuadIndex3 = 3;
      public static final int attrsSingleIndex0 = 0;
      public static final int attrsSecondQuadIndex1 = 1;


      /**
       * Two entries, addressed by attrsPairIndex0 and attrsPairIndex1.
       */
      public static final int attrsPair[] = {
      2130771984, 2130771985
   };

      public static final int attrsSevenIndex2 = 2;
      public static final int attrsQuadIndex3 = 3;
}
