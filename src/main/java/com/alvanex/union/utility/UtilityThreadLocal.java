package com.alvanex.union.utility;

import com.alvanex.union.security.SecurityIdentifier;

import java.util.HashMap;
import java.util.Map;

/**
 * What belongs to the calling thread alone: a cache of objects that are not thread-safe, and the
 * security identifier of the user that the thread works for.
 */
public class UtilityThreadLocal
{
  /**
   * Each thread gets its own map on first use. Entries stay until removed or the thread ends, so a
   * pooled thread carries them into its next task.
   */
  private static final ThreadLocal s_transientCache = new ThreadLocal()
  {
    protected Object initialValue()
    {
      return new HashMap();
    }
  };
  /**
   * Has no initial value, so it reads null until set on that thread.
   */
  private static final ThreadLocal s_securityIdentifier = new ThreadLocal();

  private UtilityThreadLocal()
  {
  }

  /**
   * @return the calling thread's own map
   */
  public static Map getTransientCache()
  {
    return (Map) s_transientCache.get();
  }

  /**
   * @return the identifier of the thread's user, or null when none is set
   */
  public static SecurityIdentifier getSecurityIdentifier()
  {
    return (SecurityIdentifier) s_securityIdentifier.get();
  }

  /**
   * @param securityIdentifier the thread's user, or null to clear it
   */
  public static void setSecurityIdentifier(SecurityIdentifier securityIdentifier)
  {
    // Affects the calling thread only.
    s_securityIdentifier.set(securityIdentifier);
  }
}
