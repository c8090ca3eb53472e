package com.alvanex.xmlserver;

import com.alvanex.union.log.NikuLogger;

/**
 * The xmlserver classes' shared logger.
 */
public class Logger
{
  /**
   * Made when the class loads; every xmlserver class logs through this one name.
   */
  public static final NikuLogger out = NikuLogger.getLogger("com.alvanex.xmlserver");

  private Logger()
  {
  }
}
