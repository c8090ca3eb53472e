/*
 * Tests NkCurve's queries, segment edits, shifts, curve arithmetic, work-time arithmetic,
 * optimizing and copying, all on one sample curve. The helpers are shared with
 * CurveXMLAndBytesTest: d builds a June 2024 instant, sample builds the curve, and segments prints
 * a segment list as day ranges with rates, marking calendar segments with c. The expectations
 * treat CAL as working 08:00 to 12:00 and 13:00 to 17:00 on weekdays. For example, 14 work hours
 * from Monday 00:00 end on Tuesday at 15:00.
 */
package com.alvanex.xmlserver.blob;

import static org.junit.Assert.*;

import com.alvanex.union.odf.data.TSVSegment;
import com.alvanex.union.odf.data.TimeSlicedValue;
import com.alvanex.xmlserver.core.NkFormat;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

/**
 * Curves in the week of Monday 2024-06-03, in the JVM's time zone.
 */
public class NkCurveTest
{
    /**
     * Seconds in an hour; sums are checked in seconds.
     */
    static final double HOUR = 3600;
    /**
     * Every sample curve shares this one calendar, and CurveXMLAndBytesTest gives it a parent.
     */
    static final NkCalendar CAL = new NkCalendar();

    /**
     * Takes the rest of the date after 2024-06-, such as 03T08:00:00, in NkFormat's date format.
     */
    static Date d( String text ) throws Exception
    {
        return NkFormat.parseDate( "2024-06-" + text );
    }

    /**
     * Monday and Tuesday at 1.0 on the calendar (16 work hours), a gap on Wednesday, Thursday at
     * 0.5 without one (12 hours), default 0.25.
     */
    static NkCurve sample() throws Exception
    {
        NkCurve curve = new NkCurve( TimeSlicedValue.VALUECURVE, 0.25 );
        curve.setSegment( d( "03T00:00:00" ), d( "05T00:00:00" ), 1.0, CAL );
        curve.setSegment( d( "06T00:00:00" ), d( "07T00:00:00" ), 0.5, null );
        return curve;
    }

    /**
     * Each segment prints as start-finish=rate, with c right after the rate when the segment has a
     * calendar, for example 03-05=1c 06-07=0.5.
     */
    static String segments( TimeSlicedValue curve )
    {
        StringBuffer buf = new StringBuffer();
        for ( int i = 0; i < curve.getSegmentList().getSize(); i++ )
        {
            TSVSegment seg = curve.getSegmentList().getSegmentAt( i );
            buf.append( day( seg.getStartDate() ) ).append( '-' ).append( day( seg.getFinishDate() ) ).append( '=' )
                    .append( NkFormat.format( seg.getRate() ) ).append( seg.getSegmentCalendar() != null ? "c " : " " );
        }
        return buf.toString().trim();
    }

    /**
     * The day of the month, with the hour when it is not 00.
     */
    static String day( Date date )
    {
        String text = NkFormat.format( date );
        // Characters 8 and 9 are the day of the month in text such as 2024-06-03T12:00:00. The
        // hour is appended as T12 only when it is not T00, and minutes never show.
        return text.substring( 8, 10 ) + ( text.startsWith( "T00", 10 ) ? "" : text.substring( 10, 13 ) );
    }

    @Test
    public void queriesOverSegmentsAGapACalendarAndTheDefault() throws Exception
    {
        NkCurve curve = sample();
        assertEquals( d( "03T00:00:00" ), curve.getStartDate() );
        assertEquals( d( "07T00:00:00" ), curve.getFinishDate() );
        // The first work time is 08:00 on CAL. The last work time is the finish itself, because
        // Thursday's segment has no calendar.
        assertEquals( d( "03T08:00:00" ), curve.getFirstWorktimeDate() );
        assertEquals( d( "07T00:00:00" ), curve.getLastWorktimeDate() );
        assertEquals( 1.0, curve.getRate( d( "03T10:00:00" ) ), 0 );
        // Wednesday has no segment, so the rate there is the default.
        assertEquals( 0.25, curve.getRate( d( "05T10:00:00" ) ), 0 );
        // Monday and Tuesday give 16 work hours, Wednesday's gap at 0.25 of 24 hours gives 6, and
        // Thursday at 0.5 of 24 gives 12.
        assertEquals( ( 16 + 6 + 12 ) * HOUR, curve.getSum(), 1e-6 );
        assertEquals( curve.getSum(), curve.doubleValue(), 0 );
        // Monday 12:00 to Tuesday 00:00: 4 work hours
        assertEquals( 4 * HOUR, curve.getSum( d( "03T12:00:00" ), d( "04T00:00:00" ) ), 1e-6 );
        assertEquals( 1.0, curve.getAverage( d( "03T00:00:00" ), d( "05T00:00:00" ) ), 1e-9 );
        // 34 hours over a base of 64: Monday and Tuesday count their 16 work hours, and Wednesday
        // and Thursday count 24 each.
        assertEquals( 34.0 / 64, curve.getAverage(), 1e-9 );
        // Friday lies past the finish and adds the default's 6 hours to Thursday's 12, giving 18.
        double[] sums = curve.getListValues( Arrays.asList( new TSVSegment[] {
            new NkSegment( d( "05T00:00:00" ), d( "06T00:00:00" ), 0, null ),
            new NkSegment( d( "06T00:00:00" ), d( "08T00:00:00" ), 0, null ) } ) );
        assertEquals( 6 * HOUR, sums[0], 1e-6 );
        assertEquals( 18 * HOUR, sums[1], 1e-6 );
        // Thursday's 0.5 and Friday's default 0.25, averaged over two days, give 0.375.
        double[] averages = curve.getListValuesNoSum( Arrays.asList( new TSVSegment[] {
            new NkSegment( d( "06T00:00:00" ), d( "08T00:00:00" ), 0, null ) } ) );
        assertEquals( 0.375, averages[0], 1e-9 );
        assertFalse( curve.isZero() );
        assertTrue( new NkCurve().isZero() );
        assertNull( new NkCurve().getStartDate() );
        assertEquals( 0.0, new NkCurve().getSum(), 0 );
    }

    @Test
    public void segmentEditsSplitAtTheBoundsAndFillGapsFromTheDefault() throws Exception
    {
        NkCurve curve = sample();
        // Adding 1.0 from Tuesday to Thursday noon splits segments at both bounds. Tuesday becomes
        // 2 and loses its calendar, Wednesday is filled from the default as 1.25, and Thursday
        // afternoon stays at 0.5.
        curve.addSegment( d( "04T00:00:00" ), d( "06T12:00:00" ), 1.0, null );
        assertEquals( "03-04=1c 04-05=2 05-06=1.25 06-06T12=1.5 06T12-07=0.5", segments( curve ) );
        // Tuesday becomes 2 minus 0.5 with CAL set, Wednesday 1.25 times 2, and Thursday morning
        // 1.5 and afternoon 0.5 are each halved.
        curve.subSegment( d( "04T00:00:00" ), d( "05T00:00:00" ), 0.5, CAL );
        curve.scaleSegment( d( "05T00:00:00" ), d( "06T00:00:00" ), 2, null );
        curve.divideSegment( d( "06T00:00:00" ), d( "07T00:00:00" ), 2, null );
        assertEquals( "03-04=1c 04-05=1.5c 05-06=2.5 06-06T12=0.75 06T12-07=0.25", segments( curve ) );
        // Clipping keeps only the range; resetting then removes Wednesday's segment, leaving a
        // gap.
        curve.clipSegment( d( "04T00:00:00" ), d( "06T12:00:00" ) );
        assertEquals( "04-05=1.5c 05-06=2.5 06-06T12=0.75", segments( curve ) );
        curve.resetSegment( d( "05T00:00:00" ), d( "06T00:00:00" ) );
        assertEquals( "04-05=1.5c 06-06T12=0.75", segments( curve ) );
        // Each step touches every segment: 1.5 and 0.75 become 2.5 and 1.75, then 5 and 3.5, then
        // 4 and 2.5, then 2 and 1.25.
        curve.addRate( 1 );
        curve.scaleRate( 2 );
        curve.subRate( 1 );
        curve.divideRate( 2 );
        assertEquals( "04-05=2c 06-06T12=1.25", segments( curve ) );

        curve = sample();
        // Floor raises Wednesday's gap from 0.25 and Thursday's 0.5 to 0.75, and splits Monday to
        // Wednesday at the range start. Ceil then caps only the two 1.0 days at 0.8 and adds no
        // segment for Friday.
        curve.floor( d( "04T00:00:00" ), d( "07T00:00:00" ), 0.75 );
        assertEquals( "03-04=1c 04-05=1c 05-06=0.75 06-07=0.75", segments( curve ) );
        curve.ceil( d( "03T00:00:00" ), d( "08T00:00:00" ), 0.8 );
        assertEquals( "03-04=0.8c 04-05=0.8c 05-06=0.75 06-07=0.75", segments( curve ) );
        // The default 0.25 is already above 0.1, so no segment is added.
        curve.floor( d( "07T00:00:00" ), d( "08T00:00:00" ), 0.1 );
        assertEquals( 4, curve.getSegmentList().getSize() );

        curve = sample();
        // Twelve hours over a 24-hour span become a rate of 0.5 without calendar, and Tuesday is
        // cut at noon. Passing null turns the span back into a gap, whose sum is the default's 6
        // hours.
        curve.setDisplayOverrides( d( "04T12:00:00" ), d( "05T12:00:00" ), new Double( 12 * HOUR ) );
        assertEquals( "03-04T12=1c 04T12-05T12=0.5 06-07=0.5", segments( curve ) );
        assertEquals( 12 * HOUR, curve.getSum( d( "04T12:00:00" ), d( "05T12:00:00" ) ), 1e-6 );
        curve.setDisplayOverrides( d( "04T12:00:00" ), d( "05T12:00:00" ), null );
        assertEquals( 0.25 * 24 * HOUR, curve.getSum( d( "04T12:00:00" ), d( "05T12:00:00" ) ), 1e-6 );
    }

    @Test
    public void shiftMovesByWorkTimeOrElapsedTime() throws Exception
    {
        NkCurve curve = sample();
        // With no calendar the shift is in elapsed milliseconds, so both bounds move back 12
        // hours.
        curve.shift( null, -12 * 3600 * 1000 );
        assertEquals( d( "02T12:00:00" ), curve.getStartDate() );
        assertEquals( d( "06T12:00:00" ), curve.getFinishDate() );
        curve = sample();
        // 10 work hours from Friday 00:00 end on Monday 10:00, and back on Friday 08:00
        curve.shift( CAL, 10 * 3600 * 1000 );
        assertEquals( d( "10T10:00:00" ), curve.getFinishDate() );
        curve.shift( CAL, -10 * 3600 * 1000 );
        assertEquals( d( "07T08:00:00" ), curve.getFinishDate() );
    }

    @Test
    public void curvesCombineAndCompare() throws Exception
    {
        NkCurve other = new NkCurve( TimeSlicedValue.VALUECURVE, 0 );
        other.setSegment( d( "04T00:00:00" ), d( "06T00:00:00" ), 2, null );
        NkCurve curve = sample();
        // Where other has a segment, its rate is added: Tuesday becomes 1 plus 2 and loses its
        // calendar, and Wednesday becomes 0.25 plus 2. Where other has none, Monday and Thursday
        // are left as they were.
        curve.addCurve( other );
        assertEquals( "03-04=1c 04-05=3 05-06=2.25 06-07=0.5", segments( curve ) );
        curve.subCurve( other );
        // Subtracting, scaling and dividing by other's 2 touch only Tuesday and Wednesday.
        // Wednesday ends as a segment at 0.25 rather than a gap.
        curve.scaleCurve( other );
        curve.divideCurve( other );
        assertEquals( "03-04=1c 04-05=1 05-06=0.25 06-07=0.5", segments( curve ) );
        // Setting copies other's rates over its span; adding the curve to itself then doubles
        // every segment.
        curve.setCurve( other );
        assertEquals( "03-04=1c 04-05=2 05-06=2 06-07=0.5", segments( curve ) );
        curve.addCurve( curve );
        assertEquals( "03-04=2c 04-05=4 05-06=4 06-07=1", segments( curve ) );

        curve = sample();
        // The comparison is strict: rates reach 1.0, so lessThan 1.0 fails, and Wednesday's 0.25
        // is not above 0.3.
        assertTrue( curve.lessThan( d( "03T00:00:00" ), d( "08T00:00:00" ), 1.5 ) );
        assertFalse( curve.lessThan( d( "03T00:00:00" ), d( "08T00:00:00" ), 1.0 ) );
        assertTrue( curve.greaterThan( d( "05T00:00:00" ), d( "07T00:00:00" ), 0.2 ) );
        assertFalse( curve.greaterThan( d( "05T00:00:00" ), d( "07T00:00:00" ), 0.3 ) );
        assertTrue( curve.lessThan( other ) == false );
        NkCurve high = new NkCurve( TimeSlicedValue.VALUECURVE, 0.3 );
        high.setSegment( d( "01T00:00:00" ), d( "05T00:00:00" ), 1.5, null );
        // High's default 0.3 covers Thursday, below the curve's 0.5. Once high has 0.6 there,
        // every rate of the curve is lower, including its 0.25 default against 0.3.
        assertFalse( curve.lessThan( high ) );
        high.setSegment( d( "06T00:00:00" ), d( "07T00:00:00" ), 0.6, null );
        assertTrue( curve.lessThan( high ) );
        assertTrue( high.greaterThan( curve ) );
    }

    @Test
    public void workTimeArithmetic() throws Exception
    {
        NkCurve curve = sample();
        // 16 hours on the calendar on Monday and Tuesday, then 0.25 on Wednesday
        assertEquals( d( "04T15:00:00" ), curve.addWorktime( d( "03T00:00:00" ), 14 ) );
        // Past Tuesday's 16 work hours, the default 0.25 needs 4 elapsed hours per work hour. For
        // 24, Wednesday gives 6 and Thursday's 0.5 gives the last 2 in 4 hours. For 35, the count
        // goes 1 past the curve's 34 into the default after the finish.
        assertEquals( d( "05T04:00:00" ), curve.addWorktime( d( "03T00:00:00" ), 17 ) );
        assertEquals( d( "06T04:00:00" ), curve.addWorktime( d( "03T00:00:00" ), 24 ) );
        assertEquals( d( "07T04:00:00" ), curve.addWorktime( d( "03T00:00:00" ), 35 ) );
        // Going back 8 hours from Wednesday midnight uses all of Wednesday's 6, then 2 from
        // Tuesday afternoon, ending at 15:00. A negative add gives the same result.
        assertEquals( d( "04T15:00:00" ), curve.subWorktime( d( "06T00:00:00" ), 8 ) );
        assertEquals( d( "04T15:00:00" ), curve.addWorktime( d( "06T00:00:00" ), -8 ) );
        // Before the start the default applies, so 1 work hour is 4 elapsed hours.
        assertEquals( d( "02T20:00:00" ), curve.subWorktime( d( "03T00:00:00" ), 1 ) );
        assertEquals( d( "03T00:00:00" ), curve.addWorktime( d( "03T00:00:00" ), 0 ) );
        assertNull( new NkCurve().addWorktime( d( "03T00:00:00" ), 1 ) );
        // The difference is in seconds, and its sign follows the order of the dates.
        assertEquals( 8 * 3600, curve.diffWorktime( d( "03T00:00:00" ), d( "04T00:00:00" ) ) );
        assertEquals( -8 * 3600, curve.diffWorktime( d( "04T00:00:00" ), d( "03T00:00:00" ) ) );
        // Uniform adds elapsed hours: 30.5 hours from Monday midnight is Tuesday 06:30.
        assertEquals( d( "04T06:30:00" ), curve.addUniform( d( "03T00:00:00" ), 30.5 ) );
        assertEquals( d( "02T23:00:00" ), curve.subUniform( d( "03T00:00:00" ), 1 ) );
    }

    @Test
    public void optimizeJoinsNeighboursAndCollapseKeepsAmounts() throws Exception
    {
        NkCurve curve = sample();
        curve.setSegment( d( "05T00:00:00" ), d( "06T00:00:00" ), 0.5, null );
        curve.setSegment( d( "07T00:00:00" ), d( "08T00:00:00" ), 0.25, null );
        curve.setSegment( d( "08T00:00:00" ), d( "09T00:00:00" ), 1, CAL );
        // Wednesday and Thursday, both at 0.5 without calendar, are joined. Friday at 0.25 equals
        // the default and is dropped. Saturday keeps its calendar.
        curve.optimize();
        assertEquals( "03-05=1c 05-07=0.5 08-09=1c", segments( curve ) );
        curve.setSegment( d( "07T00:00:00" ), d( "08T00:00:00" ), 1, null );
        // By rate, Friday at 1.0 without calendar joins Saturday's 1.0 on CAL, and the joined
        // segment has no calendar.
        curve.optimizeByRate();
        assertEquals( "03-05=1c 05-07=0.5 07-09=1", segments( curve ) );

        curve = sample();
        double sum = curve.getSum();
        // Thursday's 12 elapsed hours move onto CAL's 8 work hours as a rate of 1.5, and
        // Wednesday's gap stays out, so the segments hold the sum less 6 hours.
        curve.collapse( CAL );
        assertEquals( "03-05=1c 06-07=1.5c", segments( curve ) );
        assertEquals( sum - 6 * HOUR, curve.getSum( d( "03T00:00:00" ), d( "05T00:00:00" ) )
                + curve.getSum( d( "06T00:00:00" ), d( "07T00:00:00" ) ), 1e-6 );
    }

    @Test
    public void cloneAndGaplessCopiesAreApart() throws Exception
    {
        NkCurve curve = sample();
        NkCurve copy = (NkCurve)curve.clone();
        // A clone gets its own id and its own segment list, but shares the calendar object.
        assertNotEquals( curve.getUniqueId(), copy.getUniqueId() );
        copy.addRate( 1 );
        assertEquals( "03-05=1c 06-07=0.5", segments( curve ) );
        assertSame( CAL, copy.getSegmentList().getSegmentAt( 0 ).getSegmentCalendar() );
        // The gapless copy fills Wednesday at the default, so its sum equals the original's.
        NkCurve gapless = curve.getGaplessCurve();
        assertEquals( "03-05=1c 05-06=0.25 06-07=0.5", segments( gapless ) );
        assertEquals( curve.getSum(), gapless.getSum(), 1e-6 );
    }
}
