/*
 * Callback set for FrameParser.nextFrame: each frame type maps to one method, which gets the
 * frame's flags and decoded fields. Name/value blocks arrive as alternating name and value
 * strings.
 */
package com.selnofen;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Receives the frames FrameParser reads, one call per SPDY/3 frame. */
interface FrameHandler
{
    void ackSettings();

    void ping(int flags, int pingId);

    /**
     * errorCode is the raw 32-bit status word; streamId has its top bit cleared.
     */
    void rstStream(int flags, int streamId, int errorCode);

    void synStream(int flags, int streamId, int associatedStreamId, int priority, int slot, List<String> headerBlock);

    /** Must consume exactly length bytes of in. */
    void data(int flags, int streamId, InputStream in, int length) throws IOException;

    /** SYN_REPLY. */
    void synReply(int flags, int streamId, List<String> headerBlock);

    void settings(int flags, Settings settings);

    /** SPDY/3 HEADERS: more headers for an open stream. */
    void headers(int flags, int streamId, List<String> headerBlock);

    void goAway(int flags, int lastGoodStreamId, int errorCode);

    /**
     * Both ids and the delta arrive with their top bit cleared, so they are never negative.
     */
    void windowUpdate(int flags, int streamId, int deltaWindowSize);
}
