/*
 * Points the configuration file property at a test resource and expects createInstance to return
 * null and log exactly one record: INFO for one file, WARNING for the other. A handler on the
 * factory's logger collects the record levels. Afterwards getInstance must give a TSVFactory, and
 * the same object on each call.
 */
package com.alvanex.union.odf.data;

import static org.junit.Assert.*;

import com.alvanex.union.config.ConfigurationManager;
import com.alvanex.xmlserver.blob.TSVFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class TSVBuilderFactoryTest
{
  private final ArrayList levels_ = new ArrayList();

  /**
   * Sets the configuration file, clears earlier records and returns the level of the single record
   * that createInstance logged.
   */
  private Level createWith(String config) throws Exception
  {
    System.setProperty(ConfigurationManager.CONFIG_FILE_PROPERTY,
            new File(getClass().getResource("/" + config).toURI()).getPath());
    levels_.clear();
    assertNull(TSVBuilderFactory.createInstance());
    assertEquals(1, levels_.size());
    return (Level) levels_.get(0);
  }

  @Test
  public void givesTheConfiguredBuilderOrLogsAMissingAlias() throws Exception
  {
    Logger log = Logger.getLogger("com.alvanex.union.odf.data.TSVBuilderFactory");
    log.addHandler(new Handler()
    {
      public void publish(LogRecord record)
      {
        levels_.add(record.getLevel());
      }

      public void flush()
      {
      }

      public void close()
      {
      }
    });
    try
    {
      assertEquals(Level.INFO, createWith("no-alias-nsa.properties"));
      assertEquals(Level.WARNING, createWith("no-alias.properties"));
    } finally
    {
      // Cleared in finally, so the test configuration does not reach later tests.
      System.clearProperty(ConfigurationManager.CONFIG_FILE_PROPERTY);
    }
    TSVBuilder builder = TSVBuilderFactory.getInstance();
    assertTrue(builder instanceof TSVFactory);
    assertSame(builder, TSVBuilderFactory.getInstance());
  }
}
