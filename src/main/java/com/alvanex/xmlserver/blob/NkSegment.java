package com.alvanex.xmlserver.blob;

import com.alvanex.union.odf.data.TSVCalendar;
import com.alvanex.union.odf.data.TSVSegment;

import java.util.Date;

/**
 * A segment of a curve: a rate from its start up to its finish, counted in the work time of its
 * calendar, or in elapsed time without one. Segments are ordered by start, then finish.
 */
public class NkSegment implements TSVSegment
{
    Date start_;
    Date finish_;
    double rate_;
    TSVCalendar calendar_;

    /**
     *  Create a segment.
     *
     * @param  start Start of the segment
     * @param  finish Finish of the segment, not included
     * @param  rate Rate of the segment
     * @param  calendar Calendar of the segment, or null for elapsed time
     */
    public NkSegment( Date start, Date finish, double rate, TSVCalendar calendar )
    {
        start_ = start;
        finish_ = finish;
        rate_ = rate;
        calendar_ = calendar;
    }

    public Date getStartDate()
    {
        return start_;
    }

    public Date getFinishDate()
    {
        return finish_;
    }

    public double getRate()
    {
        return rate_;
    }

    /**
     *  The rate at a date: the segment's inside it, 0 outside it.
     */
    public double getRate( Date date )
    {
        // Half-open span: a date equal to the finish gets 0, so adjoining segments never both give
        // their rate at one date.
        return covers( date ) ? rate_ : 0.0;
    }

    /**
     *  The amount of the segment between two dates: its rate times the seconds counted there.
     */
    public double getSum( Date start, Date finish )
    {
        // Counts work time whenever there is a calendar, and parts of the range outside the
        // segment add nothing.
        return rate_ * getSeconds( start, finish, true );
    }

    public double getSum()
    {
        return getSum( start_, finish_ );
    }

    public TSVCalendar getSegmentCalendar()
    {
        return calendar_;
    }

    /**
     *  The start, or with isWorkTimeBased the first instant of work of its calendar in the segment
     *  (null if there is none).
     */
    public Date getFirstDate( boolean isWorkTimeBased )
    {
        return ( isWorkTimeBased && calendar_ != null )
                ? ((NkCalendar)calendar_).getFirstWorkTime( start_, finish_ ) : start_;
    }

    /**
     *  The finish, or with isWorkTimeBased the end of the last work of its calendar in the
     *  segment (null if there is none).
     */
    public Date getLastDate( boolean isWorkTimeBased )
    {
        return ( isWorkTimeBased && calendar_ != null )
                ? ((NkCalendar)calendar_).getLastWorkTime( start_, finish_ ) : finish_;
    }

    public boolean equals( TSVSegment other )
    {
        // Calendars must be the same object and rates exactly equal, so a NaN rate is never equal.
        return other != null && start_.equals( other.getStartDate() ) && finish_.equals( other.getFinishDate() )
                && rate_ == other.getRate() && calendar_ == other.getSegmentCalendar();
    }

    public int compareTo( TSVSegment other )
    {
        // Ignores rate and calendar, so two segments over the same span order as equal even when
        // equals is false.
        int result = start_.compareTo( other.getStartDate() );
        return ( result != 0 ) ? result : finish_.compareTo( other.getFinishDate() );
    }

    public int compareTo( Object other )
    {
        // A non-segment argument throws ClassCastException.
        return compareTo( (TSVSegment)other );
    }

    /**
     *  The seconds of the segment between two dates: the work seconds of its calendar if counted
     *  and it has one, else the elapsed seconds.
     */
    double getSeconds( Date start, Date finish, boolean counted )
    {
        // Clamp to the overlap with the segment: a segment from 10:00 to 12:00, asked for 11:00 to
        // 13:00, counts 11:00 to 12:00, 3600 elapsed seconds.
        long a = Math.max( start_.getTime(), start.getTime() );
        long b = Math.min( finish_.getTime(), finish.getTime() );
        // No overlap, including bounds that only touch, counts nothing.
        if ( b <= a )
        {
            return 0.0;
        }
        if ( counted && calendar_ != null )
        {
            return ((NkCalendar)calendar_).getWorkMillis( new Date( a ), new Date( b ) ) / 1000.0;
        }
        return ( b - a ) / 1000.0;
    }

    /**
     *  The date reached by counting time of the segment's calendar, or elapsed time without one.
     */
    Date move( Date date, long millis )
    {
        return ( calendar_ != null ) ? ((NkCalendar)calendar_).addWorkMillis( date, millis )
                : new Date( date.getTime() + millis );
    }

    boolean covers( Date date )
    {
        return !date.before( start_ ) && date.before( finish_ );
    }

    NkSegment copy()
    {
        // The copy shares the same Date and calendar objects.
        return new NkSegment( start_, finish_, rate_, calendar_ );
    }
}
