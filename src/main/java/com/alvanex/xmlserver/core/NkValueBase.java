package com.alvanex.xmlserver.core;

/**
* <p>Title: NkValueBase</p>
* <p>Description: Base class of the values; equality, text, copy and the
*    date and time views that the values have in common.</p>
* <p>A number read as a date is a day number, and its fraction is the part of
*    the day (see NkDate and NkTime).</p>
*/

public abstract class NkValueBase implements NkValue {

   /**
   * @param object Object to compare with
   * @return true if object is a value that compares equal to this one
   */
   public boolean equals (Object object) {
      if (object == this) return true;
      if (!(object instanceof NkValue)) return false;
      // Equality follows compareTo, so values of different classes can be equal, such as NkDate
      // 45000 and NkTime at 45000 00:00.
      return compareTo(object) == 0;
   }

   /**
   * @return formatted value
   */
   public String toString () {
      return stringValue();
   }

   /**
   * @return a copy of this value
   */
   public Object clone () {
      try {
         return super.clone();
      } catch (CloneNotSupportedException e) {
         // super.clone fails only for a class that is not Cloneable, and that failure becomes an
         // unchecked error.
         throw new InternalError(e.toString());
      }
   }

   /**
   * @return the day of timeValue: the whole part of the value, once the
   *    fraction is rounded to seconds
   */
   public NkDate dateValue (boolean dateonly) {
      return timeValue().dateValue(dateonly);
   }

   /**
   * @return the day and time of day that the value counts in days, rounded
   *    to the second; a fraction that rounds to a whole day is the next day
   */
   public NkTime timeValue () {
      // Computed in long because 45000.75 days are 3888064800 seconds, past int range. That value
      // gives day 45000 at 64800 s (18:00). -0.25 gives day -1 at 18:00, and 0.9999999 rounds up
      // to day 1 at 0.
      long seconds = Math.round(doubleValue() * NkTime.SECONDS_IN_DAY);
      return new NkTime((int) Math.floorDiv(seconds, NkTime.SECONDS_IN_DAY),
                        (int) Math.floorMod(seconds, NkTime.SECONDS_IN_DAY));
   }

}
