/*
 * Declares a dated span carrying a rate, queried for rates, sums over all or part of its range,
 * its calendar and its first or last dates.
 */
package com.alvanex.union.odf.data;

import java.util.Date;

public interface TSVSegment extends Comparable
{

  public Date getStartDate( );

  public Date getFinishDate( );

  public double getRate( );

  public double getRate( Date date );

  public double getSum( Date start_, Date finish_ );

  public double getSum( );

  public TSVCalendar getSegmentCalendar( );

  public Date getFirstDate(boolean isWorkTimeBased);

  public Date getLastDate(boolean isWorkTimeBased);

  public boolean equals( TSVSegment other );

  public int compareTo( TSVSegment other );

}
