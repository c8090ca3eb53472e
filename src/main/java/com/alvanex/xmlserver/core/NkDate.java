package com.alvanex.xmlserver.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
* <p>Title: NkDate</p>
* <p>Description: Class that represents a date as a day number.</p>
* <p>Day 0 is 1899-12-30, so day 29952 is 1982-01-01 and the 16 bits of a
*    blob short reach into 2079. Dates are local to the JVM's time zone.</p>
*/

public class NkDate extends NkValueBase {

   /**
    * Day number of 1970-01-01, the first day of java.time's epoch days.
    */
   static final int EPOCH_DAY = 25569;

   /**
    * Not an astronomical Julian day: this is the day number of the class comment, where day 0 is
    * 1899-12-30.
    */
   protected int julian_;

   /**
   * <p>Initializing constructor</p>
   * @param julian Day number
   */
   public NkDate (int julian) {
      julian_ = julian;
   }

   /**
   * @return day number
   */
   public int getJulian () {
      return julian_;
   }

   /**
   * @return the first instant of the day
   */
   public Date getDate () {
      return toDate(julian_, 0);
   }

   public boolean booleanValue () {
      return (julian_!=0);
   }

   public short shortValue () {
      // Keeps only the low 16 bits. Days past 32767 come out negative, so they reach 2079 only
      // when read back as unsigned.
      return (short) julian_;
   }

   public int intValue () {
      return julian_;
   }

   public double doubleValue () {
      return (double) julian_;
   }

   /**
   * @return the start of the day in NkFormat's date format
   */
   public String stringValue () {
      return NkFormat.format(getDate());
   }

   public NkDate dateValue (boolean dateonly) {
      return this;
   }

   public NkTime timeValue () {
      return new NkTime(julian_, 0);
   }

   /**
   * @param string Formatted date
   * @param dateonly true if the text may hold a date alone (yyyy-MM-dd),
   *    false if it must be in NkFormat's date and time format
   * @return NkDate of the day the text names
   */
   public static NkDate valueOf (String string, boolean dateonly) throws ParseException {
      Date date = dateonly ? new SimpleDateFormat("yyyy-MM-dd").parse(string)
                           : NkFormat.parseDate(string);
      return new NkDate(toCalendar(date)[0]);
   }

   public int hashCode () {
      return julian_;
   }

   /**
   * <p>Returns value indicating the sort order, by day number</p>
   * @param object Object to compare with
   */
   public int compareTo (Object object) {
      if (object == null) return 1;
      if (object == this) return 0;
      // Takes the other value's whole day, so an NkTime on the same day compares equal at any
      // time. A value that is not an NkValue throws ClassCastException.
      int value = ((NkValue)object).intValue();
      if (julian_==value) return 0;
      return (julian_<value)? -1 : 1;
   }

   /**
   * @return the day number and the seconds of the day of a date, in the
   *    calendar that NkFormat's date format uses
   */
   static int[] toCalendar (Date date) {
      GregorianCalendar c = new GregorianCalendar();
      c.setTime(date);
      // The day is built from local calendar fields, not milliseconds, so it follows the JVM's
      // time zone.
      LocalDate day = LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
      // For 1982-01-01 13:30:15, epoch day 4383 + 25569 = 29952, and 13*3600 + 30*60 + 15 = 48615
      // seconds. Milliseconds are dropped.
      return new int[] { (int) (day.toEpochDay() + EPOCH_DAY),
         c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND) };
   }

   /**
   * @return the date of a day number and seconds of the day
   */
   static Date toDate (int julian, int tod) {
      LocalDate day = LocalDate.ofEpochDay(julian - EPOCH_DAY);
      GregorianCalendar c = new GregorianCalendar();
      // Without clear, the milliseconds of the current time would stay in the result.
      c.clear();
      // 48615 splits into 13, 30, 15. The calendar is lenient, so a tod of a day or more rolls
      // into the next day.
      c.set(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth(), tod / 3600, tod / 60 % 60, tod % 60);
      return c.getTime();
   }

}
