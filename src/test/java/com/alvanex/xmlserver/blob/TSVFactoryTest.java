/*
 * Checks that the builder from TSVBuilderFactory makes NkCurve-based time-sliced values. It turns
 * each input it accepts, an XML element, an existing curve or a byte blob, into a curve, and picks
 * FiscalCurve only when the input is marked fiscal. Inputs it cannot use give either an empty
 * value curve or null, depending on the call.
 */
package com.alvanex.xmlserver.blob;

import static com.alvanex.xmlserver.blob.NkCurveTest.d;
import static com.alvanex.xmlserver.blob.NkCurveTest.sample;
import static org.junit.Assert.*;

import com.alvanex.union.odf.data.TSVBuilder;
import com.alvanex.union.odf.data.TSVBuilderFactory;
import com.alvanex.union.odf.data.TimeSlicedValue;

import org.junit.Test;
import org.w3c.dom.Element;

public class TSVFactoryTest
{
    @Test
    public void theConfiguredBuilderMakesCurves() throws Exception
    {
        TSVBuilder builder = TSVBuilderFactory.getInstance();
        // With no arguments the builder picks a value curve.
        assertEquals( TimeSlicedValue.VALUECURVE, builder.newTSV().getType() );
        assertEquals( TimeSlicedValue.MONEYCURVE, builder.newTSV( TimeSlicedValue.MONEYCURVE ).getType() );
        assertEquals( 0.5, builder.newTSV( TimeSlicedValue.RATECURVE, 0.5 ).getDefault(), 0 );
        assertTrue( builder.newFiscalTSV() instanceof FiscalCurve );
        TimeSlicedValue fiscal = builder.newFiscalTSV( TimeSlicedValue.RATECURVE, 1.0, "WEEKLY" );
        assertEquals( "WEEKLY", fiscal.getFiscalPeriodType() );
        assertEquals( 1.0, fiscal.getDefault(), 0 );

        NkCurve curve = sample();
        Element elem = curve.toXML( "curve", CurveXMLAndBytesTest.root(), false, CurveXMLAndBytesTest.HOUR );
        // A curve element without isFiscal comes back as a plain curve with the same sum.
        TimeSlicedValue fromElement = builder.getTSVFromObject( elem );
        assertFalse( fromElement instanceof FiscalCurve );
        assertEquals( curve.getSum(), fromElement.getSum(), 1e-6 );
        elem.removeAttribute( "unitConversion" );
        // without it, the values (hours) are read as seconds
        assertEquals( 16, builder.getTSVFromObject( elem ).getSum( d( "03T00:00:00" ), d( "05T00:00:00" ) ), 1e-6 );
        // makeTSV reads the element the same way as getTSVFromObject.
        assertEquals( 16, builder.makeTSV( elem, 0 ).getSum( d( "03T00:00:00" ), d( "05T00:00:00" ) ), 1e-6 );
        elem.setAttribute( "isFiscal", "true" );
        // The isFiscal attribute alone is enough to get a FiscalCurve from makeCurve.
        assertTrue( builder.makeCurve( elem, 0 ) instanceof FiscalCurve );
        // A null element gives an empty value curve with default 0, not null.
        TimeSlicedValue noElement = builder.makeCurve( (Element)null, 0 );
        assertEquals( TimeSlicedValue.VALUECURVE, noElement.getType() );
        assertEquals( 0.0, noElement.getDefault(), 0 );
        assertEquals( 0, noElement.getSegmentList().getSize() );

        // A curve passed in is returned as it is, not copied.
        assertSame( curve, builder.getTSVFromObject( curve ) );
        TimeSlicedValue fromBytes = builder.getTSVFromObject( curve.toBytes() );
        assertFalse( fromBytes instanceof FiscalCurve );
        assertEquals( curve.getSum(), fromBytes.getSum(), 1e-6 );
        fiscal.setSegment( d( "03T00:00:00" ), d( "04T00:00:00" ), 0.5, null );
        // Fiscal data survives the byte form: the blob comes back as a FiscalCurve with its period
        // type.
        TimeSlicedValue fiscalBack = builder.makeTSV( fiscal.toBytes() );
        assertTrue( fiscalBack instanceof FiscalCurve );
        assertEquals( "WEEKLY", fiscalBack.getFiscalPeriodType() );
        // Bytes that are not a curve blob give an empty value curve. Null bytes give null, and so
        // does an unsupported object type such as a String.
        TimeSlicedValue noBlob = builder.makeCurve( "no blob".getBytes() );
        assertEquals( TimeSlicedValue.VALUECURVE, noBlob.getType() );
        assertEquals( 0, noBlob.getSegmentList().getSize() );
        assertNull( builder.makeCurve( (byte[])null ) );
        assertNull( builder.getTSVFromObject( "text" ) );
    }
}
