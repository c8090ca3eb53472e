package com.alvanex.union.odf.data;

/**
 * Calendars form a chain of parents; each calendar refers to its parent through setParent and
 * getParentCalendar.
 */
public interface TSVCalendar {

    /**
     *  Return the parent calendar of a TimeSlicedValue calendar.
     *
     * @return    parent calendar
     */
    public TSVCalendar getParentCalendar();


    /**
     *  Set a TimeSlicedValue calendar's parent calendar.
     *
     * @param  parent  TimeSlicedValue parent calendar
     */
    public void setParent( TSVCalendar parent );
}
