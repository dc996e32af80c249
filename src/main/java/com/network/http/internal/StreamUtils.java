/*
 * Stateless stream helpers; the private constructor prevents instances.
 */
package com.network.http.internal;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils
{
    private StreamUtils() { }

    /** Reads and discards exactly byteCount bytes; EOFException if the stream ends first. */
    public static void skip(InputStream in, int byteCount) throws IOException
    {
        // Reads at most 4096 bytes per call. A zero or negative count reads nothing.
        byte[] buffer = new byte[4096];
        while(byteCount>0)
        {
            int read = in.read(buffer, 0, Math.min(byteCount, buffer.length));
            if(read==-1)
                throw new EOFException();
            byteCount -= read;
        }
    }
}
