package com.alvanex.xmlserver.blob;

import com.alvanex.xmlserver.core.NkDate;
import com.alvanex.xmlserver.core.NkTime;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
  * Output Stream for writing Blob objects to a database or File.
  */

public final class PVOutputStream extends DataOutputStream{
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
     * Maps each object's unique ID to its reference number. An object met again is written as a
     * REFERENCE.
     */
    HashMap indexedObjectMap_  = new HashMap();
    /**
     * Starts at 0, so the first object gets 1, matching the reader's null slot 0.
     */
    public int nLastRefUsed_ = 0;

    int      version_ = 0;

    /**
     * From this version on, references take four bytes and the cache limit is Integer.MAX_VALUE.
     */
    public static final int VERSION_NUMBER = 0x07000000;

// Maximum number of cached objects; raised to Integer.MAX_VALUE for newer stream versions.
private int maxCacheSize_ = 0xFFFE;

public PVOutputStream(OutputStream out, int version){
    super(out);
    initialize(version);
}//constructor

/**
 * Convenience method for converting
 * an object to a byte array.
 */
public static byte[] toBytes(PVObject p, int version){
    // Returns null if writing fails. Each call uses its own reference map, so no references span
    // calls.
    byte[] ret = null;
    try{
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PVOutputStream pvOut = new PVOutputStream(out, version);
        pvOut.writePVObject(p);
        pvOut.flush();
        ret = out.toByteArray();
    }catch(IOException ioe){
        // just return null.
    }
    return ret;
}//toBytes

public void resetCache(){
}

void initialize(int version){
    // write out the version number

    try{
        // If the header write fails, version_ stays 0.
        writePVByte(VERSION);
        writePVInt(version);
        version_ = version;
        maxCacheSize_ = (version_ < PVOutputStream.VERSION_NUMBER) ? 0xFFFE : Integer.MAX_VALUE ;

    }catch(IOException ioe){
        // we'll ignore, errors will be caught later.
    }

}//initialize

int indexOf(PVObject p){
   int refNo = -1;

   // Null maps to reference 0, so writePVObject(null) writes a REFERENCE to the reader's null
   // slot.
   if ( p == null ){
     refNo = 0;
   } else{
     Integer i = (Integer) indexedObjectMap_.get(p.getUniqueId() );
     if(i==null)
        refNo = -1;
     else
        refNo = i.intValue();
   }

   return refNo;
}//indexOf

/**
  * Write byte.
  */
public void writePVByte(int v) throws IOException{
    writeByte(v);
}//writePVByte


/**
  * Write a short.
  */
public void writePVShort(int v) throws IOException{
    // v is a 4 byte int. we only intend to write two.
    // trim the most significant 2 bytes and write the rest

    int b1 = ( v         & 0xFF) ;                  // low order byte
    // Only the low two bytes are written, low first: 0x12345678 writes 0x78, 0x56.
    int b2 = ( (v >>> 8) & 0xFF);                   // high order byte

    // write both bytes in order
    writePVByte(b1); writePVByte(b2);
}//writePVShort


/**
  * Write an integer
  */
public void writePVInt(int v) throws IOException{
    // v is a 4 byte int.
    // break it in half and write the shorts
    int i1 = ( v         & 0xFFFF) ;                  // low order 2 bytes
    // Low half first: 0x12345678 writes 78 56 34 12.
    int i2 = ( (v >>> 16)& 0xFFFF);                   // high order 2 bytes

    // write both shorts in order
    writePVShort(i1); writePVShort(i2);
}//writePVInt


/**
  * Write a double (real)
  */
public void writePVDouble(double d) throws IOException{
    long v = Double.doubleToLongBits( d );

    // v is a 8 byte long.
    // break it in half and write the ints
    int i1 = (int)( v         & 0xFFFFFFFF) ;                 // low order 4 bytes
    // The low four bytes go first, matching readPVDouble.
    int i2 = (int)( (v >>> 32)& 0xFFFFFFFF);                  // high order 4 bytes

    writePVInt(i1);
    writePVInt(i2);

}//writePVDouble


/**
  * Write an NkDate
  */
public void writePVDate(NkDate julian) throws IOException{

    // Null is written as 0, which readPVDate returns as null.
    int i = (julian!=null)? julian.getJulian() : 0;
    writePVShort( i );

}//writePVDate


/**
  * Write an NkTime
  */
public void writePVTime(NkTime t) throws IOException{

    // Null is written as a zero day and a zero time of day.
    writePVShort(t != null ? t.getJulian(false) : 0);
    writePVInt(t != null ? t.getTimeOfDay() : 0);

}//writePVTime


/**
  * Write a String.
  */
public void writePVString(String s) throws IOException{
    // The platform charset is used on both write and read. The 0xFFFF limit applies to encoded
    // bytes, and a null string throws NullPointerException.
    byte[] b = s.getBytes();
      // if you want portable blobs, convert all strings to network byte order.
    int len = b.length;
    if (len > 0xFFFF){
        throw new IOException("String too long: " + len + " bytes");
    }
    writePVShort(len);
    if (len != 0){
        this.write(b, 0, len);
    }
}//writePVString


/**
  * Write a UTF8 encoded String.
  */
    public void writePVStringUTF_8(String s) throws IOException{
        // The length counts UTF-8 bytes, so multi-byte characters reach the 0xFFFF limit sooner.
        byte[] b = s.getBytes("UTF-8");
        // if you want portable blobs, convert all strings to network byte order.
        int len = b.length;
        if (len > 0xFFFF){
            throw new IOException("String too long: " + len + " bytes");
        }
        writePVShort(len);
        if (len != 0){
            this.write(b, 0, len);
        }
    }//writePVStringUTF_8

/**
  * Write NkValue value
  */
public void writePVValue(PVObject v) throws IOException{

        // Write out the type of the object...
        writePVShort(8209);

        // The value becomes a nested blob with its own reference map and this stream's version. An
        // object shared with the outer stream is written again in full.
        byte[] bytes = PVOutputStream.toBytes(v, version_);
        writePVInt( bytes.length );
        this.write(bytes, 0, bytes.length);      // raw data

}//writePVValue


/**
  * Write a PVObject to the stream
  */
public void writePVObject(PVObject o) throws IOException{
    int index = -1;
    // The reference width must match what readPVObject expects for version_.
    if ((index = indexOf(o)) != -1){
       writePVByte(REFERENCE);
       if (version_ < PVOutputStream.VERSION_NUMBER){
           writePVShort(index);
       }else{
           writePVInt(index);
       }
    }else{
       writePVByte(OBJECT);
       writePVShort(o.classID() );

       writePVByte(START);
       if (version_ < 0x05000006){
          writePVInt(version_);
       }
       // The index is recorded before saveTo, so a self-reference inside saveTo is written as a
       // REFERENCE instead of recursing.
       indexedObjectMap_.put(o.getUniqueId(), new Integer(++nLastRefUsed_));
       o.saveTo( this);
       writePVByte(FINISH);

       // The limit is checked after the object is fully written, so its bytes have already reached
       // the stream.
       if (nLastRefUsed_ > maxCacheSize_){
           throw new StreamCacheOverflowException();
       }

    }
}//writePVObject


    /**
     *  A generic way to write the supported data types passed in as well as the
     *  original class id.  There is also a corresponding fromRaw method that converts the
     *  data back into the proper datatype
     *
     * @param argument An object to convert to the byte[]
     * @return byte[]  The verson of the object input stream as a byte array
     * @exception Exception
     */
    public static byte [] toRaw( Object argument ) throws Exception{
        ByteArrayOutputStream bArrayStr = new ByteArrayOutputStream();
        // The value goes first and the two-byte type ID last. The 5-byte header is stripped below.
        PVOutputStream oStr = new PVOutputStream( bArrayStr, VERSION_NUMBER );

        if( argument instanceof Boolean ) {
            Boolean boolObj = ( Boolean )argument;
            int bool = (boolObj.booleanValue()) ? 1 : 0;
            oStr.writePVShort(bool);
            oStr.writePVShort(11);
        } else if( argument instanceof Integer ) {
            Integer intObj = ( Integer )argument;
            // Only the low 16 bits are stored, so only -32768..32767 round-trip: 70000 comes back
            // as 4464.
            oStr.writePVShort(intObj.intValue());
            oStr.writePVShort(2);
        } else if( argument instanceof Double ) {
            Double dObj = ( Double )argument;
            oStr.writePVDouble(dObj.doubleValue());
            oStr.writePVShort(5);
        } else if( argument instanceof PVObject ) {
            PVObject obj = (PVObject)argument;
            oStr.writePVObject(obj);
            oStr.writePVShort(8209);
        } else {
            // A null argument throws NullPointerException here.
            throw new Exception("Type not supported: " + argument.getClass().getName());
        }

        oStr.flush();
        byte [] buffer = bArrayStr.toByteArray();

        // Strip the 5 byte version header written by the constructor.
        // The trailing two bytes hold the type ID used by fromRaw in PVInputStream.
        byte [] tmp = new byte[ buffer.length - 5];
        // Drops the tag and version; fromRaw puts back the same header using VERSION_NUMBER.
        System.arraycopy(   buffer,
                            5,
                            tmp,
                            0,
                            buffer.length - 5 );

        return tmp;

    }// end toRaw method

}//PVOutputStream
