/*
 * Handles decoded frames for one FramedConnection: run pulls frames through the connection's
 * parser, which calls back into the FrameHandler methods here. Each callback looks up the stream
 * by id in the shared streams map and forwards the frame's headers, data, window updates, settings
 * or aborts to it. Changes to connection-wide state such as the streams map, shutdown flag and
 * peer settings are made while holding the connection lock. New incoming streams are handed to the
 * connection's executor, and the connection is closed once reading stops.
 */
package com.selnofen;

import com.network.http.internal.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class FrameReader
    implements FrameHandler, Runnable
{

    final FramedConnection connection;

    FrameReader(FramedConnection framedConnection)
    {
        connection = framedConnection;
    }

    @Override
    public void ackSettings()
    {
    }

    /**
     * Example: on the client side, odd id 1 matches, so the stored Ping for id 1 is acked; an even
     * id from the peer is echoed back through writePingLater.
     */
    @Override
    public void ping(int flags, int pingId)
    {
        // the id's parity tells whether this side sent the ping
        if(connection.client==((pingId&1)==1))
        {
            Ping ping = connection.getPing(pingId);
            if(ping!=null)
                ping.ack();
        } else
        {
            connection.writePingLater(pingId, null);
        }
    }

    @Override
    public void rstStream(int flags, int streamId, int errorCode)
    {
        // The stream is removed from the map before abort, so later frames for this id find no
        // stream.
        FramedStream stream = connection.removeStream(streamId);
        if(stream!=null)
            stream.abort(errorCode);
    }

    @Override
    public void synStream(int flags, int streamId, int associatedStreamId, int priority, int slot, List<String> headerBlock)
    {
        FramedStream stream;
        FramedStream previous;
        synchronized(connection)
        {
            // The stream is built inside the lock but dropped without being stored if the
            // connection is already shut down.
            stream = new FramedStream(streamId, connection, flags, priority, slot, headerBlock, connection.peerSettings);
            if(connection.shutdown)
            {
                return;
            }
            connection.lastGoodStreamId = streamId;
            // put returns any stream already registered under this id, which marks a duplicate
            // stream id.
            previous = connection.streams.put(streamId, stream);
        }
        // On a duplicate the old stream is closed with code 1 and the id is removed, which also
        // drops the new stream just stored; no callback task runs for it.
        if(previous!=null)
        {
            previous.close(1);
            connection.removeStream(streamId);
        } else
        {
            // Only a fresh stream id gets a callback task, named after the host and stream id, on
            // the shared executor.
            FramedConnection.executor.submit(new IncomingStreamTask(this, String.format("Callback %s stream %d", connection.hostname, streamId), stream));
        }
    }

    @Override
    public void data(int flags, int streamId, InputStream in, int length) throws IOException
    {
        FramedStream stream = connection.getStream(streamId);
        if(stream==null)
        {
            // An unknown stream gets a reset with code 2, and the payload is skipped so the parser
            // stays aligned on the next frame.
            connection.writeRstStream(streamId, 2);
            StreamUtils.skip(in, length);
            return;
        }
        stream.receiveData(in, length);
        // Flag bit 1 marks the last frame of the stream, so receiveFin follows the data it closes.
        if((flags&1)!=0)
            stream.receiveFin();
    }

    @Override
    public void synReply(int flags, int streamId, List<String> headerBlock)
    {
        FramedStream stream=connection.getStream(streamId);
        if(stream==null)
        {
            connection.writeRstStream(streamId, 2);
            return;
        }
        stream.receiveHeaders(headerBlock);
        if((flags&1)!=0)
            stream.receiveFin();
    }

    @Override
    public void settings(int flags, Settings settings)
    {
        FramedStream streamsToUpdate[] = null;
        synchronized(connection)
        {
            // Flag bit 1, or no earlier settings, replaces the peer settings outright; otherwise
            // the new values are merged into the existing ones.
            if(connection.peerSettings==null||(flags&1)!=0)
                connection.peerSettings=settings;
            else
                connection.peerSettings.merge(settings);
            // The streams are copied to an array under the connection lock so each one can be
            // updated afterwards without holding it.
            if(!connection.streams.isEmpty())
                streamsToUpdate = connection.streams.values().toArray(new FramedStream[connection.streams.size()]);
        }
        if(streamsToUpdate!=null)
        {
            for(FramedStream stream : streamsToUpdate)
            {
                synchronized(stream)
                {
                    synchronized(this)
                    {
                        stream.receiveSettings(connection.peerSettings);
                    }
                }
            }
        }
    }

    @Override
    public void headers(int flags, int streamId, List<String> headerBlock)
    {
        // Trailers for an unknown stream id are ignored, with no reset sent, unlike data and
        // synReply.
        FramedStream stream=connection.getStream(streamId);
        if(stream!=null)
            stream.receiveTrailers(headerBlock);
    }

    @Override
    public void goAway(int flags, int lastGoodStreamId, int errorCode)
    {
        synchronized(connection)
        {
            // Setting shutdown first makes synStream refuse new streams. Only streams this side
            // opened above lastGoodStreamId are aborted with code 3; the rest stay.
            connection.shutdown = true;
            Iterator<Map.Entry<Integer, FramedStream>> iterator = connection.streams.entrySet().iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Map.Entry<Integer, FramedStream> entry=iterator.next();
                // Example: as client with lastGoodStreamId 5, stream 7 is odd and above 5, so it
                // is aborted; streams 6 and 3 stay.
                if(entry.getKey()>lastGoodStreamId&&connection.client==((entry.getKey()&1)==1))
                {
                    entry.getValue().abort(3);
                    iterator.remove();
                }
            } while(true);
        }
    }

    @Override
    public void windowUpdate(int flags, int streamId, int deltaWindowSize)
    {
        // An update for an unknown stream is ignored; the window change is applied only to a
        // registered stream.
        FramedStream stream=connection.getStream(streamId);
        if(stream!=null)
            stream.receiveWindowUpdate(deltaWindowSize);
    }

    // reads frames until the input ends, then closes the connection with codes matching how reading stopped
    @Override
    public void run()
    {
        try
        {
            // The loop ends when nextFrame returns false, which leads to the normal close with
            // codes 0 and 5 below.
            while(connection.parser.nextFrame(this)) { }
        }
        catch(IOException readFailure)
        {
            try
            {
                // A read failure closes with codes 1 and 1 and returns without rethrowing.
                connection.close(1, 1);
            }
            catch(IOException ignored) { }
            return;
        }
        catch(Throwable throwable)
        {
            try
            {
                // Any other throwable closes with codes 2 and 6 and is then rethrown to the thread
                // running this reader.
                connection.close(2, 6);
            }
            catch(IOException ignored) { }
            throw throwable;
        }
        try
        {
            connection.close(0, 5);
        }
        catch(IOException ignored) { }
    }
}
