/*
 * Runs one SPDY/3 session. The constructor at once starts a FrameReader on the shared daemon pool;
 * that reader drives the state here (streams, pings, peerSettings, shutdown, lastGoodStreamId),
 * while other threads send PING, RST_STREAM and GOAWAY. Maps are guarded by this connection's
 * monitor and frame writes by the out stream's monitor. Writes caused by reading go through the
 * executor, so reading never waits on output.
 */
package com.selnofen;

import com.network.http.internal.NamedRunnable;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * A SPDY/3 connection over a peer's InputStream/OutputStream pair. A reader thread (FrameReader)
 * reads the peer's frames: pings are answered, streams the peer opens go to the incoming-stream
 * callback, and the end of input closes the connection.
 */
public final class FramedConnection implements Closeable
{
    /**
     * Daemon threads, so pooled reader and writer threads do not keep the JVM alive; the pool
     * grows as needed.
     */
    static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });

    final boolean client;
    final String hostname;
    final FrameParser parser;
    final Consumer<FramedStream> handler;
    final Map<Integer, FramedStream> streams = new HashMap<Integer, FramedStream>();
    Settings peerSettings;
    boolean shutdown;
    int lastGoodStreamId;
    private final Map<Integer, Ping> pings = new HashMap<Integer, Ping>();
    private int nextPingId;
    private final InputStream in;
    private final DataOutputStream out;

    /** client: this side's ids are odd (client) or even (server). handler gets each stream the peer opens. */
    public FramedConnection(String hostname, boolean client, InputStream in, OutputStream out, Consumer<FramedStream> handler)
    {
        this.hostname = hostname;
        this.client = client;
        this.in = in;
        this.out = new DataOutputStream(new BufferedOutputStream(out));
        this.handler = handler;
        this.parser = new FrameParser(in);
        // Clients use odd ping ids and servers even ones, stepping by 2 in ping(), so the two
        // sides' ids never collide.
        nextPingId = client ? 1 : 2;
        // Started last, once every field is assigned.
        executor.execute(new FrameReader(this));
    }

    /** Sends a PING; the returned Ping is acked when the peer's reply arrives. */
    public Ping ping() throws IOException
    {
        Ping ping = new Ping();
        int pingId;
        // The id is registered before the PING is written, so a reply that arrives at once still
        // finds it through getPing.
        synchronized(this)
        {
            pingId = nextPingId;
            nextPingId += 2;
            pings.put(pingId, ping);
        }
        writePing(pingId, ping);
        return ping;
    }

    synchronized Ping getPing(int pingId)
    {
        // Removing the entry means each id is matched once; a repeated or unknown id gets null.
        return pings.remove(pingId);
    }

    void writePingLater(int pingId, Ping ping)
    {
        // Runs on the executor under the thread name "Ping host id", so the reader thread does not
        // write.
        executor.submit(new PingReplyTask(this, String.format("Ping %s %d", hostname, pingId), pingId, ping));
    }

    void writePing(int pingId, Ping ping) throws IOException
    {
        // ping is null for a reply to the peer's ping. For this side's own ping, the send time is
        // stamped just before the frame goes out.
        if(ping!=null)
            ping.send();
        writeFrame(6, pingId);
    }

    synchronized FramedStream getStream(int streamId)
    {
        return streams.get(streamId);
    }

    synchronized FramedStream removeStream(int streamId)
    {
        return streams.remove(streamId);
    }

    /** Queues RST_STREAM on the executor, so the reader thread never blocks on a write. */
    void writeRstStream(final int streamId, final int statusCode)
    {
        executor.execute(new NamedRunnable(String.format("Reset %s stream %d", hostname, streamId))
        {
            @Override
            protected void execute()
            {
                try
                {
                    writeFrame(3, streamId, statusCode);
                }
                catch(IOException ignored) { }
            }
        });
    }

    /** GOAWAY with status 0 (OK); open streams end with 5 (CANCEL). */
    @Override
    public void close() throws IOException
    {
        close(0, 5);
    }

    /** Sends GOAWAY (unless shut down already), aborts every stream with streamStatus, closes both streams. */
    void close(int goAwayStatus, int streamStatus) throws IOException
    {
        boolean sendGoAway;
        int lastGood;
        FramedStream[] open;
        synchronized(this)
        {
            // Only the first close sends GOAWAY; later calls find the stream map already empty.
            sendGoAway = !shutdown;
            shutdown = true;
            lastGood = lastGoodStreamId;
            open = streams.values().toArray(new FramedStream[streams.size()]);
            streams.clear();
        }
        // Streams are aborted outside this lock, because abort takes each stream's own monitor.
        for(FramedStream stream : open)
            stream.abort(streamStatus);
        try
        {
            if(sendGoAway)
                writeFrame(7, lastGood, goAwayStatus);
        }
        finally
        {
            // Both sides are closed even when writing GOAWAY fails.
            in.close();
            out.close();
        }
    }

    /** Writes a SPDY/3 control frame (flags 0) whose payload is the given 32-bit words. */
    private void writeFrame(int type, int... words) throws IOException
    {
        synchronized(out)
        {
            // The first word carries the control bit, version 3 and the type. The second carries
            // flags 0 and a length of 4 bytes per word, so GOAWAY's two words give 8.
            out.writeInt(0x80030000|type);
            out.writeInt(words.length*4);
            for(int word : words)
                out.writeInt(word);
            // Flushed after every frame because out is buffered.
            out.flush();
        }
    }
}
