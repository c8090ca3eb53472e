package com.alvanex.xmlserver.core;

import java.text.ParseException;

/**
* <p>Title: NkInteger</p>
* <p>Description: Class that represents an integer numeric value
*/

public class NkInteger extends NkValueBase {

   /**
    * Holds the int exactly; shortValue narrows it by a cast, which wraps outside the short range.
    */
   protected int value_;

   /**
   * <p>Initializing constructor</p>
   * @param value Value
   */
   public NkInteger (int value) {
      value_ = value;
   }

   /**
   * <p>Copy constructor</p>
   * @param value Value object
   */
   public NkInteger (NkValue value) {
      // Copying from another value uses its intValue, so doubles are rounded and strings are
      // parsed, giving 0 on failure.
      value_ = value.intValue();
   }

   /**
   * @return true if value is non-zero
   */
   public boolean booleanValue () {
      return (value_!=0);
   }

   /**
   * @return short representation of value
   */
   public short shortValue () {
      // A plain cast, so 70000 becomes 4464 rather than clamping as parseShort does.
      return (short) value_;
   }

   /**
   * @return integer representation of value
   */
   public int intValue () {
      return value_;
   }

   /**
   * @return double representation of value
   */
   public double doubleValue () {
      return value_;
   }

   /*
   * <p>Returns string representation of formatted value</p>
   * @return formatted value
   */
   public String stringValue () {
      return NkFormat.format(value_);
   }


   /**
   * @param string Unformatted string
   * @return NkInteger object containing value from string
   */
   public static NkInteger valueOf (String string) throws ParseException {
      return new NkInteger(NkFormat.parseInt(string));
   }

   /**
   * @return hash code for value
   */
   public int hashCode () {
      return value_;
   }

   /**
   * <p>Returns value indicating the sort order</p>
   * @param object Object to compare with
   * @return &lt;0 this&lt;object
   * @return  =0 this=object
   * @return &gt;0 this&gt;object
   */
   public int compareTo (Object object) {
      if (object == null) return 1;
      if (object == this) return 0;
      // Compares through intValue, so comparing against an NkDouble of 2.4 treats it as 2 and
      // reports equality with 2.
      return compareTo(((NkValue)object).intValue());
   }

   /**
   * <p>Compares value with <i>value</i> indicating the sort order</p>
   * @param value int value to compare with
   * @return &lt;0 this&lt;value
   * @return  =0 this=value
   * @return &gt;0 this&gt;value
   */
   public final int compareTo(int value) {
      if (value_==value) return 0;
      return (value_<value)? -1 : 1;
   }

}
