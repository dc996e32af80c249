/*
 * Writes one ping frame for a connection as a named runnable task: execute passes the stored id
 * and Ping to writePing and drops any IOException the write raises.
 */
package com.selnofen;

import com.network.http.internal.NamedRunnable;

import java.io.IOException;

class PingReplyTask extends NamedRunnable
{
    final FramedConnection connection;
    final int pingId;
    final Ping ping;

    PingReplyTask(FramedConnection connection, String name, int pingId, Ping ping)
    {
        super(name);
        this.connection = connection;
        this.pingId = pingId;
        this.ping = ping;
    }

    @Override
    public void execute()
    {
        try
        {
            connection.writePing(pingId, ping);
        }
        catch (IOException ignored) { }
    }
}
