/*
 * Round-trips curves through XML elements, time-scale rows, raw XML and byte arrays, and checks
 * what each form keeps. Curves come from NkCurveTest's sample and date helpers. HOUR writes
 * amounts in hours and NONE writes them in seconds. XML does not carry a calendar, so segments
 * read back spread their amount over elapsed time. The byte form keeps calendars, sharing one
 * instance among segments that used the same calendar. Fiscal curves add a period type,
 * constraints and an entity code to each form.
 */
package com.alvanex.xmlserver.blob;

import static com.alvanex.xmlserver.blob.NkCurveTest.d;
import static com.alvanex.xmlserver.blob.NkCurveTest.sample;
import static com.alvanex.xmlserver.blob.NkCurveTest.segments;
import static org.junit.Assert.*;

import com.alvanex.union.odf.data.TimeSlicedValue;
import com.alvanex.union.odf.object.schema.types.TSVUnitConversionType;
import com.alvanex.xmlserver.core.NkString;
import com.alvanex.xmlserver.core.NkTime;

import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CurveXMLAndBytesTest
{
    static final int NONE = TSVUnitConversionType.NONE.getType();
    static final int HOUR = TSVUnitConversionType.HOUR.getType();

    /**
     * Each call makes a new document, so elements from separate calls never share one.
     */
    static Element root() throws Exception
    {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement( "root" );
        doc.appendChild( root );
        return root;
    }

    @Test
    public void xmlBothWaysInHoursAndWithDefaultSegments() throws Exception
    {
        NkCurve curve = sample();
        // Wednesday now has a segment at the default rate: the boolean argument of toXML leaves it
        // out when false, and writes and marks it when true.
        curve.setSegment( d( "05T00:00:00" ), d( "06T00:00:00" ), 0.25, null );
        Element elem = curve.toXML( "curve", root(), false, HOUR );
        assertEquals( "value", elem.getAttribute( TimeSlicedValue.TYPE_ATTRIBUTE_NAME ) );
        assertEquals( "0.25", elem.getAttribute( "default" ) );
        assertEquals( "hour", elem.getAttribute( "unitConversion" ) );
        NodeList segs = elem.getElementsByTagName( "segment" );
        assertEquals( 2, segs.getLength() );
        // Monday and Tuesday at 1.0 on the calendar hold 16 work hours: 16 with HOUR, 57600
        // seconds with NONE.
        assertEquals( "16", ((Element)segs.item( 0 )).getAttribute( "value" ) );
        assertEquals( "2024-06-03T00:00:00", ((Element)segs.item( 0 )).getAttribute( "start" ) );
        // The calendar is lost when reading back. Monday's and Tuesday's 16 hours over their 48
        // elapsed hours give 0.333333, and Thursday's 12 hours over 24 give 0.5. The curves still
        // compare equal.
        NkCurve back = new NkCurve( elem, HOUR );
        assertEquals( curve, back );
        assertEquals( "03-05=0.333333 06-07=0.5", segments( back ) );

        // With true, three segments are written, and the middle one, Wednesday, is marked as the
        // default segment.
        elem = curve.toXML( "curve", root(), true, NONE );
        segs = elem.getElementsByTagName( "segment" );
        assertEquals( 3, segs.getLength() );
        assertEquals( "true", ((Element)segs.item( 1 )).getAttribute( "isDefaultSegment" ) );
        assertEquals( "57600", ((Element)segs.item( 0 )).getAttribute( "value" ) );
        assertEquals( "none", elem.getAttribute( "unitConversion" ) );
        assertEquals( curve.getSum(), new NkCurve( elem, NONE ).getSum(), 1e-6 );

        NkCurve rates = new NkCurve( TimeSlicedValue.RATECURVE, 0 );
        rates.setSegment( d( "03T00:00:00" ), d( "04T00:00:00" ), 0.5, null );
        // A rate curve is written as percentages with unitConversion none even when HOUR is asked
        // for, and each segment carries a rate attribute instead of a value. It reads back as a
        // rate curve with the same segment.
        elem = rates.toXML( "rates", root(), false, HOUR );
        assertEquals( "percentage", elem.getAttribute( "type" ) );
        assertEquals( "none", elem.getAttribute( "unitConversion" ) );
        assertEquals( "0.5", ((Element)elem.getFirstChild()).getAttribute( "rate" ) );
        assertEquals( "03-04=0.5", segments( new NkCurve( elem, HOUR ) ) );
        assertEquals( TimeSlicedValue.RATECURVE, new NkCurve( elem, HOUR ).getType() );
    }

    @Test
    public void timeScaleRowHoldsEachPeriodAndTheSum() throws Exception
    {
        Element root = root();
        Document doc = root.getOwnerDocument();
        Element timeScale = doc.createElement( "timeScale" );
        // Two periods: Monday to Wednesday, and Wednesday to Saturday.
        String[] bounds = { "2024-06-03T00:00:00", "2024-06-05T00:00:00", "2024-06-08T00:00:00" };
        for ( int i = 0; i < 2; i++ )
        {
            Element period = doc.createElement( "period" );
            period.setAttribute( "start", bounds[i] );
            period.setAttribute( "finish", bounds[i + 1] );
            timeScale.appendChild( period );
        }
        Element row = doc.createElement( "row" );
        // Period one holds 16 work hours. Period two holds 24 in all: Wednesday's 6 (0.25 of 24),
        // Thursday's 12 and Friday's 6 from the default past the finish. The sum attribute is the
        // curve's own 34, not the periods' 40, and start and finish are the curve's bounds.
        sample().toXML( timeScale, row, "work", HOUR );
        assertEquals( "16", row.getAttribute( "work__ts0" ) );
        assertEquals( "24", row.getAttribute( "work__ts1" ) );
        assertEquals( "34", row.getAttribute( "work__sum" ) );
        assertEquals( "2024-06-03T00:00:00", row.getAttribute( "work__start" ) );
        assertEquals( "2024-06-07T00:00:00", row.getAttribute( "work__finish" ) );

        // An empty curve still adds an element under the given name.
        new NkCurve().toRawXML( root, "empty", NONE );
        assertEquals( "empty", root.getFirstChild().getNodeName() );
    }

    @Test
    public void bytesBothWaysWithSharedCalendarsWrittenOnce() throws Exception
    {
        // CAL and other get the same parent, so the byte form must keep that sharing as well.
        NkCalendar parent = new NkCalendar();
        NkCalendar other = new NkCalendar();
        other.setParent( parent );
        // This sets the parent on the static calendar that all of NkCurveTest's sample curves
        // share.
        NkCurveTest.CAL.setParent( parent );
        NkCurve curve = sample();
        curve.setSegment( d( "10T00:00:00" ), d( "11T00:00:00" ), 2, NkCurveTest.CAL );
        curve.setSegment( d( "11T00:00:00" ), d( "12T00:00:00" ), 3, other );
        NkCurve back = new NkCurve( curve.toBytes() );
        assertEquals( segments( curve ), segments( back ) );
        assertEquals( 0.25, back.getDefault(), 0 );
        assertEquals( curve.getSum(), back.getSum(), 1e-6 );
        // Segments 0 and 2 both used CAL and read back as one instance. Segment 3 used other and
        // reads back as a separate calendar whose parent is the same instance.
        NkCalendar first = (NkCalendar)back.getSegmentList().getSegmentAt( 0 ).getSegmentCalendar();
        assertSame( first, back.getSegmentList().getSegmentAt( 2 ).getSegmentCalendar() );
        NkCalendar last = (NkCalendar)back.getSegmentList().getSegmentAt( 3 ).getSegmentCalendar();
        assertNotSame( first, last );
        assertNotNull( first.getParentCalendar() );
        assertSame( first.getParentCalendar(), last.getParentCalendar() );

        // A dictionary holding the curve and its clone goes through PVOutputStream and back. The
        // lookup by COPY finds the entry that was stored under copy.
        PVDictionary dictionary = new PVDictionary();
        dictionary.put( new NkString( "curve" ), curve );
        dictionary.put( new NkString( "copy" ), curve.clone() );
        PVDictionary dictBack = (PVDictionary)PVInputStream.fromBytes(
                PVOutputStream.toBytes( dictionary, PVOutputStream.VERSION_NUMBER ) );
        assertEquals( 2, dictBack.size() );
        assertEquals( segments( curve ), segments( (NkCurve)dictBack.get( new NkString( "COPY" ) ) ) );
    }

    @Test
    public void fiscalFieldsGoThroughXMLAndBytes() throws Exception
    {
        Element source = root().getOwnerDocument().createElement( "curve" );
        source.setAttribute( "fiscalPeriodType", "MONTHLY" );
        source.setAttribute( "startConstraint", "2024-06-01T00:00:00" );
        // The finish constraint is text that cannot be parsed: the XML written below leaves it
        // out, while the start constraint is kept.
        source.setAttribute( "finishConstraint", "not a date" );
        source.setAttribute( "entityCode", "E1" );
        FiscalCurve fiscal = new FiscalCurve( source, NONE );
        fiscal.setSegment( d( "03T00:00:00" ), d( "04T00:00:00" ), 1, null );
        fiscal.setSegment( d( "06T00:00:00" ), d( "07T00:00:00" ), 1, null );

        Element elem = fiscal.toXML( "curve", root(), false, NONE );
        assertEquals( "MONTHLY", elem.getAttribute( "fiscalPeriodType" ) );
        assertEquals( "2024-06-01T00:00:00", elem.getAttribute( "startConstraint" ) );
        assertFalse( elem.hasAttribute( "finishConstraint" ) );
        assertEquals( "E1", elem.getAttribute( "entityCode" ) );
        assertEquals( "true", elem.getAttribute( "isFiscal" ) );
        FiscalCurve fromXML = new FiscalCurve( elem, NONE );
        assertEquals( "E1", fromXML.getEntityCode() );
        assertEquals( fiscal.getSum(), fromXML.getSum(), 1e-6 );

        Element row = root().getOwnerDocument().createElement( "row" );
        // Written into a row with an empty time scale, the fiscal fields land as attributes of the
        // row itself.
        fiscal.toXML( root(), row, "c", NONE );
        assertEquals( "MONTHLY", row.getAttribute( "fiscalPeriodType" ) );
        assertEquals( "true", row.getAttribute( "isFiscal" ) );

        Element data = root();
        // Raw XML writes the fiscal fields as child elements named after the prefix, each with a
        // value attribute.
        fiscal.toRawXML( data, "c", NONE );
        assertEquals( "c", data.getFirstChild().getNodeName() );
        assertEquals( "MONTHLY", ((Element)data.getElementsByTagName( "c_periodType" ).item( 0 )).getAttribute( "value" ) );
        assertEquals( "2024-06-01T00:00:00",
                ((Element)data.getElementsByTagName( "c_periodStartContraint" ).item( 0 )).getAttribute( "value" ) );

        // The byte form keeps the period type, the entity code, the segments and the start
        // constraint.
        FiscalCurve fromBytes = new FiscalCurve( fiscal.toBytes() );
        assertEquals( "MONTHLY", fromBytes.getFiscalPeriodType() );
        assertEquals( "E1", fromBytes.getEntityCode() );
        assertEquals( segments( fiscal ), segments( fromBytes ) );
        Element again = fromBytes.toXML( "curve", root(), false, NONE );
        assertEquals( "2024-06-01T00:00:00", again.getAttribute( "startConstraint" ) );

        // Changing the clone's rates leaves the original's segments unchanged.
        FiscalCurve copy = (FiscalCurve)fiscal.clone();
        copy.addRate( 1 );
        assertEquals( "E1", copy.getEntityCode() );
        assertEquals( "03-04=1 06-07=1", segments( fiscal ) );
        // The gapless copy stays a FiscalCurve with its fields and start constraint, and fills
        // Tuesday and Wednesday with a segment at 0.
        NkCurve gapless = fiscal.getGaplessCurve();
        assertTrue( gapless instanceof FiscalCurve );
        assertEquals( "MONTHLY", gapless.getFiscalPeriodType() );
        assertEquals( "03-04=1 04-06=0 06-07=1", segments( gapless ) );
        assertEquals( new NkTime( d( "01T00:00:00" ) ).stringValue(),
                gapless.toXML( "g", root(), false, NONE ).getAttribute( "startConstraint" ) );

        // A plain curve ignores the entity code it is given and has no fiscal period type.
        NkCurve plain = new NkCurve();
        plain.setEntityCode( "E1" );
        assertNull( plain.getEntityCode() );
        assertNull( plain.getFiscalPeriodType() );
    }
}
