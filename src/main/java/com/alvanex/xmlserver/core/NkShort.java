package com.alvanex.xmlserver.core;

import java.text.ParseException;

/**
* <p>Title: NkShort</p>
* <p>Description: Class that represents a short sized numeric value
*/

public class NkShort extends NkValueBase {

   /**
    * Holds the short value; it can be built from any NkValue through that value's shortValue.
    */
   protected short value_;

   /**
   * <p>Initializing constructor</p>
   * @param value Value
   */
   public NkShort (short value) {
      value_ = value;
   }

   /**
   * <p>Copy constructor</p>
   * @param value Value object
   */
   public NkShort (NkValue value) {
      // Copying takes the source's shortValue, whose range handling depends on the source type.
      value_ = value.shortValue();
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
      return value_;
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

   /**
   * @return formatted value
   */
   public String stringValue () {
      return NkFormat.format(value_);
   }

   /**
   * @param string Unformatted string
   * @return NkShort object containing value from string
   */
   public static NkShort valueOf (String string) throws ParseException {
      return new NkShort(NkFormat.parseShort(string));
   }

   /**
   * @return hash code for value
   */
   public int hashCode () {
      // The hash equals the number itself, so an NkShort and an NkInteger with the same value hash
      // alike.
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
      // Compares through intValue, so an int argument outside the short range does not wrap.
      return Integer.compare(value_, ((NkValue)object).intValue());
   }

   /**
   * <p>Compares value with <i>value</i> indicating the sort order</p>
   * @param value short value to compare with
   * @return &lt;0 this&lt;value
   * @return  =0 this=value
   * @return &gt;0 this&gt;value
   */
   public final int compareTo(short value) {
      if (value_==value) return 0;
      return (value_<value)? -1 : 1;
   }

}
