package com.alvanex.xmlserver.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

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
      return Date.from(toLocalDate(julian_).atStartOfDay(ZoneId.systemDefault()).toInstant());
   }

   public boolean booleanValue () {
      return (julian_!=0);
   }

   public short shortValue () {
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
      return new NkDate(toJulian(date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()));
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
      int value = ((NkValue)object).intValue();
      if (julian_==value) return 0;
      return (julian_<value)? -1 : 1;
   }

   static int toJulian (LocalDate date) {
      return (int) (date.toEpochDay() + EPOCH_DAY);
   }

   static LocalDate toLocalDate (int julian) {
      return LocalDate.ofEpochDay(julian - EPOCH_DAY);
   }

}
