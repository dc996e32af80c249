/*
 * Buffers one peer-opened stream for a consuming thread. The reader thread feeds receiveData,
 * receiveFin, receiveHeaders and the settings and window calls. The InputStream from
 * getInputStream waits on this object's monitor until data, FIN or a reset arrives. Incoming bytes
 * are appended to one WINDOW_SIZE buffer that is never compacted, so a stream holds at most 65536
 * bytes in all; anything beyond that ends it with status 7.
 */
package com.selnofen;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A stream the peer opened: its name/value headers and the data it sends, readable from
 * getInputStream() until the peer's FIN (end of data) or a reset (IOException with the status code).
 */
public final class FramedStream
{
    /** SPDY/3 default window: with no WINDOW_UPDATE from this side, a peer sends no more per stream. */
    static final int WINDOW_SIZE = 65536;

    final int id;
    final FramedConnection connection;
    private final List<String> headers;
    private final byte[] buffer = new byte[WINDOW_SIZE];
    private int pos;
    private int limit;
    private boolean finished;
    /** Status code of the reset that ended the stream, -1 while none. */
    int errorCode = -1;
    Settings peerSettings;
    private int windowUpdates;

    FramedStream(int id, FramedConnection connection, int flags, int priority, int slot, List<String> headerBlock, Settings peerSettings)
    {
        this.id = id;
        this.connection = connection;
        this.headers = headerBlock;
        // Bit 1 is FIN: a SYN_STREAM that carries it has no data to follow.
        this.finished = (flags&1)!=0;
        this.peerSettings = peerSettings;
    }

    /** Names and values alternating: [name0, value0, name1, value1, ...]. */
    public synchronized List<String> getHeaders()
    {
        // Returns a copy, so callers do not see headers that receiveHeaders appends later.
        return new ArrayList<String>(headers);
    }

    public InputStream getInputStream()
    {
        return new InputStream()
        {
            @Override
            public int read() throws IOException
            {
                byte[] one = new byte[1];
                // The mask returns 0 to 255, so a 0xff byte is not mistaken for -1.
                return read(one, 0, 1)==-1 ? -1 : one[0]&0xff;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException
            {
                synchronized(FramedStream.this)
                {
                    try
                    {
                        while(pos==limit&&!finished&&errorCode==-1)
                            FramedStream.this.wait();
                    }
                    catch(InterruptedException e)
                    {
                        throw new InterruptedIOException();
                    }
                    // Buffered bytes are served before FIN or a reset is reported, so data that
                    // arrived before a reset can still be read.
                    if(pos<limit)
                    {
                        int count = Math.min(len, limit-pos);
                        System.arraycopy(buffer, pos, b, off, count);
                        pos += count;
                        return count;
                    }
                    // When a stream is both finished and reset, FIN takes precedence and the
                    // caller sees -1.
                    if(finished)
                        return -1;
                    throw new IOException("stream was reset: "+errorCode);
                }
            }
        };
    }

    /** Ends the stream for a reset from the peer or a closed connection; no frame is written. */
    synchronized boolean abort(int statusCode)
    {
        // Returns false once the stream has ended, so close writes RST_STREAM at most once.
        if(errorCode!=-1)
            return false;
        errorCode = statusCode;
        notifyAll();
        return true;
    }

    /** Ends the stream and tells the peer with RST_STREAM. */
    void close(int statusCode)
    {
        if(abort(statusCode))
            connection.writeRstStream(id, statusCode);
    }

    void receiveData(InputStream in, int length) throws IOException
    {
        // The whole payload is read before locking, even when it will be dropped, so the frame
        // parser stays aligned on the next header.
        byte[] data = new byte[length];
        new DataInputStream(in).readFully(data);
        synchronized(this)
        {
            // For example, with limit 65000 a 1000-byte frame would reach 66000, which exceeds
            // 65536, so the data is dropped and the stream closed.
            if(limit+length>buffer.length)
            {
                // the peer overran the window: FLOW_CONTROL_ERROR
                close(7);
                return;
            }
            System.arraycopy(data, 0, buffer, limit, length);
            limit += length;
            notifyAll();
        }
    }

    synchronized void receiveFin()
    {
        finished = true;
        notifyAll();
    }

    synchronized void receiveHeaders(List<String> headerBlock)
    {
        headers.addAll(headerBlock);
    }

    void receiveTrailers(List<String> headerBlock)
    {
        receiveHeaders(headerBlock);
    }

    synchronized void receiveSettings(Settings settings)
    {
        peerSettings = settings;
    }

    synchronized void receiveWindowUpdate(int delta)
    {
        windowUpdates += delta;
    }

    /** Bytes this side may send: the peer's initial window plus its WINDOW_UPDATE deltas. */
    synchronized int writeWindowSize()
    {
        // With no SETTINGS and deltas that add up to 1000, this is 66536.
        return (peerSettings==null ? WINDOW_SIZE : peerSettings.get(Settings.INITIAL_WINDOW_SIZE, WINDOW_SIZE))+windowUpdates;
    }
}
