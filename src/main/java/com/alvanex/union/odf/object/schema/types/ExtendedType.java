package com.alvanex.union.odf.object.schema.types;

/**
 * What refines an attribute's data type: lookup (0), boolean (1), decimal (2), percent (3),
 * money (4), time (5) or formula (6).
 */
public final class ExtendedType
{
  /**
   * A name's index is its type number; inserting a name anywhere but the end renumbers the names
   * after it.
   */
  private static final String[] NAMES =
          { "lookup", "boolean", "decimal", "percent", "money", "time", "formula" };

  private int type_;

  private ExtendedType(int type)
  {
    type_ = type;
  }

  public int getType()
  {
    return type_;
  }

  /**
   * @param name name of the type
   * @return the type, or null for a name it does not know
   */
  public static ExtendedType valueOf(String name)
  {
    for (int i = 0; i < NAMES.length; i++)
    {
      if (NAMES[i].equals(name))
      {
        // A new instance per call; compare getType.
        return new ExtendedType(i);
      }
    }
    return null;
  }
}
