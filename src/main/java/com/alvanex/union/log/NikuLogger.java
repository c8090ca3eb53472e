package com.alvanex.union.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A named logger that hands its messages on to java.util.logging: info at INFO, warn at WARNING,
 * error and fatal at SEVERE.
 */
public class NikuLogger
{
  private Logger logger_;

  private NikuLogger(Logger logger)
  {
    logger_ = logger;
  }

  /**
   * @param name name of the logger
   * @return the logger of that name
   */
  public static NikuLogger getLogger(String name)
  {
    // A new wrapper each call. java.util.logging hands back one logger per name, so wrappers of
    // one name share its level and handlers.
    return new NikuLogger(Logger.getLogger(name));
  }

  public void info(String message)
  {
    logger_.log(Level.INFO, message);
  }

  public void warn(String message)
  {
    logger_.log(Level.WARNING, message);
  }

  public void warn(String message, Throwable t)
  {
    logger_.log(Level.WARNING, message, t);
  }

  public void error(String message)
  {
    logger_.log(Level.SEVERE, message);
  }

  public void error(String message, Throwable t)
  {
    logger_.log(Level.SEVERE, message, t);
  }

  /**
   * There is no level above SEVERE, so fatal logs exactly as error does.
   */
  public void fatal(String message, Throwable t)
  {
    logger_.log(Level.SEVERE, message, t);
  }
}
