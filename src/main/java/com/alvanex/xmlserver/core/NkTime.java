package com.alvanex.xmlserver.core;

import java.text.ParseException;
import java.util.Date;

/**
* <p>Title: NkTime</p>
* <p>Description: Class that represents a date and time as a day number
*    (see NkDate) and the seconds of that day, local to the JVM's time zone.</p>
*/

public class NkTime extends NkValueBase {

   static final int SECONDS_IN_DAY = 24 * 60 * 60;

   protected int days_;
   protected int tod_;

   /**
   * <p>Initializing constructor</p>
   * @param days Day number
   * @param tod Seconds of the day
   */
   public NkTime (int days, int tod) {
      days_ = days;
      tod_ = tod;
   }

   /**
   * <p>Initializing constructor; milliseconds are dropped</p>
   * @param date Instant
   */
   public NkTime (Date date) {
      // toCalendar counts whole seconds, so the date's milliseconds are lost.
      int[] day = NkDate.toCalendar(date);
      days_ = day[0];
      tod_ = day[1];
   }

   /**
   * @param finish true if the time closes a period: a finish at 00:00
   *    closes the day before
   * @return day number
   */
   public int getJulian (boolean finish) {
      // A finish at day 45000 00:00 gives 44999; a finish at 00:00:01 gives 45000.
      return (finish && tod_ == 0) ? days_ - 1 : days_;
   }

   /**
   * @return seconds of the day
   */
   public int getTimeOfDay () {
      return tod_;
   }

   /**
   * @return the instant
   */
   public Date getDate () {
      return NkDate.toDate(days_, tod_);
   }

   public boolean booleanValue () {
      return (days_!=0 || tod_!=0);
   }

   public short shortValue () {
      // Keeps only the low 16 bits of the day, as NkDate.shortValue does.
      return (short) days_;
   }

   public int intValue () {
      return days_;
   }

   /**
   * @return days, with the time as the fraction of the day
   */
   public double doubleValue () {
      // Day 45000 at 18:00 (64800 s) gives 45000.75.
      return days_ + (double) tod_ / SECONDS_IN_DAY;
   }

   /**
   * @return the time in NkFormat's date format
   */
   public String stringValue () {
      return NkFormat.format(getDate());
   }

   public NkDate dateValue (boolean dateonly) {
      return new NkDate(days_);
   }

   public NkTime timeValue () {
      return this;
   }

   /**
   * @param string Time in NkFormat's date format
   * @return NkTime of the text
   */
   public static NkTime valueOf (String string) throws ParseException {
      return new NkTime(NkFormat.parseDate(string));
   }

   public int hashCode () {
      return days_ * 31 + tod_;
   }

   /**
   * <p>Returns value indicating the sort order, by day and time</p>
   * @param object Object to compare with
   */
   public int compareTo (Object object) {
      if (object == null) return 1;
      if (object == this) return 0;
      // Compares days plus fraction, so an NkTime at 00:00 compares equal to the NkDate of that
      // day.
      return Double.compare(doubleValue(), ((NkValue)object).doubleValue());
   }

}
