package com.alvanex.union.config;

/**
 * Thrown when the configuration does not hold what is asked of it.
 */
public class ConfigurationException extends Exception
{
  /**
   * Carries a message only, with no cause.
   */
  public ConfigurationException(String message)
  {
    super(message);
  }
}
