/*
 * Converts booleans, numbers and dates to and from strings for the value classes. Every numeric
 * format and parse goes through one DecimalFormat, and every date format and parse through one
 * SimpleDateFormat. Each is fetched from the per-thread transient cache map and created there on
 * first use, so each thread reuses its own instance. The integer parsers read the text as a
 * double, round it to the nearest whole number and clamp it to the target type's range; null or
 * empty input yields zero or false.
 */
package com.alvanex.xmlserver.core;

import com.alvanex.union.utility.UtilityThreadLocal;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
* <p>Title: NkFormat</p>
* <p>Description: Formatting utility for numeric values, boolean values and date values.
*/

public class NkFormat {

   /**
   * Keys for the per-thread transient cache
   */

   private static String RWM_NUMBER_FORMAT_KEY = "RWM_NUMBER_FORMAT_KEY";
   private static String RWM_DATE_FORMAT_KEY = "RWM_DATE_FORMAT_KEY";

   public static String format ( boolean value ) {
      return value? "true" : "false";
   }

   public static String format ( short value ) {
      return getNumberFormat().format(value);
   }

   public static String format ( int value ) {
      return getNumberFormat().format(value);
   }

   public static String format ( long value ) {
      return getNumberFormat().format(value);
   }

   public static String format ( double value ) {
      return getNumberFormat().format(value);
   }

   public static String format ( Date value ) {
      return getDateFormat().format(value);
   }

   /**
    * Text other than true or false, in any case, is read as a number and rounded, so "0.4" gives
    * false and "2.6" gives true.
    */
   public static boolean parseBoolean ( String string ) throws ParseException {
      if ( (string==null) || "".equals(string) ) return false;
      if ( "true".equalsIgnoreCase(string) ) return true;
      if ( "false".equalsIgnoreCase(string) ) return false;
      return parseInt(string) != 0;
   }

   public static short parseShort ( String string ) throws ParseException {
      if ( (string==null) || "".equals(string) ) return 0;
      // Fractions round half up and out-of-range values are clamped, so "40000" gives 32767 and
      // "-1.5" gives -1.
      long tmp = Math.round(parseDouble(string));
      if ( tmp < Short.MIN_VALUE ) tmp = Short.MIN_VALUE;
      else if ( tmp > Short.MAX_VALUE ) tmp = Short.MAX_VALUE;
      return (short)tmp;
   }

   public static int parseInt ( String string ) throws ParseException {
      if ( (string==null) || "".equals(string) ) return 0;
      long tmp = Math.round(parseDouble(string));
      if ( tmp < Integer.MIN_VALUE ) tmp = Integer.MIN_VALUE;
      else if ( tmp > Integer.MAX_VALUE ) tmp = Integer.MAX_VALUE;
      return (int)tmp;
   }

   public static long parseLong ( String string ) throws ParseException {
      if ( (string==null) || "".equals(string) ) return 0L;
      long tmp = Math.round(parseDouble(string));
      if ( tmp < Long.MIN_VALUE ) tmp = Long.MIN_VALUE;
      else if ( tmp > Long.MAX_VALUE ) tmp = Long.MAX_VALUE;
      return tmp;
   }

   public static double parseDouble ( String string ) throws ParseException {
      if ( (string==null) || "".equals(string) ) return 0.0;
      if ( "true".equalsIgnoreCase(string) ) return 1.0;
      if ( "false".equalsIgnoreCase(string) ) return 0.0;
      // The boolean words are checked first so they map to 1.0 and 0.0; any other text that does
      // not start with a number makes the parse throw ParseException.
      return getNumberFormat().parse(string).doubleValue();
   }

   public static Date parseDate ( String string ) throws ParseException {
      return getDateFormat().parse(string);
   }

   public static NumberFormat getNumberFormat () {
      // The map is obtained per thread, so a formatter created here is reused only by later calls
      // on the same thread.
      Map transientstore = UtilityThreadLocal.getTransientCache();
      NumberFormat nf = (NumberFormat)transientstore.get(RWM_NUMBER_FORMAT_KEY);
      if ( nf == null ) {
         /*
         *  Explicit pattern: up to six fraction digits, no grouping
         */
         nf = new DecimalFormat("0.######;-0.######");
         transientstore.put(RWM_NUMBER_FORMAT_KEY,nf);
      }
      return nf;
   }

   public static DateFormat getDateFormat () {
      Map transientstore = UtilityThreadLocal.getTransientCache();
      DateFormat df = (DateFormat)transientstore.get(RWM_DATE_FORMAT_KEY);
      if ( df == null ) {
         // Dates are written and read to whole seconds, with no zone marker, in the JVM default
         // time zone.
         df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
         transientstore.put(RWM_DATE_FORMAT_KEY,df);
      }
      return df;
   }

}
