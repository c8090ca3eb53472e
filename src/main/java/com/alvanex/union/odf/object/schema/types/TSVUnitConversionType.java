package com.alvanex.union.odf.object.schema.types;

import com.alvanex.union.odf.data.TimeSlicedValue;

/**
 * The units in which a curve's amounts are shown: "none" as they are, "hour" for the seconds of a
 * value curve in hours. The int of getType is the unitConversion that curves take.
 */
public final class TSVUnitConversionType
{
  /**
   * The names come from TimeSlicedValue. The ints are what getType returns, and HOUR's is what
   * NkCurve.needsMultiplier compares with.
   */
  public static final TSVUnitConversionType NONE = new TSVUnitConversionType(0, TimeSlicedValue.NONE);
  public static final TSVUnitConversionType HOUR = new TSVUnitConversionType(1, TimeSlicedValue.HOUR);

  private int type_;
  private String name_;

  private TSVUnitConversionType(int type, String name)
  {
    type_ = type;
    name_ = name;
  }

  public int getType()
  {
    return type_;
  }

  /**
   * @param name "none" or "hour"
   * @return the conversion of that name, or null for a name it does not know
   */
  public static TSVUnitConversionType valueOf(String name)
  {
    // One shared instance per name, so results compare by identity. A null name matches neither
    // and gives null.
    if (NONE.name_.equals(name))
    {
      return NONE;
    }
    if (HOUR.name_.equals(name))
    {
      return HOUR;
    }
    return null;
  }
}
