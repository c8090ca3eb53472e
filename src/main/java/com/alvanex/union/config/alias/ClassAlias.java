package com.alvanex.union.config.alias;

/**
 * A class named in the configuration under an alias id.
 */
public class ClassAlias
{
  private String classname_;

  /**
   * Kept as given; nothing checks that the class exists.
   */
  public ClassAlias(String classname)
  {
    classname_ = classname;
  }

  /**
   * @return the fully qualified name of the class
   */
  public String getClassname()
  {
    return classname_;
  }
}
