/*
 * Checks how FramedConnection handles SPDY/3 frames over a real loopback socket pair. One end goes
 * to the connection and the other stays raw, so the test writes control and data frames byte by
 * byte and reads the replies as 32-bit words. Header blocks are deflated with the shared SPDY
 * dictionary in a single compression stream. Streams the connection accepts come back through the
 * incoming queue. sync uses a ping echo as a barrier, so state checks after it see every earlier
 * frame handled.
 */
package com.selnofen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.Adler32;
import java.util.zip.Deflater;

import org.junit.After;
import org.junit.Test;

/** The test plays the peer: it writes SPDY/3 frames into a connection and reads its answers. */
public class FramedConnectionTest
{
    /**
     * Filled by the connection's new-stream callback; take waits on it.
     */
    private final BlockingQueue<FramedStream> incoming = new LinkedBlockingQueue<FramedStream>();
    /**
     * One deflater per test, kept across header blocks: SPDY/3 compresses all of a direction's
     * name/value blocks as one zlib stream, so each block depends on those before it.
     */
    private final Deflater deflater = new Deflater();
    private Socket peer;
    private DataOutputStream out;
    private DataInputStream in;
    private FramedConnection connection;
    /**
     * The peer's ping ids have the parity of the other side: 2, 4 and so on when the connection is
     * the client, 1, 3 and so on when it is the server.
     */
    private int peerPingId;

    private void open(boolean client) throws IOException
    {
        // Port 0 picks a free port; the connect completes through the backlog before accept, so no
        // second thread is needed, and closing the listening socket leaves the accepted one open.
        try(ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            peer = new Socket(server.getInetAddress(), server.getLocalPort());
            Socket socket = server.accept();
            connection = new FramedConnection("peer", client, socket.getInputStream(), socket.getOutputStream(), incoming::add);
        }
        // Reads time out after five seconds, so a missing reply fails the test instead of hanging
        // it.
        peer.setSoTimeout(5000);
        out = new DataOutputStream(peer.getOutputStream());
        in = new DataInputStream(peer.getInputStream());
        // The dictionary must be set before the first deflate call.
        deflater.setDictionary(FrameParser.DICTIONARY);
        peerPingId = client ? 2 : 1;
    }

    @After
    public void tearDown() throws IOException
    {
        connection.close();
        peer.close();
    }

    private void control(int type, int flags, byte[] payload) throws IOException
    {
        // The first word holds the control bit, version 3 and the type, so ping type 6 gives
        // 0x80030006; the second holds the flags in the top byte and a 24-bit payload length.
        out.writeInt(0x80030000|type);
        out.writeInt(flags<<24|payload.length);
        out.write(payload);
        out.flush();
    }

    private static byte[] ints(int... words)
    {
        // ByteBuffer writes big-endian, the byte order that frames use.
        ByteBuffer buffer = ByteBuffer.allocate(words.length*4);
        for(int word : words)
            buffer.putInt(word);
        return buffer.array();
    }

    private byte[] nameValues(int streamId, String... pairs) throws IOException
    {
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(block);
        // The block is the count of pairs, then each string as a 32-bit length and its bytes;
        // writeBytes keeps only the low byte of each char, so names and values here must be ASCII.
        data.writeInt(pairs.length/2);
        for(String s : pairs)
        {
            data.writeInt(s.length());
            data.writeBytes(s);
        }
        deflater.setInput(block.toByteArray());
        byte[] compressed = new byte[1024];
        // SYNC_FLUSH ends the output on a byte boundary without closing the zlib stream, so the
        // connection can inflate this block now and the next block continues the same stream; the
        // 1024-byte buffer must hold the whole result.
        int length = deflater.deflate(compressed, 0, compressed.length, Deflater.SYNC_FLUSH);
        // This is the payload shape of SYN_REPLY and HEADERS: the stream id, then the compressed
        // block.
        return ByteBuffer.allocate(4+length).putInt(streamId).put(compressed, 0, length).array();
    }

    private void synStream(int streamId, int flags, String... pairs) throws IOException
    {
        byte[] block = nameValues(streamId, pairs);
        // SYN_STREAM carries a four-byte associated stream id and two bytes of priority and slot
        // between the stream id and the block, so six zero bytes are spliced in after the first
        // four bytes.
        control(1, flags, ByteBuffer.allocate(block.length+6).put(block, 0, 4).putInt(0).putShort((short)0)
                .put(block, 4, block.length-4).array());
    }

    private void data(int streamId, int flags, String text) throws IOException
    {
        // A data frame's first word is the stream id with the control bit clear; flag 1 marks the
        // stream's last frame.
        out.writeInt(streamId);
        out.writeInt(flags<<24|text.length());
        out.writeBytes(text);
        out.flush();
    }

    /** The next frame from the connection: its first two words, then the payload as words. */
    private int[] readFrame() throws IOException
    {
        int w1 = in.readInt();
        int w2 = in.readInt();
        // The payload length is the low 24 bits; every frame read here has a length that is a
        // multiple of four, so a ping echo, for example, reads as {0x80030006, 4, id}.
        int[] frame = new int[2+(w2&0xffffff)/4];
        frame[0] = w1;
        frame[1] = w2;
        for(int i = 2; i<frame.length; i++)
            frame[i] = in.readInt();
        return frame;
    }

    /** Pings the connection and waits for the echo: every frame written before it has been handled. */
    private void sync() throws IOException
    {
        control(6, 0, ints(peerPingId));
        assertArrayEquals(new int[] {0x80030006, 4, peerPingId}, readFrame());
        // Steps by two to keep the peer's parity.
        peerPingId += 2;
    }

    private FramedStream take() throws InterruptedException
    {
        // Null after five seconds means no stream was delivered.
        FramedStream stream = incoming.poll(5, TimeUnit.SECONDS);
        assertTrue(stream!=null);
        return stream;
    }

    private static String readAll(InputStream stream) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads byte by byte until -1, which comes after a frame that carries the last-frame flag.
        for(int b; (b = stream.read())!=-1; )
            bytes.write(b);
        return bytes.toString("UTF-8");
    }

    private static void assertReset(int statusCode, FramedStream stream)
    {
        try
        {
            // A read from a reset stream must throw, with the status code in its message.
            stream.getInputStream().read();
            fail();
        }
        catch(IOException expected)
        {
            assertEquals("stream was reset: "+statusCode, expected.getMessage());
        }
    }

    @Test
    public void peerPingIsEchoed() throws IOException
    {
        open(false);
        // an odd id above 2^31 is still the client's
        control(6, 0, ints(0x80000001));
        // The echo repeats the id unchanged.
        assertArrayEquals(new int[] {0x80030006, 4, 0x80000001}, readFrame());
    }

    @Test
    public void replyToOwnPingAcksIt() throws Exception
    {
        open(true);
        // As client, the connection's first ping uses id 1, and the peer's echo completes it.
        Ping ping = connection.ping();
        assertArrayEquals(new int[] {0x80030006, 4, 1}, readFrame());
        control(6, 0, ints(1));
        assertTrue(ping.roundTripTime(5, TimeUnit.SECONDS)>=0);
    }

    @Test
    public void synStreamReachesCallbackWithHeadersAndData() throws Exception
    {
        open(true);
        synStream(2, 0, ":path", "/a", "accept", "text/plain");
        // SYN_REPLY (type 2) and HEADERS (type 8) sent after the SYN_STREAM add their pairs to the
        // stream's list in the order they arrive.
        control(2, 0, nameValues(2, "x-reply", "1"));
        control(8, 0, nameValues(2, "x-more", "2"));
        data(2, 0, "hello ");
        data(2, 1, "world");
        FramedStream stream = take();
        assertEquals("hello world", readAll(stream.getInputStream()));
        assertEquals(Arrays.asList(":path", "/a", "accept", "text/plain", "x-reply", "1", "x-more", "2"), stream.getHeaders());
        // the zlib dictionary id that a SPDY/3 peer's name/value blocks carry
        Adler32 dictionaryId = new Adler32();
        dictionaryId.update(FrameParser.DICTIONARY);
        assertEquals(0xe3c6a7c2L, dictionaryId.getValue());
    }

    @Test
    public void duplicateSynStreamIsReset() throws Exception
    {
        open(true);
        synStream(2, 0);
        FramedStream stream = take();
        synStream(2, 0);
        // A second SYN_STREAM for a live id is answered by RST_STREAM (type 3, length 8) with
        // status 1; after the barrier the stream is gone from the map and its reader sees that
        // status.
        assertArrayEquals(new int[] {0x80030003, 8, 2, 1}, readFrame());
        sync();
        assertNull(connection.getStream(2));
        assertReset(1, stream);
    }

    @Test
    public void framesForUnknownStreamAreReset() throws IOException
    {
        open(true);
        // Data and SYN_REPLY for ids that were never opened each get RST_STREAM with status 2; the
        // skipped data bytes are consumed, so the next frame still parses.
        data(5, 0, "skipped");
        assertArrayEquals(new int[] {0x80030003, 8, 5, 2}, readFrame());
        control(2, 0, nameValues(7, "a", "b"));
        assertArrayEquals(new int[] {0x80030003, 8, 7, 2}, readFrame());
    }

    @Test
    public void rstStreamAbortsStream() throws Exception
    {
        open(true);
        synStream(2, 0);
        FramedStream stream = take();
        // An RST_STREAM from the peer for stream 2 with status 5.
        control(3, 0, ints(2, 5));
        assertReset(5, stream);
        assertNull(connection.getStream(2));
    }

    @Test
    public void settingsReplaceThenMerge() throws Exception
    {
        open(true);
        synStream(2, 0);
        FramedStream stream = take();
        // A SETTINGS payload is a count followed by id/value pairs, here id 7 = 1000 and id 4 =
        // 10; the stream's write window follows id 7.
        control(4, 0, ints(2, 7, 1000, 4, 10));
        sync();
        assertEquals(1000, stream.writeWindowSize());
        // Without flags a SETTINGS frame merges, so id 7 becomes 2000 and id 4 keeps 10.
        control(4, 0, ints(1, 7, 2000));
        sync();
        assertEquals(2000, stream.writeWindowSize());
        assertEquals(10, connection.peerSettings.get(4, 0));
        // Flag 1 clears the settings first, so only id 4 = 20 is left, and with id 7 gone the
        // window falls back to 65536.
        control(4, 1, ints(1, 4, 20));
        sync();
        assertEquals(65536, stream.writeWindowSize());
        assertSame(connection.peerSettings, stream.peerSettings);
    }

    @Test
    public void windowUpdateReachesStream() throws Exception
    {
        open(true);
        synStream(2, 0);
        FramedStream stream = take();
        // A WINDOW_UPDATE for stream 2 with delta 100 adds to the starting window of 65536, giving
        // 65636.
        control(9, 0, ints(2, 100));
        sync();
        assertEquals(65536+100, stream.writeWindowSize());
    }

    @Test
    public void goAwayShutsDown() throws Exception
    {
        open(true);
        synStream(2, 1);
        FramedStream peerStream = take();
        // A stream with the odd id 1, the connection's own side as client, put straight into its
        // map.
        FramedStream ownStream = new FramedStream(1, connection, 0, 0, 0, null, null);
        connection.streams.put(1, ownStream);
        // A GOAWAY with last good stream 0 and status 0 arrives before a second SYN_STREAM.
        control(7, 0, ints(0, 0));
        synStream(4, 1);
        sync();
        // The own stream above the last good id is reset with 3 and removed; the peer's stream 2
        // stays, and stream 4, opened after the GOAWAY, is neither stored nor delivered.
        assertReset(3, ownStream);
        assertNull(connection.getStream(1));
        assertSame(peerStream, connection.getStream(2));
        assertNull(connection.getStream(4));
        assertTrue(incoming.isEmpty());
    }

    @Test
    public void endOfInputClosesConnection() throws Exception
    {
        open(true);
        synStream(2, 0);
        FramedStream stream = take();
        // End of input makes the connection send GOAWAY with last stream 2 and status 0, close its
        // socket so that the peer reads -1, and reset the open stream with 5.
        peer.shutdownOutput();
        assertArrayEquals(new int[] {0x80030007, 8, 2, 0}, readFrame());
        assertEquals(-1, in.read());
        assertReset(5, stream);
    }
}
