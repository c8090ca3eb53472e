package com.alvanex.xmlserver.blob;

import com.alvanex.union.odf.data.TSVCalendar;
import com.alvanex.union.odf.data.TSVSegment;
import com.alvanex.union.odf.data.TSVSegmentList;
import com.alvanex.union.odf.data.TimeSlicedValue;
import com.alvanex.union.odf.object.schema.types.TSVUnitConversionType;
import com.alvanex.xmlserver.core.NkDouble;
import com.alvanex.xmlserver.core.NkFormat;
import com.alvanex.xmlserver.core.NkString;
import com.alvanex.xmlserver.core.NkTime;
import com.alvanex.xmlserver.core.NkValue;
import com.alvanex.xmlserver.core.NkValueBase;
import com.alvanex.xmlserver.util.ClassUniqueIDUtil;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A value over time: inside a segment its value is the segment's rate, elsewhere the curve's
 * default. The amount over a range is the value times the seconds it covers: the work seconds of
 * a segment's calendar where it has one, every elapsed second where it has none and in the gaps.
 * Value curves hold amounts of work in seconds, money curves money, rate curves a fraction, 1.0
 * being 100 %. As an NkValue, a curve is its sum.
 */
public class NkCurve extends NkValueBase implements TimeSlicedValue, PVObject
{
    /**
     * VALUECURVE, RATECURVE or MONEYCURVE. It decides how XML values are read and written and
     * whether the hour conversion applies.
     */
    protected int type_;
    /**
     * Holds the segments and the default. Segment 0 is read as the start and the last segment as
     * the finish, so this code relies on time order without overlaps.
     */
    protected NkSegmentList segments_;
    protected Long uniqueId_;

    /**
     *  Create an empty value curve with a default of 0.0.
     */
    public NkCurve()
    {
        this( VALUECURVE, 0.0 );
    }

    /**
     *  Create an empty curve.
     *
     * @param  type type of the curve.
     * @param  defaultRate Default rate of the curve.
     */
    public NkCurve( int type, double defaultRate )
    {
        type_ = type;
        segments_ = new NkSegmentList( defaultRate );
        // Every new curve and every clone draws a fresh id.
        uniqueId_ = new Long( ClassUniqueIDUtil.getNextUniqueId() );
    }

    /**
     *  Create a curve from the array of bytes; bytes that hold no curve give an empty value curve
     *  with a default of 0.0.
     *
     * @param bytes Bytes for the curve.
     */
    public NkCurve( byte[] bytes )
    {
        // this() runs first, so bytes holding no curve leave a valid empty curve.
        this();
        PVObject byteCurve = PVInputStream.fromBytes( bytes );
        if ( byteCurve instanceof NkCurve )
        {
            type_ = ((NkCurve)byteCurve).type_;
            segments_ = ((NkCurve)byteCurve).segments_;
            // The id read with the curve replaces the one this() drew.
            uniqueId_ = ((NkCurve)byteCurve).uniqueId_;
        }
    }

    /**
     *  Create a curve from an XML element, as toXML writes it; no element gives an empty value
     *  curve with a default of 0.0.
     *
     * @param  curveElement_ Element representing a Curve.
     * @param  unitConversion  unit conversion of the segments' values
     */
    public NkCurve( Element curveElement_, int unitConversion )
    {
        this();
        if ( curveElement_ == null )
        {
            return;
        }
        // A missing or unknown type name gives a value curve.
        type_ = getType( curveElement_.getAttribute( TYPE_ATTRIBUTE_NAME ) );
        segments_ = new NkSegmentList( new NkString( curveElement_.getAttribute( DEFAULT_ATTRIBUTE_NAME ) ).doubleValue() );
        NodeList segments = curveElement_.getElementsByTagName( SEGMENT_ELEMENT_TAG );
        for ( int i = 0; i < segments.getLength(); i++ )
        {
            Element segment = (Element)segments.item( i );
            Date start = parseXMLDateTime( segment.getAttribute( START_ATTRIBUTE_NAME ) );
            Date finish = parseXMLDateTime( segment.getAttribute( FINISH_ATTRIBUTE_NAME ) );
            // A segment whose start or finish does not parse is skipped without being reported.
            if ( start == null || finish == null )
            {
                continue;
            }
            double rate;
            // A rate is taken as it is; a value is an amount spread over the elapsed seconds.
            if ( segment.hasAttribute( RATE_ATTRIBUTE_NAME ) )
            {
                rate = new NkString( segment.getAttribute( RATE_ATTRIBUTE_NAME ) ).doubleValue();
            } else
            {
                double value = new NkString( segment.getAttribute( VALUE_ATTRIBUTE_NAME ) ).doubleValue();
                // Only value curves take the hour multiplier. Example: a value of 16 in hours over
                // two days is 57,600 / 172,800, a rate of one third per second.
                rate = ( needsMultiplier( unitConversion ) ? value * 3600 : value )
                        / getSeconds( start, finish );
            }
            // The segment has no calendar, so its amount over the segment comes back as the value
            // it was read from.
            segments_.add( new NkSegment( start, finish, rate, null ) );
        }
    }

    private static int getType( String typeName )
    {
        if ( RATE_TYPE.equals( typeName ) )
        {
            return RATECURVE;
        }
        return MONEY_TYPE.equals( typeName ) ? MONEYCURVE : VALUECURVE;
    }

    /**
     *  A date in NkFormat's date format, or null if the text is not one.
     */
    protected static Date parseXMLDateTime( String text )
    {
        try
        {
            return NkFormat.parseDate( text );
        } catch ( ParseException e )
        {
            return null;
        }
    }

    private static double getSeconds( Date start, Date finish )
    {
        // Converts milliseconds to seconds; negative when the finish is before the start.
        return ( finish.getTime() - start.getTime() ) / 1000.0;
    }

    private static Date max( Date a, Date b )
    {
        // Ties return the second argument, and for equal dates either is right.
        return a.after( b ) ? a : b;
    }

    private static Date min( Date a, Date b )
    {
        return a.before( b ) ? a : b;
    }

    // ------------------------------------------------------------------ queries

    public int getType()
    {
        return type_;
    }

    public TSVSegmentList getSegmentList()
    {
        return segments_;
    }

    public double getDefault()
    {
        // The default lives on the segment list, so replacing segments_ replaces it too.
        return segments_.default_;
    }

    public void setDefault( double defaultValue_ )
    {
        // Takes effect at once in every gap. It also changes which segments optimize and toXML
        // treat as being at the default.
        segments_.default_ = defaultValue_;
    }

    private NkSegment segment( int index )
    {
        return (NkSegment)segments_.get( index );
    }

    /**
     *  The first start, or null with no segments.
     */
    public Date getStartDate()
    {
        return segments_.isEmpty() ? null : segment( 0 ).start_;
    }

    /**
     *  The last finish, or null with no segments.
     */
    public Date getFinishDate()
    {
        return segments_.isEmpty() ? null : segment( segments_.size() - 1 ).finish_;
    }

    /**
     *  The first instant of work in a segment whose rate is not 0, or null.
     */
    public Date getFirstWorktimeDate()
    {
        for ( int i = 0; i < segments_.size(); i++ )
        {
            // Zero-rate segments are passed over. A segment with no work instant gives null and
            // the search goes on.
            Date date = ( segment( i ).rate_ != 0 ) ? segment( i ).getFirstDate( true ) : null;
            if ( date != null )
            {
                return date;
            }
        }
        return null;
    }

    /**
     *  The last instant of work in a segment whose rate is not 0, or null.
     */
    public Date getLastWorktimeDate()
    {
        for ( int i = segments_.size() - 1; i >= 0; i-- )
        {
            Date date = ( segment( i ).rate_ != 0 ) ? segment( i ).getLastDate( true ) : null;
            if ( date != null )
            {
                return date;
            }
        }
        return null;
    }

    public double getRate( Date date_ )
    {
        NkSegment seg = segments_.getSegmentAt( date_ );
        // Outside every segment, the default applies.
        return ( seg != null ) ? seg.rate_ : getDefault();
    }

    /**
     *  The amount and the seconds counted over [start, finish), and the seconds of the gaps.
     */
    private double[] measure( Date start_, Date finish_ )
    {
        double amount = 0.0;
        double counted = 0.0;
        // Starts as the range's whole elapsed seconds and loses each segment's share. What remains
        // is gap, the only time charged at the default. Example: June 3 to 7 holds 345,600
        // seconds; segments of two days and one day leave 86,400 of gap.
        double gaps = getSeconds( start_, finish_ );
        for ( int i = 0; i < segments_.size(); i++ )
        {
            NkSegment seg = segment( i );
            amount += seg.getSum( start_, finish_ );
            counted += seg.getSeconds( start_, finish_, true );
            gaps -= seg.getSeconds( start_, finish_, false );
        }
        // Holds the amount, then the seconds counted including gaps, then the gap seconds.
        return new double[] { amount + getDefault() * gaps, counted + gaps, gaps };
    }

    /**
     *  The amount over [start, finish).
     */
    public double getSum( Date start_, Date finish_ )
    {
        // An empty or reversed range gives 0.
        return start_.before( finish_ ) ? measure( start_, finish_ )[0] : 0.0;
    }

    /**
     *  The amount from the start to the finish of the curve.
     */
    public double getSum()
    {
        // Counts only from the first start to the last finish. The default before and after is
        // left out, but gaps between segments count.
        return segments_.isEmpty() ? 0.0 : getSum( getStartDate(), getFinishDate() );
    }

    /**
     *  The amount over [start, finish) divided by the seconds counted there.
     */
    public double getAverage( Date start_, Date finish_ )
    {
        if ( !start_.before( finish_ ) )
        {
            return 0.0;
        }
        double[] measure = measure( start_, finish_ );
        // Divides by counted seconds, so a calendar segment averages over its work seconds. Gives
        // 0 when nothing is counted.
        return ( measure[1] != 0 ) ? measure[0] / measure[1] : 0.0;
    }

    public double getAverage()
    {
        return segments_.isEmpty() ? 0.0 : getAverage( getStartDate(), getFinishDate() );
    }

    /**
     *  True if the default and every segment's rate are 0.
     */
    public boolean isZero()
    {
        if ( getDefault() != 0 )
        {
            return false;
        }
        for ( int i = 0; i < segments_.size(); i++ )
        {
            if ( segment( i ).rate_ != 0 )
            {
                return false;
            }
        }
        return true;
    }

    /**
     *  The amount over each time slice, a TSVSegment whose start and finish bound it.
     */
    public double[] getListValues( List timeSlices )
    {
        return getListValues( timeSlices, true );
    }

    /**
     *  The average value over each time slice, a TSVSegment whose start and finish bound it.
     */
    public double[] getListValuesNoSum( List timeSlices )
    {
        return getListValues( timeSlices, false );
    }

    private double[] getListValues( List timeSlices, boolean sum )
    {
        // One result per slice, in the list's order; a reversed slice gives 0.
        double[] result = new double[timeSlices.size()];
        for ( int i = 0; i < result.length; i++ )
        {
            TSVSegment slice = (TSVSegment)timeSlices.get( i );
            result[i] = sum ? getSum( slice.getStartDate(), slice.getFinishDate() )
                    : getAverage( slice.getStartDate(), slice.getFinishDate() );
        }
        return result;
    }

    // ------------------------------------------------------------------ edits

    /**
     *  Keep only what lies in [start, finish).
     */
    public void clipSegment( Date start_, Date finish_ )
    {
        segments_.cut( start_, finish_, false );
    }

    /**
     *  Give [start, finish) back to the default.
     */
    public void resetSegment( Date start_, Date finish_ )
    {
        segments_.cut( start_, finish_, true );
    }

    /**
     * Only segment rates change; the default, and so every gap, keeps its value.
     */
    private void editRates( int op, double x )
    {
        for ( int i = 0; i < segments_.size(); i++ )
        {
            segment( i ).rate_ = NkSegmentList.apply( op, segment( i ).rate_, x );
        }
    }

    public void addRate( double rate_ )
    {
        editRates( NkSegmentList.ADD, rate_ );
    }

    public void subRate( double rate_ )
    {
        editRates( NkSegmentList.SUB, rate_ );
    }

    public void scaleRate( double scale_ )
    {
        editRates( NkSegmentList.SCALE, scale_ );
    }

    public void divideRate( double scale_ )
    {
        editRates( NkSegmentList.DIVIDE, scale_ );
    }

    public void addSegment( Date start_, Date finish_, double rate_, TSVCalendar calendar_ )
    {
        segments_.edit( start_, finish_, NkSegmentList.ADD, rate_, calendar_ );
    }

    public void subSegment( Date start_, Date finish_, double rate_, TSVCalendar calendar_ )
    {
        segments_.edit( start_, finish_, NkSegmentList.SUB, rate_, calendar_ );
    }

    public void setSegment( Date start_, Date finish_, double rate_, TSVCalendar calendar_ )
    {
        segments_.edit( start_, finish_, NkSegmentList.SET, rate_, calendar_ );
    }

    public void scaleSegment( Date start_, Date finish_, double scale_, TSVCalendar calendar_ )
    {
        segments_.edit( start_, finish_, NkSegmentList.SCALE, scale_, calendar_ );
    }

    public void divideSegment( Date start_, Date finish_, double scale_, TSVCalendar calendar_ )
    {
        segments_.edit( start_, finish_, NkSegmentList.DIVIDE, scale_, calendar_ );
    }

    /**
     *  Raise the values in [start, finish) that are below the floor to it.
     */
    public void floor( Date start_, Date finish_, double floor_ )
    {
        segments_.edit( start_, finish_, NkSegmentList.FLOOR, floor_, null );
    }

    /**
     *  Lower the values in [start, finish) that are above the ceiling to it.
     */
    public void ceil( Date start_, Date finish_, double ceiling_ )
    {
        segments_.edit( start_, finish_, NkSegmentList.CEIL, ceiling_, null );
    }

    /**
     *  Set [start, finish) so that its amount is the value, spread over its elapsed time; a null
     *  value gives the range back to the default.
     */
    public void setDisplayOverrides( Date start_, Date finish_, Number value_ )
    {
        // Reset first, so no old segment survives in the range.
        resetSegment( start_, finish_ );
        if ( value_ != null )
        {
            // Spread over elapsed seconds with no calendar, so getSum over the range returns the
            // value. Example: 28,800 over one day is a rate of one third. The value is taken as an
            // amount and is not converted from hours.
            setSegment( start_, finish_, value_.doubleValue() / getSeconds( start_, finish_ ), null );
        }
    }

    /**
     *  Move every segment by that much work time of the calendar, or elapsed time without one; a
     *  negative shift moves back.
     */
    public void shift( TSVCalendar shiftCal_, int millisecs_ )
    {
        // A zero-rate helper, used only for its move with the calendar.
        NkSegment by = new NkSegment( null, null, 0.0, shiftCal_ );
        for ( int i = 0; i < segments_.size(); i++ )
        {
            // Start and finish move separately, so with a calendar a segment's elapsed length can
            // change. The default is not moved.
            segment( i ).start_ = by.move( segment( i ).start_, millisecs_ );
            segment( i ).finish_ = by.move( segment( i ).finish_, millisecs_ );
        }
    }

    // ------------------------------------------------------------------ curves

    private void editCurve( TimeSlicedValue curve_, int op )
    {
        TSVSegmentList list = curve_.getSegmentList();
        // Copied before editing, so a curve edited with itself does not change the list while it
        // is being read. Only the other curve's segments apply, not its default.
        NkSegment[] segs = new NkSegment[list.getSize()];
        for ( int i = 0; i < segs.length; i++ )
        {
            TSVSegment seg = list.getSegmentAt( i );
            segs[i] = new NkSegment( seg.getStartDate(), seg.getFinishDate(), seg.getRate(), seg.getSegmentCalendar() );
        }
        for ( int i = 0; i < segs.length; i++ )
        {
            segments_.edit( segs[i].start_, segs[i].finish_, op, segs[i].rate_, segs[i].calendar_ );
        }
    }

    public void addCurve( TimeSlicedValue curve_ )
    {
        editCurve( curve_, NkSegmentList.ADD );
    }

    public void subCurve( TimeSlicedValue curve_ )
    {
        editCurve( curve_, NkSegmentList.SUB );
    }

    public void setCurve( TimeSlicedValue curve_ )
    {
        editCurve( curve_, NkSegmentList.SET );
    }

    public void scaleCurve( TimeSlicedValue curve_ )
    {
        editCurve( curve_, NkSegmentList.SCALE );
    }

    public void divideCurve( TimeSlicedValue curve_ )
    {
        editCurve( curve_, NkSegmentList.DIVIDE );
    }

    /**
     *  Whether the value stays below (or above) the rate all through [start, finish).
     */
    private boolean staysBeyond( Date start_, Date finish_, double rate_, boolean below )
    {
        for ( int i = 0; i < segments_.size(); i++ )
        {
            NkSegment seg = segment( i );
            // Any segment overlapping the range must be strictly beyond the rate; an equal value
            // fails.
            if ( seg.getSeconds( start_, finish_, false ) > 0 && !beyond( seg.rate_, rate_, below ) )
            {
                return false;
            }
        }
        // The default counts only if the range has gap time. An empty range with no segment in it
        // gives true.
        return measure( start_, finish_ )[2] <= 0 || beyond( getDefault(), rate_, below );
    }

    private static boolean beyond( double value, double rate, boolean below )
    {
        return below ? value < rate : value > rate;
    }

    public boolean lessThan( Date start_, Date finish_, double rate_ )
    {
        return staysBeyond( start_, finish_, rate_, true );
    }

    public boolean greaterThan( Date start_, Date finish_, double rate_ )
    {
        return staysBeyond( start_, finish_, rate_, false );
    }

    /**
     *  Whether the value stays below (or above) the other curve's wherever either has a segment.
     */
    private boolean staysBeyond( TimeSlicedValue curve_, boolean below )
    {
        // Both curves' rates are constant between consecutive bounds, so one check where each
        // piece starts covers that piece. The TreeSet sorts the dates and drops duplicates.
        TreeSet dates = new TreeSet();
        TSVSegmentList[] lists = { segments_, curve_.getSegmentList() };
        for ( int k = 0; k < lists.length; k++ )
        {
            for ( int i = 0; i < lists[k].getSize(); i++ )
            {
                dates.add( lists[k].getSegmentAt( i ).getStartDate() );
                dates.add( lists[k].getSegmentAt( i ).getFinishDate() );
            }
        }
        ArrayList bounds = new ArrayList( dates );
        // The last bound starts no piece.
        for ( int j = 0; j + 1 < bounds.size(); j++ )
        {
            Date date = (Date)bounds.get( j );
            boolean covered = false;
            for ( int k = 0; k < lists.length; k++ )
            {
                for ( int i = 0; i < lists[k].getSize(); i++ )
                {
                    TSVSegment seg = lists[k].getSegmentAt( i );
                    covered |= !date.before( seg.getStartDate() ) && date.before( seg.getFinishDate() );
                }
            }
            // A piece that neither curve covers is skipped, so the two defaults are never
            // compared.
            if ( covered && !beyond( getRate( date ), curve_.getRate( date ), below ) )
            {
                return false;
            }
        }
        return true;
    }

    public boolean lessThan( TimeSlicedValue curve_ )
    {
        return staysBeyond( curve_, true );
    }

    public boolean greaterThan( TimeSlicedValue curve_ )
    {
        return staysBeyond( curve_, false );
    }

    // ------------------------------------------------------------------ work time

    /**
     *  The date at which the curve's amount, counted forward from the date, reaches hours * 3600;
     *  null if it never does.
     */
    public Date addWorktime( Date start_, double hours_ )
    {
        // Negative hours reverse the direction. The target is in seconds: 2.5 hours is 9,000.
        return ( hours_ < 0 ) ? subWorktime( start_, -hours_ ) : countWorktime( start_, hours_ * 3600, true );
    }

    /**
     *  The date at which the curve's amount, counted back from the date, reaches hours * 3600;
     *  null if it never does.
     */
    public Date subWorktime( Date start_, double hours_ )
    {
        return ( hours_ < 0 ) ? addWorktime( start_, -hours_ ) : countWorktime( start_, hours_ * 3600, false );
    }

    private Date countWorktime( Date date, double target, boolean forward )
    {
        // Zero gives the date itself.
        if ( target == 0 )
        {
            return date;
        }
        // the pieces from the date on (or back), gaps at the default included
        ArrayList pieces = new ArrayList();
        Date edge = date;
        for ( int j = 0; j < segments_.size(); j++ )
        {
            NkSegment seg = segment( forward ? j : segments_.size() - 1 - j );
            // Counting forward, segments ending by the date are skipped and one spanning it is cut
            // at the date. Counting back mirrors this.
            if ( forward && seg.finish_.after( date ) )
            {
                Date from = max( seg.start_, date );
                if ( from.after( edge ) )
                {
                    // A gap before the segment becomes a piece at the default, with no calendar.
                    pieces.add( new NkSegment( edge, from, getDefault(), null ) );
                }
                pieces.add( new NkSegment( from, seg.finish_, seg.rate_, seg.calendar_ ) );
                edge = seg.finish_;
            } else if ( !forward && seg.start_.before( date ) )
            {
                Date to = min( seg.finish_, date );
                if ( to.before( edge ) )
                {
                    pieces.add( new NkSegment( to, edge, getDefault(), null ) );
                }
                pieces.add( new NkSegment( seg.start_, to, seg.rate_, seg.calendar_ ) );
                edge = seg.start_;
            }
        }
        double counted = 0.0;
        for ( int i = 0; i < pieces.size(); i++ )
        {
            NkSegment piece = (NkSegment)pieces.get( i );
            double amount = piece.getSum();
            // Only a piece with a positive rate can hold the end. The others still add their
            // amount, which may be negative.
            if ( piece.rate_ > 0 && counted + amount >= target )
            {
                // The time the rest takes at the piece's rate, in ms, moved from the piece's edge.
                // Example: 1,800 still needed at rate 0.5 is 3,600,000 ms.
                long millis = Math.round( ( target - counted ) / piece.rate_ * 1000 );
                return forward ? piece.move( piece.start_, millis ) : piece.move( piece.finish_, -millis );
            }
            counted += amount;
        }
        // Past the last segment only the default is left, and a default at or below zero never
        // reaches the target.
        if ( getDefault() <= 0 )
        {
            return null;
        }
        // The default has no calendar, so elapsed time is counted from the edge.
        long millis = Math.round( ( target - counted ) / getDefault() * 1000 );
        return new Date( edge.getTime() + ( forward ? millis : -millis ) );
    }

    /**
     *  The curve's amount between two dates, in whole seconds; negative if the finish is before
     *  the start.
     */
    public int diffWorktime( Date start_, Date finish_ )
    {
        // Rounded to whole seconds; the reversed case measures forward and negates.
        return start_.after( finish_ ) ? -(int)Math.round( getSum( finish_, start_ ) )
                : (int)Math.round( getSum( start_, finish_ ) );
    }

    public Date addUniform( Date start_, double hours_ )
    {
        // Counts elapsed time only; the curve plays no part. 1.5 hours adds 5,400,000 ms.
        return new Date( start_.getTime() + Math.round( hours_ * 3600000 ) );
    }

    public Date subUniform( Date start_, double hours_ )
    {
        return addUniform( start_, -hours_ );
    }

    // ------------------------------------------------------------------ tidying

    /**
     *  Join touching neighbours of the same rate and calendar, and drop empty segments and those
     *  at the default.
     */
    public void optimize()
    {
        join( false );
    }

    /**
     *  Join touching neighbours of the same rate, whatever their calendars.
     */
    public void optimizeByRate()
    {
        join( true );
    }

    private void join( boolean byRate )
    {
        ArrayList kept = new ArrayList();
        NkSegment prev = null;
        for ( int i = 0; i < segments_.size(); i++ )
        {
            NkSegment seg = segment( i );
            // optimize drops empty segments and those at the default; byRate drops nothing.
            if ( !byRate && ( !seg.start_.before( seg.finish_ ) || seg.rate_ == getDefault() ) )
            {
                continue;
            }
            // Joins only segments that touch exactly and have exactly equal rates; calendars
            // compare by identity.
            if ( prev != null && prev.finish_.equals( seg.start_ ) && prev.rate_ == seg.rate_
                    && ( byRate || prev.calendar_ == seg.calendar_ ) )
            {
                // The earlier segment object is stretched in place, and the later one is dropped.
                prev.finish_ = seg.finish_;
            } else
            {
                kept.add( seg );
                prev = seg;
            }
        }
        // The kept list holds the same segment objects, not copies.
        segments_.clear();
        segments_.addAll( kept );
    }

    /**
     *  Put every segment on the calendar with its amount kept, then optimize. A segment with no
     *  time in the calendar keeps its own.
     */
    public void collapse( TSVCalendar calendar_ )
    {
        for ( int i = 0; i < segments_.size(); i++ )
        {
            NkSegment seg = segment( i );
            // The work seconds of the calendar in the segment's range. Example: one elapsed day at
            // a rate of one third is 28,800. On NkCalendar's week that weekday also has 28,800
            // work seconds, so the rate becomes 1.0.
            double seconds = new NkSegment( seg.start_, seg.finish_, 1.0, calendar_ ).getSum();
            // A segment with no work time in the calendar keeps its rate and calendar.
            if ( seconds != 0 )
            {
                seg.rate_ = seg.getSum() / seconds;
                seg.calendar_ = calendar_;
            }
        }
        optimize();
    }

    /**
     *  A copy of this curve without gaps between its start and finish.
     */
    public NkCurve getGaplessCurve()
    {
        // Gaps before the first segment and after the last are not filled.
        return getInternalGaplessCurve( new NkCurve( type_, getDefault() ), getDefault() );
    }

    /**
     *  Give the result this curve's segments, and each gap between its start and finish as a
     *  segment at the default rate.
     */
    protected NkCurve getInternalGaplessCurve( NkCurve result, double defaultRate )
    {
        Date edge = null;
        for ( int i = 0; i < segments_.size(); i++ )
        {
            NkSegment seg = segment( i );
            // Only a real gap is filled; touching segments get nothing between them.
            if ( edge != null && edge.before( seg.start_ ) )
            {
                result.segments_.add( new NkSegment( edge, seg.start_, defaultRate, null ) );
            }
            result.segments_.add( seg.copy() );
            edge = seg.finish_;
        }
        return result;
    }

    /**
     *  A copy with copied segments, the same calendars and a new unique id.
     */
    public Object clone()
    {
        NkCurve result = (NkCurve)super.clone();
        // The segment list is copied, so edits to the clone do not reach the original.
        result.segments_ = segments_.copy();
        result.uniqueId_ = new Long( ClassUniqueIDUtil.getNextUniqueId() );
        return result;
    }

    // ------------------------------------------------------------------ XML

    /**
     *  True for a value curve shown in hours.
     */
    public boolean needsMultiplier( int unitConversion )
    {
        // Money and rate curves never take hours.
        return type_ == VALUECURVE && unitConversion == TSVUnitConversionType.HOUR.getType();
    }

    private String format( double amount, int unitConversion )
    {
        // Example: 28,800 seconds print as 8 hours.
        return NkFormat.format( needsMultiplier( unitConversion ) ? amount / 3600 : amount );
    }

    /**
     * Append an element for the curve to the parent, with a segment child for each segment; the
     * segments at the default only if includeDefaultSegments_ is true, and then marked.
     *
     * @param  elementName_ Name of the element for the curve
     * @param  docElement_ Parent to attach the curve element to
     * @param  includeDefaultSegments_  Include default segments in the xml?
     * @param  unitConversion  unit conversion
     * @return            Element containing the curve
     */
    public Element toXML( String elementName_, Element docElement_, boolean includeDefaultSegments_,
            int unitConversion )
    {
        Document doc = docElement_.getOwnerDocument();
        Element elem = doc.createElement( elementName_ );
        elem.setAttribute( TYPE_ATTRIBUTE_NAME,
                ( type_ == RATECURVE ) ? RATE_TYPE : ( type_ == MONEYCURVE ) ? MONEY_TYPE : VALUE_TYPE );
        // The default is a rate and is written unconverted; the XML constructor reads it
        // unconverted too.
        elem.setAttribute( DEFAULT_ATTRIBUTE_NAME, NkFormat.format( getDefault() ) );
        // Only records the conversion. The XML constructor does not read it and takes its own
        // argument, so a reader must pass the matching one.
        elem.setAttribute( UNIT_CONVERSION_ATTRIBUTE_NAME, needsMultiplier( unitConversion ) ? HOUR : NONE );
        for ( int i = 0; i < segments_.size(); i++ )
        {
            NkSegment seg = segment( i );
            // Compared exactly with the default.
            boolean isDefault = ( seg.rate_ == getDefault() );
            if ( isDefault && !includeDefaultSegments_ )
            {
                continue;
            }
            Element segElem = doc.createElement( SEGMENT_ELEMENT_TAG );
            segElem.setAttribute( START_ATTRIBUTE_NAME, NkFormat.format( seg.start_ ) );
            segElem.setAttribute( FINISH_ATTRIBUTE_NAME, NkFormat.format( seg.finish_ ) );
            // Rate curves write the rate; the others write the segment's amount. Read back, an
            // amount is spread over elapsed time without a calendar, so the sum survives but a
            // calendar segment's rate and calendar do not.
            if ( type_ == RATECURVE )
            {
                segElem.setAttribute( RATE_ATTRIBUTE_NAME, NkFormat.format( seg.rate_ ) );
            } else
            {
                segElem.setAttribute( VALUE_ATTRIBUTE_NAME, format( seg.getSum(), unitConversion ) );
            }
            if ( isDefault )
            {
                // A marker only; the XML constructor ignores it and reads the segment like any
                // other.
                segElem.setAttribute( DEFAULT_SEGMENT_ATTRIBUTE_NAME, "true" );
            }
            elem.appendChild( segElem );
        }
        docElement_.appendChild( elem );
        return elem;
    }

    /**
     *  Write on the row the amount over each period of the time scale, as column__tsN for the
     *  period N (from 0), and the curve's sum, start and finish as column__sum, column__start and
     *  column__finish.
     *
     * @param  timeScaleElement_ Time scale, whose child elements have a start and a finish
     * @param  rowElement_ Row to add the curve to
     * @param  columnName_ Column name of the curve
     * @param  unitConversion  unit conversion
     */
    public void toXML( Element timeScaleElement_, Element rowElement_, String columnName_, int unitConversion )
    {
        int n = 0;
        for ( Node node = timeScaleElement_.getFirstChild(); node != null; node = node.getNextSibling() )
        {
            // Only element children are periods, so text between them does not shift N.
            if ( node.getNodeType() == Node.ELEMENT_NODE )
            {
                Element period = (Element)node;
                double sum = getSum( parseXMLDateTime( period.getAttribute( START_ATTRIBUTE_NAME ) ),
                        parseXMLDateTime( period.getAttribute( FINISH_ATTRIBUTE_NAME ) ) );
                rowElement_.setAttribute( columnName_ + TS_TAG_INFIX + n++, format( sum, unitConversion ) );
            }
        }
        // The sum covers the curve's own span, not the time scale's.
        rowElement_.setAttribute( columnName_ + TSV_SUM_INFIX, format( getSum(), unitConversion ) );
        // With no segments, start and finish are left off.
        if ( !segments_.isEmpty() )
        {
            rowElement_.setAttribute( columnName_ + TSV_START_INFIX, NkFormat.format( getStartDate() ) );
            rowElement_.setAttribute( columnName_ + TSV_FINISH_INFIX, NkFormat.format( getFinishDate() ) );
        }
    }

    /**
     *  Append the curve to the data element as toXML does, with every segment.
     */
    public void toRawXML( Element dataElement_, String name_, int unitConversion )
    {
        toXML( name_, dataElement_, true, unitConversion );
    }

    // ------------------------------------------------------------------ fiscal fields

    /**
     *  A plain curve has no fiscal period type.
     */
    public String getFiscalPeriodType()
    {
        return null;
    }

    /**
     *  A plain curve holds no fiscal period type; FiscalCurve does.
     */
    public void setFiscalPeriodType( String fiscalPeriodType_ )
    {
    }

    /**
     *  A plain curve has no entity code.
     */
    public String getEntityCode()
    {
        return null;
    }

    /**
     *  A plain curve holds no entity code; FiscalCurve does.
     */
    public void setEntityCode( String entityCode_ )
    {
    }

    // ------------------------------------------------------------------ bytes

    public byte[] toBytes()
    {
        return PVOutputStream.toBytes( this, PVOutputStream.VERSION_NUMBER );
    }

    public int classID()
    {
        return 103;
    }

    public Long getUniqueId()
    {
        return uniqueId_;
    }

    /**
     *  Save the type, the default and each segment; a calendar shared by segments is written once.
     */
    public void saveTo( PVOutputStream outs ) throws IOException
    {
        // The order here and in restoreFrom must match field for field. The type is written as a
        // short.
        outs.writePVShort( type_ );
        outs.writePVDouble( getDefault() );
        outs.writePVInt( segments_.size() );
        for ( int i = 0; i < segments_.size(); i++ )
        {
            NkSegment seg = segment( i );
            outs.writePVTime( new NkTime( seg.start_ ) );
            outs.writePVTime( new NkTime( seg.finish_ ) );
            outs.writePVDouble( seg.rate_ );
            outs.writePVObject( (PVObject)seg.calendar_ );
        }
    }

    /**
     *  Replace the contents of the curve with those saved in the stream.
     */
    public void restoreFrom( PVInputStream ins ) throws IOException
    {
        // The default comes with the new list. The unique id is not read, so it stays as it was.
        type_ = ins.readPVShort();
        segments_ = new NkSegmentList( ins.readPVDouble() );
        int size = ins.readPVInt();
        for ( int i = 0; i < size; i++ )
        {
            Date start = ins.readPVTime().getDate();
            Date finish = ins.readPVTime().getDate();
            double rate = ins.readPVDouble();
            // The calendar is read last for each segment, as saveTo writes it.
            segments_.add( new NkSegment( start, finish, rate, (TSVCalendar)ins.readPVObject() ) );
        }
    }

    // ------------------------------------------------------------------ NkValue

    public boolean booleanValue()
    {
        // True for any non-zero sum.
        return getSum() != 0;
    }

    public short shortValue()
    {
        // The cast keeps the low 16 bits: a sum of 40,000 gives -25,536.
        return (short)intValue();
    }

    public int intValue()
    {
        // Rounded, not truncated: 2.5 gives 3.
        return (int)Math.round( getSum() );
    }

    public double doubleValue()
    {
        return getSum();
    }

    public String stringValue()
    {
        return NkFormat.format( getSum() );
    }

    public int hashCode()
    {
        // Built from the sum alone, just as compareTo orders by it.
        return new NkDouble( getSum() ).hashCode();
    }

    /**
     *  Curves, like other values, compare by their sums.
     */
    public int compareTo( Object object )
    {
        if ( object == null ) return 1;
        if ( object == this ) return 0;
        // Double.compare orders NaN above everything and -0.0 below 0.0. An object that is not an
        // NkValue throws ClassCastException.
        return Double.compare( getSum(), ((NkValue)object).doubleValue() );
    }
}
