/*
 * Wraps a stream so that reads stop at a byte limit. bytesRead counts bytes actually returned or
 * skipped, and all methods synchronize on the stream.
 */
package com.solsatra.android.ANMP.GloftDMCN.installer.utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** 
 * A filter InputStream that can track how many bytes have been 
 * read. */ 
public final class LimitedInputStream extends FilterInputStream 
{
    private long bytesRead;
    private long limit;


    private LimitedInputStream(InputStream in) 
    { 
        super(in); 
        this.bytesRead = 0;
        // The limit starts at 0, so every read returns -2 until setLimit raises it.
        this.limit = 0;
    }

    private final synchronized long getBytesRead() 
    { 
        return bytesRead; 
    }

    private final synchronized void setLimit(long limit) 
    {
        this.limit = limit;
    }
    private final synchronized void resetCount()
    { 
        bytesRead = 0; 
    } 

    private final synchronized void skipToLimit()
    {
        try
        {
            // Skips whatever is left up to the limit. Any exception is swallowed.
            long bytesToSkip = this.limit - this.bytesRead;
            if(bytesToSkip > 0)
                this.skip(bytesToSkip);
        }
        catch(Exception e){}
    }
    


    public final synchronized int read() throws IOException 
    { 
		// Returns -2, not the usual -1, when the limit is reached, so callers can tell the cap
		// from end of stream.
		if(bytesRead + 1 > limit)
			return -2;
			
        int result = super.read(); 
        if (result >= 0) 
            bytesRead++; 
        return result; 
    } 


    public final synchronized int read(byte[] b, 
									   int off, 
									   int len) 
		throws IOException
    { 
		if( bytesRead + len > limit)
		{
            // Shortens the request to fit the limit: with limit 10, bytesRead 8 and len 5, only 2
            // bytes are read.
            len = (int)(this.limit - bytesRead);
			if(len <= 0)
				return -2;
		}
		
        int result = super.read(b, off, len); 
        if (result > 0) 
            bytesRead += result; 
        return result; 
    } 

    
    public final synchronized long skip(long n) throws IOException 
    { 
        // Skipped bytes count towards bytesRead, which is how skipToLimit reaches the limit.
        long result = super.skip(n); 
        if (result > 0) 
            bytesRead += result; 
        return result; 
    } 

}
