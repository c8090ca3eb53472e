/*
 * A map of NkString keys to values that serializes itself as a blob: saveTo writes the entry
 * count, then each key string followed by its value as a nested blob, and restoreFrom reads that
 * sequence back.
 */
package com.alvanex.xmlserver.blob;

import com.alvanex.xmlserver.core.NkString;
import com.alvanex.xmlserver.core.NkValue;
import com.alvanex.xmlserver.util.ClassUniqueIDUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Dictionary object.  Same as HashMap except that keys are required to be {@link com.alvanex.xmlserver.core.NkString}'s
 */

public class PVDictionary extends HashMap implements PVObject{

    public PVDictionary(){
    }

    public int classID(){
        // PVInputStream.createObject maps class ID 0x01 back to a new PVDictionary when reading.
        return 0x01;
    }

    public Long getUniqueId() {
        return uniqueId_;
    }

    /**
     * PVOutputStream looks up this ID to write a reference for an object it has already written.
     */
    private Long uniqueId_ = new Long(ClassUniqueIDUtil.getNextUniqueId());

    public void saveTo(PVOutputStream stream) throws IOException{
        stream.writePVShort(size() );
        Iterator i = this.keySet().iterator();
        while (i.hasNext() ){
            // Every key must be an NkString, or this cast fails.
            NkString str = (NkString)i.next();
            stream.writePVString(str.stringValue() );
            stream.writePVValue((PVObject)this.get(str) );
        }
    }//saveTo

    public void restoreFrom(PVInputStream stream) throws IOException{
        int len = stream.readPVShort();
        String key;
        NkValue val;
        for (int i = 0; i < len; i++){
            key  = stream.readPVString();
            val = stream.readPVValue();
            // readPVValue yields null for absent values and non-object types, so those entries are
            // skipped.
            if (val != null){
                this.put(new NkString(key), val );
            }
        }
    }//restoreFrom

}//PVDictionary
