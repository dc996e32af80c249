/*
 * Calls the connection's handler on an executor thread under the given name, so a slow callback
 * does not hold up frame reading.
 */
package com.selnofen;

import com.network.http.internal.NamedRunnable;

/** Hands a stream the peer opened to the connection's incoming-stream callback, off the reader thread. */
class IncomingStreamTask extends NamedRunnable
{
    final FrameReader reader;
    final FramedStream stream;

    IncomingStreamTask(FrameReader reader, String name, FramedStream stream)
    {
        super(name);
        this.reader = reader;
        this.stream = stream;
    }

    @Override
    public void execute()
    {
        reader.connection.handler.accept(stream);
    }
}
