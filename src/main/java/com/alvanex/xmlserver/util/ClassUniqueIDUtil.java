/*
 * Hands out ids 1, 2, 3 and on from one synchronized, process-wide counter.
 */
package com.alvanex.xmlserver.util;

public class ClassUniqueIDUtil {
  private static long id_ = 0;

  public static synchronized long getNextUniqueId() {
    return ++id_;
  }
}
