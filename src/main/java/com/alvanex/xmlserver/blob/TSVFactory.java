package com.alvanex.xmlserver.blob;

import com.alvanex.union.odf.data.TSVBuilder;
import com.alvanex.union.odf.data.TimeSlicedValue;
import com.alvanex.union.odf.object.schema.types.TSVUnitConversionType;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.w3c.dom.Element;

/**
 * Factory for constructing instances of {@link TimeSlicedValue} TSVs.
 */

public class TSVFactory implements TSVBuilder{
public TimeSlicedValue newTSV(){
    // The default is a VALUECURVE with rate 0.0.
    return new NkCurve(TimeSlicedValue.VALUECURVE, 0.0);
}//newTSV


public TimeSlicedValue newTSV(int type_){
    return new NkCurve(type_, 0.0);
}//newTSV


public TimeSlicedValue newTSV(int type_, double rate_){
    return new NkCurve(type_, rate_);
}//newTSV


public TimeSlicedValue newFiscalTSV(){
    // The period type defaults to null.
    return newFiscalTSV(TimeSlicedValue.VALUECURVE, 0.0, null);
}//newFiscalTSV


public TimeSlicedValue newFiscalTSV(int type_, double rate_, String periodType_){
    return new FiscalCurve(type_, rate_, periodType_);
}//newFiscalTSV


public TimeSlicedValue makeTSV(Element element_, int unitConversion_){
    return makeCurve(element_, unitConversion_);
}//makeTSV

public TimeSlicedValue makeCurve(Element element, int unitConversion){
    boolean isFiscal = false;

    // make this code function for old elements and new elements;
    if (element != null && element.hasAttribute("isFiscal")){
        // Boolean.valueOf is true only for "true", ignoring case. A missing attribute or null
        // element builds an NkCurve.
        isFiscal = Boolean.valueOf(element.getAttribute("isFiscal")).booleanValue();
    }

    TimeSlicedValue ts;

    if (isFiscal){
      ts = new FiscalCurve(element, unitConversion);
    }else{
      ts = new NkCurve(element, unitConversion);
    }

    return ts;
}//makeTSV


public TimeSlicedValue makeTSV(byte[] bytes_){
    return makeCurve(bytes_);
}//makeTSV

public TimeSlicedValue makeCurve(byte[] bytes){
    TimeSlicedValue ts = null;
    // 103 and 104 are the class IDs createObject maps to NkCurve and FiscalCurve. Anything other
    // than 104, including a failed sniff, gives an NkCurve.
    int typeID =   103;

    if (bytes != null){

        // sniff the bytes for a class tag.
        // we're assuming that byte[] is a stream that starts a PVObject.
        // So the first byte read will be the object start byte, and the next 2
        // bytes will be the object ID.
       try{
          ByteArrayInputStream bas = new ByteArrayInputStream(bytes);
          // The constructor consumes the version header if present, so the next byte is the object
          // tag.
          PVInputStream pvInputStream = new PVInputStream(bas);

          int objectStartByte = pvInputStream.readPVByte();

          // A REFERENCE or unknown tag keeps the default ID.
          if ( objectStartByte == PVInputStream.OBJECT ){       // rapid exit, not using the entire stream
              typeID = pvInputStream.readPVShort();
          }
          pvInputStream.close();
     }catch(IOException ioe){
          // could not determine, we'll assume an NkCurve
          // the bytes provided may not make a valid blob.
     }


        switch (typeID){
            case 104:
                ts = new FiscalCurve(bytes);
                break;

            default:
                //An NkCurve is the default curve class.
                ts = new NkCurve(bytes);
                break;
        }//switch(typeID

        return ts;
    }
    // Null bytes give null.
    return ts;
}//makeTSV

public TimeSlicedValue getTSVFromObject(Object tsvObj_){

    // If it's already a TSV, return it. If it's a byte[] or an Element,
    // build the TSV from it.

    TimeSlicedValue tsv = null;

    // Any other type, including null, gives null.
    if (tsvObj_ instanceof TimeSlicedValue){
        tsv = (TimeSlicedValue)tsvObj_;
    }else if (tsvObj_ instanceof byte[]){
        tsv = makeCurve( (byte[])tsvObj_ );
    }else if (tsvObj_ instanceof Element ){
        // Lets check the document for the unit conversion attr
        TSVUnitConversionType convtype = null;
        if (((Element)tsvObj_).hasAttribute("unitConversion")){
            String unit = ((Element)tsvObj_).getAttribute("unitConversion");
            convtype =TSVUnitConversionType.valueOf(unit);
        }
        // A missing unitConversion attribute means NONE.
        if (convtype == null){
            //If it's null, set it to NONE
            convtype = TSVUnitConversionType.NONE;
        }
        tsv = makeCurve( (Element)tsvObj_, convtype.getType() );
    }

    return tsv;
}//getTSVFromObject

}//TSVFactory
