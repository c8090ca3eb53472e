package com.alvanex.union.odf.data;

import org.w3c.dom.Element;

/**
 * Implementations are obtained through TSVBuilderFactory, which loads the class named by the
 * "tsvBuilder" alias, so a builder must keep a public no-argument constructor. The int type
 * arguments take the curve type constants declared on TimeSlicedValue, such as RATECURVE,
 * VALUECURVE and MONEYCURVE. Each make method may return either a plain or a fiscal curve, so
 * callers should depend only on the TimeSlicedValue interface.
 */
public interface TSVBuilder
{
  /**
   *  Create a new TimeSlicedValue of the default type
   *
   * @return          TimeSlicedValue
   */
  public TimeSlicedValue newTSV();
  /**
   *  Create a new TimeSlicedValue of the type supplied
   *
   * @param  type     Type of the TSV
   * @return          TimeSlicedValue
   */
  public TimeSlicedValue newTSV(int type);
  /**
   *  Create a new TimeSlicedValue of the type specified and hours per day
   *
   * @param  type        Type of TSV
   * @param  hoursPerDay Number of hours per day
   * @return             TimeSlicedValue
   */
  public TimeSlicedValue newTSV(int type, double hoursPerDay);
  
  /**
   *  Create a new FiscalTSV of the default type
   *
   * @return          FiscalTSV
   */
  public TimeSlicedValue newFiscalTSV();
  /**
   *  Create a new FiscalTSV of the type supplied with hours per day and fiscal
   * period type
   *
   * @param  type        Type of the TSV
   * @param  hoursPerDay Number of hours per day
   * @param  fiscalPeriodType fiscal period type
   * @return             FiscalTimeSlicedValue
   */
  public TimeSlicedValue newFiscalTSV( int type, double hoursPerDay, String fiscalPeriodType );
  
  /**
   *  Create a TimeSlicedValue from the element specified
   *
   * @param  xmlElement  Element
   * @param  unitConversion  unit conversion
   * @return             TimeSlicedValue or FiscalTimeSlicedValue
   */
  public TimeSlicedValue makeTSV(Element xmlElement, int unitConversion);
  /**
   *  Create a TimeSlicedValue curve from the element specified
   *
   * @param  curveElement Element for the curve
   * @param  unitConversion  unit conversion
   * @return              TimeSlicedValue or FiscalTimeSlicedValue
   */
  public TimeSlicedValue makeCurve(Element curveElement, int unitConversion);

  /**
   *  Create a new TimeSlicedValue from the byte array specified
   *
   * @param  bytes     Byte array to be converted
   * @return           Converted TimeSlicedValue or FiscalTimeSlicedValue from bytes
   */
  public TimeSlicedValue makeTSV(byte[] bytes);
  /**
   *  Create a new TimeSlicedValue curve from the byte array specified
   *
   * @param  bytes     Byte array to be converted
   * @return           Converted TimeSlicedValue or FiscalTimeSlicedValue from bytes
   */
  public TimeSlicedValue makeCurve(byte[] bytes);

  /**
   *  Create a new TimeSlicedValue from the Object specified.
   *
   * @param  obj_   Object to get the TimeSlicedValue from
   * @return        TimeSlicedValue
   */
  public TimeSlicedValue getTSVFromObject( Object obj_ );
}
