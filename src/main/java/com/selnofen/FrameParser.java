/*
 * Decodes the peer's bytes, one SPDY/3 frame per nextFrame call, and passes the fields to a
 * FrameHandler. Data frames leave their payload in the stream for the handler. Control frames are
 * checked for version 3 and, where the size is fixed, for their exact length. Header blocks are
 * inflated through one per-connection Inflater primed with DICTIONARY, and unknown types are
 * skipped by length so the next header stays aligned.
 */
package com.selnofen;

import com.network.http.internal.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads SPDY/3 frames from the peer. Each starts with 8 bytes: a control frame has the control bit,
 * version 3 and a 16-bit type, a data frame a 31-bit stream id; then 8-bit flags and a 24-bit length.
 */
final class FrameParser
{
    /** The zlib dictionary of SPDY/3 name/value blocks. */
    static final byte[] DICTIONARY = dictionary();

    private final DataInputStream in;
    /** One per connection: the peer's name/value blocks share one zlib stream. */
    private final Inflater inflater = new Inflater();

    FrameParser(InputStream in)
    {
        this.in = new DataInputStream(in);
    }

    /** Reads one frame and calls the handler for it; false at a clean end of input. */
    boolean nextFrame(FrameHandler handler) throws IOException
    {
        // A lone read separates a clean end between frames (false) from an end inside a header,
        // where the later reads throw EOFException.
        int firstByte = in.read();
        if(firstByte==-1)
            return false;
        // The first byte lands in the sign bit, so control frames are negative: bytes 80 03 00 06
        // give 0x80030006, which is version 3, type 6 (PING).
        int firstWord = firstByte<<24|in.readUnsignedByte()<<16|in.readUnsignedShort();
        int flagsAndLength = in.readInt();
        int flags = flagsAndLength>>>24;
        int length = flagsAndLength&0xffffff;
        if(firstWord>=0)
        {
            handler.data(flags, firstWord, in, length);
            return true;
        }
        int version = (firstWord>>>16)&0x7fff;
        if(version!=3)
            throw new ProtocolException("version "+version);
        int type = firstWord&0xffff;
        switch(type)
        {
        case 1: // SYN_STREAM
            // Stream ids are 31 bits; the reserved top bit is masked off here and in the cases
            // below.
            int streamId = in.readInt()&0x7fffffff;
            int associatedStreamId = in.readInt()&0x7fffffff;
            int priorityAndSlot = in.readUnsignedShort();
            // The block is what remains after 10 bytes of ids and priority/slot. Priority is the
            // top 3 bits of the 16-bit field and slot its low 8, so 0x6000 gives priority 3, slot
            // 0.
            handler.synStream(flags, streamId, associatedStreamId, priorityAndSlot>>>13, priorityAndSlot&0xff, readNameValueBlock(length-10));
            break;
        case 2: // SYN_REPLY
            // Only the 4-byte stream id comes before the block.
            handler.synReply(flags, in.readInt()&0x7fffffff, readNameValueBlock(length-4));
            break;
        case 3: // RST_STREAM
            expectLength(length, 8);
            handler.rstStream(flags, in.readInt()&0x7fffffff, in.readInt());
            break;
        case 4: // SETTINGS: count, then per entry 8-bit flags, 24-bit id, 32-bit value
            // The count is read first because the expected length depends on it: two entries need
            // 4 + 8*2 = 20 bytes.
            int count = in.readInt();
            expectLength(length, 4+8*count);
            Settings settings = new Settings();
            for(int i = 0; i<count; i++)
            {
                // The top 8 bits of each entry's first word are its flags and are dropped here;
                // the id is the low 24 bits.
                int id = in.readInt()&0xffffff;
                settings.set(id, in.readInt());
            }
            handler.settings(flags, settings);
            break;
        case 6: // PING
            expectLength(length, 4);
            handler.ping(flags, in.readInt());
            break;
        case 7: // GOAWAY
            expectLength(length, 8);
            handler.goAway(flags, in.readInt()&0x7fffffff, in.readInt());
            break;
        case 8: // HEADERS
            handler.headers(flags, in.readInt()&0x7fffffff, readNameValueBlock(length-4));
            break;
        case 9: // WINDOW_UPDATE
            expectLength(length, 8);
            handler.windowUpdate(flags, in.readInt()&0x7fffffff, in.readInt()&0x7fffffff);
            break;
        default:
            StreamUtils.skip(in, length);
        }
        return true;
    }

    private static void expectLength(int length, int expected) throws IOException
    {
        // Any other length for a fixed-size frame ends parsing with a ProtocolException.
        if(length!=expected)
            throw new ProtocolException("frame length "+length+" != "+expected);
    }

    /** Inflates a block: a 32-bit count, then per pair a 32-bit length and bytes for name and value. */
    private List<String> readNameValueBlock(int length) throws IOException
    {
        byte[] compressed = new byte[length];
        in.readFully(compressed);
        // The Inflater is never reset, so each block continues the deflate stream of the blocks
        // before it. Blocks must be inflated in arrival order.
        inflater.setInput(compressed);
        ByteArrayOutputStream inflated = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try
        {
            while(true)
            {
                // inflate returns 0 when it needs more input, needs the dictionary, or has
                // finished. The dictionary is supplied once, at the start of the stream; any other
                // 0 ends the loop once this block's input is used up.
                int count = inflater.inflate(buffer);
                if(count>0)
                    inflated.write(buffer, 0, count);
                else if(inflater.needsDictionary())
                    inflater.setDictionary(DICTIONARY);
                else
                    break;
            }
        }
        catch(DataFormatException e)
        {
            throw new ProtocolException(e.getMessage());
        }
        DataInputStream block = new DataInputStream(new ByteArrayInputStream(inflated.toByteArray()));
        List<String> nameValues = new ArrayList<String>();
        // The count is of pairs, so twice as many length-prefixed strings follow: a count of 1
        // reads one name and one value.
        for(int pairs = block.readInt()*2; pairs>0; pairs--)
        {
            byte[] bytes = new byte[block.readInt()];
            block.readFully(bytes);
            nameValues.add(new String(bytes, StandardCharsets.UTF_8));
        }
        return nameValues;
    }

    /**
     * Builds the dictionary bytes. They must match the peer's compressor byte for byte, or the
     * first block cannot be inflated.
     */
    private static byte[] dictionary()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try
        {
            // length-prefixed words, then plain text
            for(String word : ("options|head|post|put|delete|trace|accept|accept-charset|accept-encoding|accept-language|"
                    +"accept-ranges|age|allow|authorization|cache-control|connection|content-base|content-encoding|"
                    +"content-language|content-length|content-location|content-md5|content-range|content-type|date|etag|"
                    +"expect|expires|from|host|if-match|if-modified-since|if-none-match|if-range|if-unmodified-since|"
                    +"last-modified|location|max-forwards|pragma|proxy-authenticate|proxy-authorization|range|referer|"
                    +"retry-after|server|te|trailer|transfer-encoding|upgrade|user-agent|vary|via|warning|www-authenticate|"
                    +"method|get|status|200 OK|version|HTTP/1.1|url|public|set-cookie|keep-alive|origin").split("\\|"))
            {
                // Each word becomes a 4-byte big-endian length followed by its bytes, one byte per
                // char.
                out.writeInt(word.length());
                out.writeBytes(word);
            }
            out.writeBytes("100101201202205206300302303304305306307402405406407408409410411412413414415416417502504505"
                    +"203 Non-Authoritative Information204 No Content301 Moved Permanently400 Bad Request401 Unauthorized"
                    +"403 Forbidden404 Not Found500 Internal Server Error501 Not Implemented503 Service Unavailable"
                    +"Jan Feb Mar Apr May Jun Jul Aug Sept Oct Nov Dec 00:00:00 Mon, Tue, Wed, Thu, Fri, Sat, Sun, GMT"
                    +"chunked,text/html,image/png,image/jpg,image/gif,application/xml,application/xhtml+xml,text/plain,"
                    +"text/javascript,publicprivatemax-age=gzip,deflate,sdchcharset=utf-8charset=iso-8859-1,utf-,*,enq=0.");
        }
        catch(IOException impossible)
        {
            // Writes to a ByteArrayOutputStream do not throw, so this is not reached.
            throw new AssertionError(impossible);
        }
        return bytes.toByteArray();
    }
}
