package com.alvanex.union.odf.object.schema.types;

/**
 * The data type of an object attribute: string (0), number (1), date (2), binary (3) or
 * tsv (4), a time-sliced value.
 */
public final class DataType
{
  /**
   * A name's index is its type number, so reordering changes the number of every name after the
   * change.
   */
  private static final String[] NAMES = { "string", "number", "date", "binary", "tsv" };

  private int type_;

  private DataType(int type)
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
  public static DataType valueOf(String name)
  {
    for (int i = 0; i < NAMES.length; i++)
    {
      if (NAMES[i].equals(name))
      {
        // A new instance per call, so compare getType, not identity.
        return new DataType(i);
      }
    }
    return null;
  }
}
