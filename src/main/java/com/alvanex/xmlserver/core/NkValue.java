package com.alvanex.xmlserver.core;

/**
* <p>Title: NkValue</p>
* <p>Description: Common interface for all values</p>
*/


public interface NkValue extends Comparable, Cloneable {

   /*
   * @return boolean representation of value
   */
   boolean booleanValue ();

   /*
   * @return short representation of value
   */
   short shortValue ();

   /*
   * @return integer representation of value
   */
   int intValue ();

   /*
   * @return double representation of value
   */
   double doubleValue ();

   /*
   * @return string representation of <i>formatted</i> value
   */
   String stringValue ();


   /*
   * @return date representation of value
   */
   NkDate dateValue (boolean dateonly);

   /*
   * @return time representation of value
   */
   NkTime timeValue ();



}
