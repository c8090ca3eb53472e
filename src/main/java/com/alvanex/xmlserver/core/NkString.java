package com.alvanex.xmlserver.core;

import java.text.ParseException;

/**
* <p>Title: NkString</p>
* <p>Description: Class that represents a string value.</p>
*/

public class NkString extends NkValueBase {

   protected String value_;
   protected transient boolean initialized_ = false;
   protected transient int hashcode_ = 0;

   /**
   * <p>Copy constructor</p>
   * @param value Value object
   */
   public NkString (NkValue value) {
      this(value.stringValue());
   }

   /**
   * <p>Initializing constructor</p>
   * @param value Formatted value
   */
   public NkString (String value) {
      // Null is stored as "", so value_ is never null and the comparisons and parsing need no null
      // checks.
      value_ = value!=null? value : "";
   }

   /**
   * @return boolean representation of value, false if it cannot be parsed
   */
   public boolean booleanValue () {
      // Parse failure maps to false; an empty string also gives false through parseBoolean.
      try {
         return NkFormat.parseBoolean(value_);
      } catch (ParseException e) {
         return false;
      }
   }

   /**
   * @return short representation of value
   */
   public short shortValue () {
      try {
         return NkFormat.parseShort(value_);
      } catch (ParseException e) {
         return 0;
      }
   }

   /**
   * @return integer representation of value
   */
   public int intValue () {
      try {
         return NkFormat.parseInt(value_);
      } catch (ParseException e) {
         return 0;
      }
   }

   /**
   * @return double representation of value
   */
   public double doubleValue () {
      try {
         // Unparseable text falls back to 0.0, so "abc" and "0" are indistinguishable here.
         return NkFormat.parseDouble(value_);
      } catch (ParseException e) {
         return 0.0;
      }
   }

   /**
   * @return NkDate representation of string, or null if it cannot be parsed
   */
   public NkDate dateValue(boolean dateonly) {
      try {
         // Returns null on failure, unlike the numeric getters, which fall back to zero.
         return NkDate.valueOf(value_, dateonly );
      } catch (ParseException e) {
         return null;
      }
   }

   /**
   * @return NkTime representation of time
   */
   public NkTime timeValue() {
      try {
         return NkTime.valueOf(value_);
      } catch (ParseException e) {
         return null;
      }
   }

   /**
   * @return string representation of formatted value
   */
   public String stringValue () {
      return value_;
   }

   /**
   * @return hash code for value
   */
   public int hashCode () {
      // The hash is computed once and cached; this relies on value_ never changing after
      // construction.
      if ( !initialized_ ) {
         if ( !"".equals(value_) )
            hashcode_ = value_.toUpperCase().hashCode();
         initialized_ = true;
      }
      return hashcode_;
   }

   /**
   * <p>Returns value indicating the sort order</p>
   * @param object Object to compare with
   * @return &lt;0 this&lt;object
   * @return =0 this=object
   * @return &gt;0 this&gt;object
   */
   public int compareTo(Object object) {
      if (object == null) return 1;
      if (object == this) return 0;
      // A String argument, including a raw String element in a list, compares directly against the
      // text, ignoring case.
      if (object instanceof String) return compareTo((String)object);
      if (object instanceof NkString) return compareTo((NkString)object);
      // Any other NkValue is compared by its formatted text, so NkInteger 10 sorts before NkString
      // "9".
      return compareTo(((NkValue)object).stringValue());
   }

   /**
   * <p>Compares value with <i>object</i> indicating the sort order</p>
   * @param object Object to compare with
   * @return &lt;0 this&lt;object
   * @return =0 this=object
   * @return &gt;0 this&gt;object
   */
   public final int compareTo(NkString object) {
      if (object == null) return 1;
      if (object == this) return 0;
      return value_.compareToIgnoreCase( object.value_ );
   }

   /**
   * <p>Compares value with <i>value</i> indicating the sort order</p>
   * @param value String value to compare with
   * @return &lt;0 this&lt;value
   * @return =0 this=value
   * @return &gt;0 this&gt;value
   */
   public final int compareTo(String value) {
      // Identity check first; since value_ is never null, a null argument falls through to the
      // next line and returns 1.
      if (value==value_) return 0;
      if (value==null) return 1;
      return value_.compareToIgnoreCase( value );
   }

   public static NkString valueOf (String string) {
      return new NkString(string);
   }

}
