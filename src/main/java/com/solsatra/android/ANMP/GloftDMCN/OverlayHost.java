/*
 * Interface pairing a getView accessor with a dispose method.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.view.View;

public interface OverlayHost
{
    View getView();

    void dispose();
}
