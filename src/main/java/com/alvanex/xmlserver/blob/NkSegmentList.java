package com.alvanex.xmlserver.blob;

import com.alvanex.union.odf.data.TSVCalendar;
import com.alvanex.union.odf.data.TSVSegment;
import com.alvanex.union.odf.data.TSVSegmentList;
import com.alvanex.xmlserver.core.NkSortedArray;

import java.util.ArrayList;
import java.util.Date;

/**
 * The segments of a curve, in order and never overlapping, with the curve's default rate, which
 * holds where no segment does.
 */
public class NkSegmentList extends NkSortedArray implements TSVSegmentList
{
    static final int ADD = 0;
    static final int SUB = 1;
    static final int SET = 2;
    static final int SCALE = 3;
    static final int DIVIDE = 4;
    static final int FLOOR = 5;
    static final int CEIL = 6;

    double default_;

    /**
     *  Create an empty list.
     *
     * @param  defaultRate The rate where no segment is
     */
    public NkSegmentList( double defaultRate )
    {
        default_ = defaultRate;
    }

    public int getSize()
    {
        return size();
    }

    public TSVSegment getSegmentAt( int index_ )
    {
        return (TSVSegment)get( index_ );
    }

    /**
     *  Take the segment's rate off over its span.
     */
    public void subSegment( TSVSegment segment )
    {
        edit( segment.getStartDate(), segment.getFinishDate(), SUB, segment.getRate(),
                segment.getSegmentCalendar() );
    }

    /**
     * Any op other than the first six acts as CEIL. DIVIDE by 0 yields infinity or NaN, as Java
     * doubles do.
     */
    static double apply( int op, double rate, double x )
    {
        switch ( op )
        {
            case ADD:
                return rate + x;
            case SUB:
                return rate - x;
            case SET:
                return x;
            case SCALE:
                return rate * x;
            case DIVIDE:
                return rate / x;
            case FLOOR:
                return Math.max( rate, x );
            default:
                return Math.min( rate, x );
        }
    }

    /**
     *  Change the rate over [start, finish): segments are split at the bounds, and gaps start from
     *  the default. The pieces written take the calendar, except for FLOOR and CEIL, which keep the
     *  calendars and fill a gap only where its value changes.
     */
    void edit( Date start, Date finish, int op, double x, TSVCalendar calendar )
    {
        // An empty or reversed range changes nothing.
        if ( !start.before( finish ) )
        {
            return;
        }
        // Splitting first leaves every segment wholly inside or outside the range, so whole
        // segments can be rewritten.
        split( start );
        split( finish );
        boolean bound = ( op == FLOOR || op == CEIL );
        ArrayList gaps = new ArrayList();
        Date cur = start;
        for ( int i = 0; i < size(); i++ )
        {
            NkSegment seg = (NkSegment)get( i );
            // Relies on the order by start: no later segment can reach the range.
            if ( !seg.start_.before( finish ) )
            {
                break;
            }
            if ( !seg.finish_.after( start ) )
            {
                continue;
            }
            if ( seg.start_.after( cur ) )
            {
                // Gaps are only recorded here, because adding inside the loop would shift the
                // indices being walked.
                gaps.add( new Date[] { cur, seg.start_ } );
            }
            seg.rate_ = apply( op, seg.rate_, x );
            if ( !bound )
            {
                seg.calendar_ = calendar;
            }
            cur = seg.finish_;
        }
        if ( cur.before( finish ) )
        {
            gaps.add( new Date[] { cur, finish } );
        }
        // Gaps start from the default: with default 0, FLOOR 2 fills them at 2, while CEIL 2
        // leaves 0 and adds nothing.
        double gapRate = apply( op, default_, x );
        if ( !bound || gapRate != default_ )
        {
            for ( int i = 0; i < gaps.size(); i++ )
            {
                Date[] gap = (Date[])gaps.get( i );
                // FLOOR and CEIL write gaps with no calendar.
                add( new NkSegment( gap[0], gap[1], gapRate, bound ? null : calendar ) );
            }
        }
    }

    /**
     *  Remove what lies inside [start, finish), or with inside false what lies outside it.
     */
    void cut( Date start, Date finish, boolean inside )
    {
        split( start );
        split( finish );
        // Walk backwards so removing a segment does not skip the next one.
        for ( int i = size() - 1; i >= 0; i-- )
        {
            NkSegment seg = (NkSegment)get( i );
            boolean in = !seg.start_.before( start ) && !seg.finish_.after( finish );
            if ( in == inside )
            {
                remove( i );
            }
        }
    }

    /**
     *  Split the segment that holds the date inside it in two at the date.
     */
    void split( Date date )
    {
        for ( int i = 0; i < size(); i++ )
        {
            NkSegment seg = (NkSegment)get( i );
            // A date on a bound splits nothing, and since segments never overlap, at most one
            // holds it.
            if ( seg.start_.before( date ) && seg.finish_.after( date ) )
            {
                set( i, new NkSegment( seg.start_, date, seg.rate_, seg.calendar_ ) );
                add( new NkSegment( date, seg.finish_, seg.rate_, seg.calendar_ ) );
                return;
            }
        }
    }

    /**
     *  The segment that holds the date, or null.
     */
    NkSegment getSegmentAt( Date date )
    {
        for ( int i = 0; i < size(); i++ )
        {
            NkSegment seg = (NkSegment)get( i );
            if ( seg.covers( date ) )
            {
                return seg;
            }
        }
        // Null in a gap, though the default rate holds there.
        return null;
    }

    /**
     *  A list of copies of the segments, with the same default.
     */
    NkSegmentList copy()
    {
        NkSegmentList result = new NkSegmentList( default_ );
        for ( int i = 0; i < size(); i++ )
        {
            result.append( ((NkSegment)get( i )).copy() );
        }
        return result;
    }
}
