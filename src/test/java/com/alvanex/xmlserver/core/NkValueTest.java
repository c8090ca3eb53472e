/*
 * Covers the Nk value wrappers: numeric conversion with its rounding, wrapping and clamping,
 * comparison and equality across types, and strings that ignore case. It also covers day-number
 * dates and times, where day 0 is 1899-12-30 and 1982-01-01 is day 29952. The last test checks
 * that NkFormat gives each thread its own NumberFormat.
 */
package com.alvanex.xmlserver.core;

import static org.junit.Assert.*;

import java.text.NumberFormat;
import java.util.HashMap;

import org.junit.Test;

public class NkValueTest {

   @Test
   public void numbersConvertFormatParseAndCompare() throws Exception {
      // 2.5 rounds up to 3 rather than being cut to 2.
      assertEquals(3, new NkDouble(2.5).intValue());
      assertEquals("2.5", new NkDouble(2.5).stringValue());
      // Converting to short wraps: 40000 - 65536 = -25536. Parsing "70000" clamps to
      // Short.MAX_VALUE instead.
      assertEquals(-25536, new NkDouble(40000.0).shortValue());
      assertEquals(Short.MAX_VALUE, NkShort.valueOf("70000").shortValue());
      assertEquals(12, NkInteger.valueOf("12.4").intValue());
      // Comparison is not symmetric across types: taken as an integer, 2.4 counts as 2, while as a
      // double 2.4 stays above 2.
      assertTrue(new NkInteger(2).compareTo(new NkDouble(2.4)) == 0);
      assertTrue(new NkDouble(2.4).compareTo(new NkInteger(2)) > 0);
      assertEquals(new NkInteger(7), new NkShort((short) 7));
      assertFalse(new NkInteger(7).equals("7"));
      assertEquals("12", new NkInteger(12).toString());
   }

   @Test
   public void stringsCompareAndHashWithoutCase() {
      HashMap map = new HashMap();
      map.put(new NkString("Name"), "value");
      // Looking up "NAME" finds the key stored as "Name", so hashCode and equals both ignore case.
      assertEquals("value", map.get(new NkString("NAME")));
      assertEquals(0, new NkString("abc").compareTo("ABC"));
      // "10" sorting below 9 fits a text comparison, where "1" comes before "9".
      assertTrue(new NkString("10").compareTo(new NkInteger(9)) < 0);
      // Text that is not a number gives 0.0.
      assertEquals(0.0, new NkString("abc").doubleValue(), 0.0);
      assertTrue(new NkString("2").booleanValue());
      NkString copy = (NkString) new NkString("x").clone();
      assertEquals(new NkString("x"), copy);
   }

   @Test
   public void stringsGiveDatesAndTimes() {
      NkTime time = new NkString("1982-01-01T10:30:00").timeValue();
      assertEquals(29952, time.getJulian(false));
      assertEquals(10 * 3600 + 30 * 60, time.getTimeOfDay());
      assertEquals("1982-01-01T10:30:00", time.stringValue());
      assertEquals(29952, new NkString("1982-01-01").dateValue(true).getJulian());
      // With false, a date-only string gives null, so a time part is required; with true, a date
      // alone is accepted.
      assertEquals(29952, new NkString("1982-01-01T10:30:00").dateValue(false).getJulian());
      assertNull(new NkString("1982-01-01").dateValue(false));
      assertNull(new NkString("not a date").dateValue(true));
      assertNull(new NkString("not a time").timeValue());
   }

   @Test
   public void numbersAndTimesAsDays() {
      assertEquals("1899-12-30T00:00:00", new NkDate(0).stringValue());
      assertEquals("1982-01-01T00:00:00", new NkInteger(29952).dateValue(false).stringValue());
      NkTime noon = new NkDouble(29952.5).timeValue();
      assertEquals(29952, noon.getJulian(true));
      assertEquals(12 * 3600, noon.getTimeOfDay());
      NkTime midnight = new NkTime(29952, 0);
      // With true, midnight counts as the end of the day before, 29951; with false it is the start
      // of 29952.
      assertEquals(29951, midnight.getJulian(true));
      assertEquals(29952, midnight.getJulian(false));
      assertTrue(midnight.compareTo(noon) < 0);
      assertEquals(midnight, new NkTime(midnight.getDate()));
      assertEquals(new NkDate(29952), noon.dateValue(true));
      // Here the fraction is dropped: 45366.75 gives day 45366.
      assertEquals(45366, new NkDouble(45366.75).dateValue(true).getJulian());
      // 0.999999 of a day is about 86399.91 seconds, which rounds to 86400 and so becomes 00:00 of
      // the next day, 45367. The date of the same number follows the rounded time.
      NkTime nextDay = new NkDouble(45366.999999).timeValue();
      assertEquals(45367, nextDay.getJulian(false));
      assertEquals(0, nextDay.getTimeOfDay());
      assertEquals(45367, new NkDouble(45366.999999).dateValue(true).getJulian());
   }

   @Test
   public void formatsAreKeptPerThread() throws Exception {
      final NumberFormat mine = NkFormat.getNumberFormat();
      // On the same thread the same NumberFormat instance comes back each time.
      assertSame(mine, NkFormat.getNumberFormat());
      final Object[] other = new Object[1];
      Thread t = new Thread() {
         public void run() {
            other[0] = NkFormat.getNumberFormat();
         }
      };
      t.start();
      // join makes the other thread's result visible here before it is checked.
      t.join();
      assertNotNull(other[0]);
      assertNotSame(mine, other[0]);
   }

}
