/*
 * Round-trips values through PVOutputStream and back through PVInputStream over one shared
 * in-memory buffer. It covers primitives, strings, dates and times, repeated object references,
 * the object-cache limit and the untyped raw encoding. Each test writes through out(), flushes,
 * then reads the same bytes through in(), so the reads must follow the write order exactly. A
 * 0x05000000 stream packs a time into a single int.
 */
package com.alvanex.xmlserver.blob;

import static org.junit.Assert.*;

import com.alvanex.xmlserver.core.NkDate;
import com.alvanex.xmlserver.core.NkTime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class PVStreamTest {

    /**
     * Shared by out() and in(); JUnit makes a new test object per method, so each test starts with
     * its own buffer.
     */
    private ByteArrayOutputStream bytes_ = new ByteArrayOutputStream();

    private PVOutputStream out(int version) {
        // Clearing here means in() sees only what the latest stream wrote, not bytes left from an
        // earlier out() call.
        bytes_.reset();
        return new PVOutputStream(bytes_, version);
    }

    private PVInputStream in() {
        // Reads a snapshot of the buffer, so anything left unflushed or written after this call is
        // not seen.
        return new PVInputStream(bytes_.toByteArray());
    }

    @Test
    public void primitivesComeBackThroughOneStream() throws IOException {
        PVOutputStream out = out(PVOutputStream.VERSION_NUMBER);
        // 200 and 65000 lie above the signed byte and short ranges yet come back unchanged, so
        // these fields are read as unsigned.
        out.writePVByte(200);
        out.writePVShort(65000);
        out.writePVInt(-123456789);
        out.writePVDouble(-2.75);
        out.writePVString("plain");
        out.writePVStringUTF_8("d\u00e9j\u00e0 \u20ac");
        out.writePVDate(new NkDate(65535));
        // A null date is written and later read back as null, not as a day number.
        out.writePVDate(null);
        out.writePVTime(new NkTime(45000, 3601));
        out.flush();
        PVInputStream in = in();
        // The version is stored in the stream, so the reader gets it without being told.
        assertEquals(PVOutputStream.VERSION_NUMBER, in.getVersion());
        assertEquals(200, in.readPVByte());
        assertEquals(65000, in.readPVShort());
        assertEquals(-123456789, in.readPVInt());
        assertEquals(-2.75, in.readPVDouble(), 0.0);
        assertEquals("plain", in.readPVString());
        assertEquals("d\u00e9j\u00e0 \u20ac", in.readPVStringUTF_8());
        assertEquals(65535, in.readPVDate().getJulian());
        assertNull(in.readPVDate());
        NkTime time = in.readPVTime();
        assertEquals(45000, time.getJulian(false));
        assertEquals(3601, time.getTimeOfDay());
    }

    @Test
    public void oldStreamsReadOldStyleDatesAndTimes() throws IOException {
        PVOutputStream out = out(0x05000000);
        out.writePVDate(new NkDate(1));
        // In this layout a time is one int: the day number shifted left by 17, plus the seconds of
        // the day in the low 17 bits (2^17 = 131072 covers 86400). Here day 2 and 3600 seconds
        // read back as 1982-01-02T01:00:00, and day 1 as a date reads as 1982-01-01.
        out.writePVInt((2 << 17) | 3600);
        // An int of 0 stands for a null time in this layout.
        out.writePVInt(0);
        out.flush();
        PVInputStream in = in();
        assertEquals("1982-01-01T00:00:00", in.readPVDate().stringValue());
        assertEquals("1982-01-02T01:00:00", in.readPVTime().stringValue());
        assertNull(in.readPVTime());
    }

    @Test
    public void anObjectWrittenTwiceIsReadOnceThenReferenced() throws IOException {
        PVDictionary dictionary = new PVDictionary();
        PVOutputStream out = out(PVOutputStream.VERSION_NUMBER);
        out.writePVObject(dictionary);
        // The second write of the same instance goes out as a reference to the first, so the
        // reader returns the identical object rather than a new, equal one.
        out.writePVObject(dictionary);
        out.writePVObject(null);
        out.flush();
        PVInputStream in = in();
        PVObject first = in.readPVObject();
        assertTrue(first instanceof PVDictionary);
        assertSame(first, in.readPVObject());
        assertNull(in.readPVObject());

        // toBytes and fromBytes wrap a whole stream around a single object.
        PVObject copy = PVInputStream.fromBytes(PVOutputStream.toBytes(dictionary, PVOutputStream.VERSION_NUMBER));
        assertEquals(dictionary, copy);
        NkCurve curve = new NkCurve(NkCurve.VALUECURVE, 2.0);
        // A curve written at version 0x05000000 keeps its default of 2.0.
        assertEquals(2.0, ((NkCurve) PVInputStream.fromBytes(PVOutputStream.toBytes(curve, 0x05000000))).getDefault(), 0.0);
        assertNull(PVInputStream.fromBytes(null));
        // Null input and bytes too short to be a stream both give null rather than an exception.
        assertNull(PVInputStream.fromBytes(new byte[] { 1, 2 }));
    }

    @Test
    public void oldStreamsOverflowTheirCache() throws IOException {
        PVOutputStream out = out(0x05000006);
        int written = 0;
        try {
            while (written < 70000) {
                out.writePVObject(new PVDictionary());
                written++;
            }
            // Reached only if all 70000 objects fit.
            fail("no overflow");
        } catch (StreamCacheOverflowException e) {
            // At version 0x05000006 the writer throws on the object after 0xFFFE (65534). written
            // is not incremented for the write that threw.
            assertEquals(0xFFFE, written);
        }
        PVInputStream in = in();
        int read = 0;
        try {
            while (read < 70000) {
                in.readPVObject();
                read++;
            }
            fail("no overflow");
        } catch (StreamCacheOverflowException e) {
            // The reader stops at the same 65534, so it keeps the same cache limit as the writer.
            assertEquals(0xFFFE, read);
        }
    }

    @Test
    public void rawValuesComeBack() throws Exception {
        // toRaw and fromRaw carry only Boolean, Integer, Double and PV objects here; a String is
        // refused with a message starting "Type not supported".
        assertEquals(Boolean.TRUE, PVInputStream.fromRaw(PVOutputStream.toRaw(Boolean.TRUE)));
        assertEquals(Boolean.FALSE, PVInputStream.fromRaw(PVOutputStream.toRaw(Boolean.FALSE)));
        assertEquals(new Integer(126), PVInputStream.fromRaw(PVOutputStream.toRaw(new Integer(126))));
        assertEquals(new Integer(-2), PVInputStream.fromRaw(PVOutputStream.toRaw(new Integer(-2))));
        assertEquals(new Double(0.5), PVInputStream.fromRaw(PVOutputStream.toRaw(new Double(0.5))));
        assertEquals(new PVDictionary(), PVInputStream.fromRaw(PVOutputStream.toRaw(new PVDictionary())));
        try {
            PVOutputStream.toRaw("text");
            fail("a String is no raw value");
        } catch (Exception e) {
            assertTrue(e.getMessage().startsWith("Type not supported"));
        }
    }

}
