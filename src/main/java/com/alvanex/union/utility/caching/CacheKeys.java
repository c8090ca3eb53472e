package com.alvanex.union.utility.caching;

/**
 * The keys of the caches that CacheController keeps.
 */
public class CacheKeys
{
  /**
   * Enum constants hash by identity, so they are stable keys for CacheController's map.
   */
  public enum Key
  {
    NDE_VIEWS,
    CUSTOM_VIEWS
  }
}
