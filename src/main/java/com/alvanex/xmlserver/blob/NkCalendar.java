package com.alvanex.xmlserver.blob;

import com.alvanex.union.odf.data.TSVCalendar;
import com.alvanex.xmlserver.util.ClassUniqueIDUtil;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A work calendar: the standard week, Monday to Friday from 08:00 to 12:00 and from 13:00 to
 * 17:00, eight hours a day, in the JVM's time zone. Its parent is kept and saved with it.
 */
public class NkCalendar implements TSVCalendar, PVObject
{
    /**
     * The work hours of a work day, each from its first hour to its last.
     */
    private static final int[][] WORK_HOURS = { { 8, 12 }, { 13, 17 } };

    /**
     * Only kept and saved; no work time here is read from the parent.
     */
    private TSVCalendar parent_ = null;
    /**
     * Drawn at construction; restoreFrom leaves it unchanged.
     */
    private Long uniqueId_ = new Long( ClassUniqueIDUtil.getNextUniqueId() );

    /**
     *  Create a calendar of the standard week.
     */
    public NkCalendar()
    {
    }

    public TSVCalendar getParentCalendar()
    {
        return parent_;
    }

    public void setParent( TSVCalendar parent )
    {
        parent_ = parent;
    }

    public int classID()
    {
        return 102;
    }

    public Long getUniqueId()
    {
        return uniqueId_;
    }

    /**
     *  Save the parent; a parent already in the stream is written as a reference.
     */
    public void saveTo( PVOutputStream outs ) throws IOException
    {
        // The parent alone is saved, and restoreFrom must read it back in the same place.
        outs.writePVObject( (PVObject)parent_ );
    }

    public void restoreFrom( PVInputStream ins ) throws IOException
    {
        parent_ = (TSVCalendar)ins.readPVObject();
    }

    /**
     *  The work time between two instants, in milliseconds.
     */
    public long getWorkMillis( Date start, Date finish )
    {
        // Example: Monday 10:00 to 14:00 counts 10–12 and 13–14, which is 3 hours or 10,800,000
        // ms. A finish before the start gives 0.
        long sum = 0;
        List intervals = getWorkIntervals( start, finish );
        for ( int i = 0; i < intervals.size(); i++ )
        {
            long[] interval = (long[])intervals.get( i );
            sum += interval[1] - interval[0];
        }
        return sum;
    }

    /**
     *  The first instant of work between two instants, or null if there is no work between them.
     */
    public Date getFirstWorkTime( Date start, Date finish )
    {
        List intervals = getWorkIntervals( start, finish );
        return intervals.isEmpty() ? null : new Date( ((long[])intervals.get( 0 ))[0] );
    }

    /**
     *  The instant at which the last work between two instants ends, or null if there is no work
     *  between them.
     */
    public Date getLastWorkTime( Date start, Date finish )
    {
        List intervals = getWorkIntervals( start, finish );
        return intervals.isEmpty() ? null : new Date( ((long[])intervals.get( intervals.size() - 1 ))[1] );
    }

    /**
     *  The instant reached by counting work time from a date: forward for a positive amount, back
     *  for a negative one. Counting forward ends at the earliest such instant, counting back at the
     *  latest.
     *
     * @param  date Date to count from
     * @param  millis Work time to count, in milliseconds
     * @return The instant reached; the date itself for 0
     */
    public Date addWorkMillis( Date date, long millis )
    {
        // The sign picks the direction, and the amount counts in absolute value.
        long t = date.getTime();
        long remaining = Math.abs( millis );
        if ( remaining == 0 )
        {
            // The same Date object comes back, not a copy.
            return date;
        }
        LocalDate day = toLocalDate( t );
        // Ends because every week has work days and each one reduces remaining. Example: Friday
        // 16:00 plus 2 hours uses 16–17, skips the weekend and ends Monday 09:00.
        while ( true )
        {
            long[][] intervals = getDayIntervals( day );
            for ( int k = 0; k < intervals.length; k++ )
            {
                if ( millis > 0 )
                {
                    long[] interval = intervals[k];
                    // Intervals already over at t add nothing.
                    if ( interval[1] <= t )
                    {
                        continue;
                    }
                    long from = Math.max( interval[0], t );
                    // With <=, an exact fit ends at the interval's end: 10:00 plus 2 hours gives
                    // 12:00, not 13:00.
                    if ( remaining <= interval[1] - from )
                    {
                        return new Date( from + remaining );
                    }
                    remaining -= interval[1] - from;
                } else
                {
                    // Counting back walks the day's intervals from the last.
                    long[] interval = intervals[intervals.length - 1 - k];
                    if ( interval[0] >= t )
                    {
                        continue;
                    }
                    long to = Math.min( interval[1], t );
                    // Counting back, an exact fit ends at the interval's start: 15:00 minus 2
                    // hours gives 13:00, not 12:00.
                    if ( remaining <= to - interval[0] )
                    {
                        return new Date( to - remaining );
                    }
                    remaining -= to - interval[0];
                }
            }
            // t is not moved, so on the following days whole intervals count.
            day = ( millis > 0 ) ? day.plusDays( 1 ) : day.minusDays( 1 );
        }
    }

    /**
     *  The work intervals between two instants, in order, each cut to them, as pairs of
     *  milliseconds.
     */
    private static List getWorkIntervals( Date start, Date finish )
    {
        ArrayList result = new ArrayList();
        long from = start.getTime();
        long to = finish.getTime();
        // Days are walked up to and including the finish's own day; each interval is then cut to
        // [from, to).
        LocalDate last = toLocalDate( to );
        for ( LocalDate day = toLocalDate( from ); !day.isAfter( last ); day = day.plusDays( 1 ) )
        {
            long[][] intervals = getDayIntervals( day );
            for ( int k = 0; k < intervals.length; k++ )
            {
                long a = Math.max( intervals[k][0], from );
                long b = Math.min( intervals[k][1], to );
                // Drops pieces cut to nothing, so a reversed range yields none.
                if ( a < b )
                {
                    result.add( new long[] { a, b } );
                }
            }
        }
        return result;
    }

    /**
     *  The work intervals of a day, none on Saturday and Sunday.
     */
    private static long[][] getDayIntervals( LocalDate day )
    {
        // Only weekends are free; no holidays are known.
        if ( day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY )
        {
            return new long[0][];
        }
        // Hours become instants in the JVM zone on that very day, so an offset change on that day
        // moves them with it.
        ZoneId zone = ZoneId.systemDefault();
        long[][] result = new long[WORK_HOURS.length][2];
        for ( int k = 0; k < WORK_HOURS.length; k++ )
        {
            result[k][0] = day.atTime( WORK_HOURS[k][0], 0 ).atZone( zone ).toInstant().toEpochMilli();
            result[k][1] = day.atTime( WORK_HOURS[k][1], 0 ).atZone( zone ).toInstant().toEpochMilli();
        }
        return result;
    }

    private static LocalDate toLocalDate( long millis )
    {
        // Must use the same zone as getDayIntervals, or an instant near midnight lands on the
        // wrong day.
        return Instant.ofEpochMilli( millis ).atZone( ZoneId.systemDefault() ).toLocalDate();
    }
}
