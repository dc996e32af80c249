/*
 * send stamps the time, and ack stamps the reply time and releases the latch; roundTripTime blocks
 * until then. Releasing the latch makes received visible to the waiting thread.
 */
package com.selnofen;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A ping this side sent; the peer's reply acks it. */
public final class Ping
{
    private final CountDownLatch latch = new CountDownLatch(1);
    private long sent = -1;
    private long received = -1;

    void send()
    {
        sent = System.nanoTime();
    }

    void ack()
    {
        received = System.nanoTime();
        latch.countDown();
    }

    /** Waits for the reply; the round trip in nanoseconds, or -1 if none came within the timeout. */
    public long roundTripTime(long timeout, TimeUnit unit) throws InterruptedException
    {
        return latch.await(timeout, unit) ? received-sent : -1;
    }
}
