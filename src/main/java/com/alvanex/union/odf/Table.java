package com.alvanex.union.odf;

/**
 * A database table that data object attributes are stored in.
 */
public class Table
{
  private String name_;

  /**
   * Holds the name only; two tables of one name are distinct objects.
   */
  public Table(String name)
  {
    name_ = name;
  }

  public String getName()
  {
    return name_;
  }
}
