/*
 * Exposes the Inflater counters of ZipInputStream through its protected inf field, for example
 * total compressed bytes read and uncompressed bytes produced.
 */
package com.solsatra.android.ANMP.GloftDMCN.installer.utils;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

public final class ZipStatsInputStream extends ZipInputStream
{

    private ZipStatsInputStream(InputStream in)
    {
            super(in);
    }


    private final long getRemaining()
    {
            return this.inf.getRemaining();		
    }

    private final long getBytesRead()
    {
            return this.inf.getBytesRead();
    }

    private final long getTotalIn()
    {
            return this.inf.getTotalIn();
    }

    private final long getTotalOut()
    {
            return this.inf.getTotalOut();
    }
}
