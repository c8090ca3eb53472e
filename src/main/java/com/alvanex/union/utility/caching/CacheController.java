package com.alvanex.union.utility.caching;

import java.util.HashMap;

/**
 * The process's caches: each key holds a cache of values by name.
 */
public class CacheController
{
  private static final CacheController s_instance = new CacheController();

  /**
   * Holds one map per key, made on the first put for that key.
   */
  private HashMap caches_ = new HashMap();

  private CacheController()
  {
  }

  public static CacheController getInstance()
  {
    return s_instance;
  }

  /**
   * @param key the cache
   * @param name name of the value in the cache
   * @param value value to keep
   */
  public synchronized void put(CacheKeys.Key key, String name, Object value)
  {
    // Synchronized with get, since both touch plain HashMaps.
    HashMap cache = (HashMap) caches_.get(key);
    if (cache == null)
    {
      cache = new HashMap();
      caches_.put(key, cache);
    }
    cache.put(name, value);
  }

  /**
   * @param key the cache
   * @param name name of the value in the cache
   * @return the value kept, or null
   */
  public synchronized Object get(CacheKeys.Key key, String name)
  {
    HashMap cache = (HashMap) caches_.get(key);
    // Gives null both for an absent name and for a stored null.
    return cache == null ? null : cache.get(name);
  }
}
