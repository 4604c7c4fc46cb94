/*
 * Interface with one method that returns a GL instance.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import javax.microedition.khronos.opengles.GL;

public interface GLProvider
{
    public GL getGL();
}
