package com.alvanex.xmlserver.core;

import java.text.ParseException;

/**
* <p>Title: NkDouble</p>
* <p>Description: Class that represents a real numeric value</p>
*/

public class NkDouble extends NkValueBase {

   /**
    * Holds the raw double; conversions to short and int round it, so 2.5 reads back as 3 from
    * intValue.
    */
   protected double value_;

   /**
   * <p>Initializing constructor</p>
   * @param value Value
   */
   public NkDouble (double value) {
      value_ = value;
   }

   /**
   * <p>Copy constructor</p>
   * @param value Value object
   */
   public NkDouble (NkValue value) {
      value_ = value.doubleValue();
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
      // Rounds through intValue first, then the narrowing cast wraps, so 40000.0 becomes -25536
      // rather than clamping.
      return (short) intValue();
   }

   /**
   * @return integer representation of value
   */
   public int intValue () {
      // Math.round rounds half up, so -2.5 gives -2 and 2.5 gives 3; values beyond int range
      // saturate at the int limits.
      return (int) Math.round(value_);
   }

   /**
   * @return double representation of value
   */
   public double doubleValue () {
      return value_;
   }

   /**
   * <p>Returns string representation of formatted value</p>
   * @return formatted value
   */
   public String stringValue () {
      return NkFormat.format(value_);
   }

   /**
   * @param string Unformatted string
   * @return NkDouble object containing value from string
   */
   public static NkDouble valueOf (String string) throws ParseException {
      return new NkDouble(NkFormat.parseDouble(string));
   }

   /**
   * @return hash code for value
   */
   public int hashCode () {
      long bits = Double.doubleToLongBits(value_);
      // Folds the high 32 bits of the IEEE bit pattern into the low ones, matching
      // Double.hashCode, so 0.0 and -0.0 hash differently.
      return (int) (bits ^ (bits >> 32));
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
      // Compares by doubleValue, so any NkValue works here, and a non-NkValue argument throws
      // ClassCastException.
      return compareTo( ((NkValue)object).doubleValue() );
   }

   /**
   * <p>Compare value with <i>value</i> indicating the sort order</p>
   * @param value Double value to compare with
   * @return &lt;0 this&lt;value
   * @return  =0 this=value
   * @return &gt;0 this&gt;value
   */
   public int compareTo (double value) {
      if (value_==value) return 0;
      // NaN is neither equal nor less, so it compares greater than everything, including another
      // NaN.
      return (value_<value)? -1 : 1;
   }

}
