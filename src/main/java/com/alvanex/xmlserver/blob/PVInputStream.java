package com.alvanex.xmlserver.blob;

import com.alvanex.xmlserver.core.NkDate;
import com.alvanex.xmlserver.core.NkTime;
import com.alvanex.xmlserver.core.NkValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
  * Input Stream for reading Blob objects from a database or file.
  * Whereas PVOutputStream is used to write Blobs, PVInputStream
  * does the reading.
  */
public final class PVInputStream extends DataInputStream{

/**
  * Blob Format Version Number
  */
static final int VERSION = 126;

/**
  * Reference to object.
  */
static final int REFERENCE = 64;

/**
  * Object
  */
static final int OBJECT = 58;

/**
  * Object started by user class
  */
static final int START = 123;

/**
  * Object finished by user class
  */
static final int FINISH = 125;


    /**
     * Objects read so far, in stream order; the position in this list is the reference number the
     * writer gave the object.
     */
    Vector   objects_ = new Vector();
               int      version_ = 0;

// Maximum number of cached objects; raised to Integer.MAX_VALUE for newer stream versions.
private int maxCacheSize_ = 0xFFFE;

    /**
     * This threshold selects old-style dates and times; the width of reference numbers and the
     * cache limit follow PVOutputStream.VERSION_NUMBER instead.
     */
    private static final int VERSION_NUMBER = 0x05000004;


    /**
      * Create a blob input stream.
      */
    public PVInputStream(InputStream ins){
        super(ins);
        initialize();
    }

    PVInputStream(byte[] bytes){
        this(new ByteArrayInputStream(bytes));
    }

    /**
     * Convenience method to convert a byte stream
     * to a PVObject.
     */
    public static PVObject fromBytes(byte[] bytes){
        // The result is null for null input and for any IOException, and also when the first tag
        // is neither OBJECT nor REFERENCE.
        PVObject ret = null;
        if (bytes == null){
            return ret;
        }
        try{
            ret = new PVInputStream(bytes).readPVObject();
        }catch(IOException ioe){
            // it's not a blob
        }
        return ret;
    }//fromBytes

    /**
     * Returns the version number of this stream
     */
    public final int getVersion(){
        return version_;
    }

    void readVersion() throws IOException{
        version_ = readPVInt();
    }

public void resetCache(){
    return;
}

    void initialize(){
        objects_.addElement(null); // insert a null member so that refNo's start at 1.

        try{
            // If the first byte is the blob version number,
            // then continue reading as per normal  (This is the standard
            // means of checking for a blob stream)

            // Try to reset to the start of the stream,
            // if that fails, just continue reading...

            mark(1);

            // mark(1) covers only this byte. A stream without the header is pushed back to its
            // start and read with version_ 0, so every old-format rule applies.
            if ( readPVByte() == VERSION ){
                readVersion();
            }else{
                reset();
            }

            // The cache limit must match the writer's rule for the same version, or valid streams
            // near the limit would be rejected.
            maxCacheSize_ = (version_ < PVOutputStream.VERSION_NUMBER) ? 0xFFFE : Integer.MAX_VALUE ;
        }catch(IOException ioe){
            // if we can't reset, just continue on as if its not marked.
        }

    }//initialize

/**
 * Both 0x065 and 0x067 build an NkCurve. Any other class ID gives null.
 */
PVObject createObject(int classID){
    PVObject ret = null;
    switch( classID){
      case 0x001: ret = new PVDictionary(); break;
      case 0x065: ret = new NkCurve();      break;
      case 0x066: ret = new NkCalendar();   break;
      case 0x067: ret = new NkCurve();      break;
      case 0x068: ret = new FiscalCurve();  break;

    }
    return ret;
}//createObject

/**
  * Read byte.
  */
public int readPVByte() throws IOException{
    return readUnsignedByte();
}//readPVByte

/**
  * Read two bytes.
  */
public int readPVShort() throws IOException{
    // see OutputStream for discriptions of short and int

    //First  byte (low order)
    int b1 = readPVByte();
    //Second byte (high order)
    int b2 = readPVByte();

    // The low byte comes first: bytes 0x34, 0x12 give 0x1234. The result is always 0..65535.
    return  ( b2       << 8) |
            ( b1            );
}//readPVShort

/**
  * Read four bytes.
  */
public int readPVInt() throws IOException{
    // see OutputStream for discriptions of short and int

    // low order half
    int i1 = readPVShort();

    // high order half
    int i2 = readPVShort();

    // The low half comes first. The high half can set the sign bit: bytes FF FF FF FF give -1.
    return  ( i2       << 16) |
            ( i1            );
}//readPVInt

/**
  * Read eigth bytes.
  */
public double readPVDouble() throws IOException{
    // low order half
    long  l1 = ( readPVInt() & 0xFFFFFFFFL );

    // high order half
    long  l2 = ( readPVInt() & 0xFFFFFFFFL );

    // Masking each half with 0xFFFFFFFFL stops a negative low half from sign-extending over the
    // high half.
    return Double.longBitsToDouble(
                ( l2       << 32) |
                ( l1            )
             );
}//readPVDouble

/**
  * Read NkDate.
  */
public NkDate readPVDate() throws IOException{
    int jul = readPVShort();
    // Zero is the null date, matching writePVDate.
    if (jul == 0){
        return null;
    }
    // old style julian

    if (version_ < VERSION_NUMBER){
        // Streams older than VERSION_NUMBER store day numbers 29951 lower. Old-style times get the
        // same shift.
        jul += 29951;

    }

    return new NkDate(jul);

}//readPVDate


/**
  * Read NkTime.
  */
public NkTime readPVTime() throws IOException{

    // the stream version tells old and new styles of NkTime apart

    if (version_ < VERSION_NUMBER){
        // Zero is the null time. Otherwise days sit above bit 17 and seconds in the low 17 bits,
        // max 131071.
        int datetime = readPVInt();
        if (datetime == 0){
            return null;
        }

        // old style: days in the upper bits, seconds of day in the lower 17 bits
        int days = datetime >>> 17;
        // A zero day count is left unshifted. Example: (5 << 17) | 3600 gives days 29956 and tod
        // 3600.
        if (days != 0){
           days += 29951;
        }
        int tod  = datetime &  0x1FFFF;

        return new NkTime(days, tod);

    }

    // This matches writePVTime: two bytes of day, then four bytes of time of day. A null written
    // as zeros reads back as NkTime(0, 0).
    int days = readPVShort();
    int tod  = readPVInt();

    // new style
    return new NkTime(days, tod);

}//readPVTime

/**
  * Read String.
  */
public String readPVString() throws IOException{
    // Zero length returns null, so an empty string and null read back the same. The bytes are
    // decoded with the platform charset, matching writePVString.
    int len = readPVShort();
    if (len == 0){
        return null;
    }
    byte[] result = new byte[len];
    readFully(result);
    return new String(result);
}//readPVString

/**
  * Read UTF-8 String.
  */
    public String readPVStringUTF_8() throws IOException{
        int len = readPVShort();
        if (len == 0){
            return null;
        }
        byte[] result = new byte[len];
        readFully(result);
        return new String(result, "UTF-8");
    }//readPVStringUTF_8

/**
  * Read NkValue.
  */
public NkValue readPVValue() throws IOException{
    int typeId = readPVShort();
    byte[] result;

    // Before 0x05000007 every value carries a length and -1 means no value. From then on the type
    // ID decides first.
    if (version_ < 0x05000007){
        // a length of -1 means no value
        int len = readPVInt();
        if (len == -1){
            return null;
        }
        result = readPVBytes(len);
    }else{
        // types 0 and 1 carry no data
        if( typeId == 0 || typeId == 1 ){
            return null;
        }
        // read the data length from the stream
        int len = readPVInt();
        // The data is read even for types that are discarded, so the stream stays aligned for the
        // next field.
        result = readPVBytes(len);
        // only PVObject values (type 8209) are returned
        if ( typeId != 8209 ){
            return null;
        }
    }

    // The value bytes are a whole nested blob with its own header and reference list. References
    // inside it never point into this stream.
    PVInputStream inputStream = new PVInputStream(result);

    // complex type, recursively call.
    return (NkValue)inputStream.readPVObject();

}//readPVValue

/**
  * Read the given number of bytes, growing the buffer only as data arrives.
  */
private byte[] readPVBytes(int len) throws IOException{
    // Data is read in chunks of at most 8192 bytes, so a huge length on short input ends in
    // EOFException instead of a large up-front array.
    if (len < 0){
        throw new IOException("Invalid data length: " + len);
    }
    int chunkSize = Math.min(len, 8192);
    ByteArrayOutputStream buf = new ByteArrayOutputStream(chunkSize);
    byte[] chunk = new byte[chunkSize];
    int remaining = len;
    while (remaining > 0){
        // read can return fewer bytes than asked, so the loop runs until remaining reaches 0.
        int n = read(chunk, 0, Math.min(remaining, chunk.length));
        if (n < 0){
            throw new EOFException();
        }
        buf.write(chunk, 0, n);
        remaining -= n;
    }
    return buf.toByteArray();
}//readPVBytes


/**
  * Read Object.
  */
public PVObject readPVObject() throws IOException{

    PVObject object;

    switch(readPVByte()) {
        case OBJECT:    int classId = readPVShort();
                        object = createObject(classId);
                        // This byte is skipped without checking its value.
                        readPVByte(); // '{'

                        if (version_ < 0x05000006){
                           // Older streams repeat the version inside each object, and it
                           // overwrites version_.
                           readVersion();
                        }

                        // The object is added before restoreFrom, so nested references to it
                        // resolve. This mirrors the writer, which numbers the object before
                        // saveTo.
                        objects_.addElement(object);
                        // objects_ holds a null member before the objects
                        if (objects_.size() - 1 > maxCacheSize_){
                            throw new StreamCacheOverflowException();
                        }
                        object.restoreFrom(this);
                        readPVByte(); // '}'
                        break;

        // References are two bytes below PVOutputStream.VERSION_NUMBER and four bytes from it on,
        // as the writer chose. An out-of-range number makes elementAt throw.
        case REFERENCE: if (version_ < PVOutputStream.VERSION_NUMBER){
                            object = (PVObject)objects_.elementAt(readPVShort());
                        }else{
                            object = (PVObject)objects_.elementAt(readPVInt());
                        }
                        break;

        default:        object = null;
                        break;
    }
    return object;
}//readPVObject


    /**
     * The buffer comes from toRaw: payload, then a two-byte type ID. Arrays shorter than 2 bytes
     * throw ArrayIndexOutOfBoundsException.
     */
    public static Object fromRaw( byte [] buf) throws IOException{
        // Pull out the class ID stored at the end of the array
        byte[] typeBuf = new byte[ 2 ];
        typeBuf[ 0 ] = buf[ buf.length - 2 ];
        typeBuf[ 1 ] = buf[ buf.length - 1 ];
        PVInputStream is = new PVInputStream( typeBuf );

        int typeID = is.readPVShort();

        // Strip off the last two bytes, and put back the version header
        // that toRaw strips, so that the buffer can be read
        byte[] objBuf = new byte[ buf.length + 3 ];
        // This rebuilds the 5-byte header, the tag plus VERSION_NUMBER low byte first. buf.length
        // + 3 holds those 5 bytes plus the payload without its 2-byte type ID.
        objBuf[ 0 ] = (byte)VERSION;
        for ( int i = 0; i < 4; i++ ){
            objBuf[ 1 + i ] = (byte)( PVOutputStream.VERSION_NUMBER >>> ( 8 * i ) );
        }
        System.arraycopy(   buf,
                            0,
                            objBuf,
                            5,
                            buf.length - 2);
       is = new PVInputStream( new ByteArrayInputStream( objBuf ) );

        switch( typeID )
        {
            // Any positive short reads as TRUE.
            case 11:
                // boolean is converted to java Boolean.
                return ( is.readPVShort() > 0 ) ? Boolean.TRUE : Boolean.FALSE;

            // The cast restores the sign: 0xFFFF gives -1.
            case 2:
                // a signed short, as toRaw writes it
                return new Integer( (short)is.readPVShort() );

            case 5:
                return new Double( is.readPVDouble() );

            case 8209:
                return is.readPVObject();

            // Unrecognised type IDs yield null.
            default:
                return null;
        }
    }// end fromRaw method

}//PVInputStream
