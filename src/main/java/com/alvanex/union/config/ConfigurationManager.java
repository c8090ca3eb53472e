package com.alvanex.union.config;

import com.alvanex.union.config.alias.ClassAlias;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The process's configuration, read from the settings file union.properties shipped in this
 * package, or from the file that the system property com.alvanex.union.config names. It holds
 * "instanceId", the class aliases as "alias.ID=class name", and the connection contexts as
 * "context.NAME.url", ".user" and ".password".
 */
public class ConfigurationManager
{
  public static final String CONFIG_FILE_PROPERTY = "com.alvanex.union.config";
  private static final String DEFAULT_CONFIG = "union.properties";

  /**
   * Guarded by the class lock that getInstance holds.
   */
  private static ConfigurationManager s_instance = null;

  private String file_;
  private Properties properties_ = new Properties();

  private ConfigurationManager(String file)
  {
    file_ = file;
    try
    {
      // A path from the system property is opened as a file, relative to the working directory.
      // Without one, the default is a resource next to this class.
      InputStream in = (file != null) ? new FileInputStream(file)
              : ConfigurationManager.class.getResourceAsStream(DEFAULT_CONFIG);
      try
      {
        properties_.load(in);
      } finally
      {
        // Closed even when loading fails.
        in.close();
      }
    } catch (IOException ioe)
    {
      // Unchecked, so getInstance declares nothing and its caller gets this failure directly.
      throw new IllegalStateException("Unable to read configuration " + (file != null ? file : DEFAULT_CONFIG), ioe);
    }
  }

  /**
   * The configuration is read again when the system property names another file than the one
   * read last.
   *
   * @return the configuration
   */
  public static synchronized ConfigurationManager getInstance()
  {
    String file = System.getProperty(CONFIG_FILE_PROPERTY);
    // Read again when the property differs from the last read, including when it is newly set or
    // cleared, since null and a path differ. The same path keeps the instance, even if the file
    // changed on disk.
    if (s_instance == null || (file == null ? s_instance.file_ != null : !file.equals(s_instance.file_)))
    {
      s_instance = new ConfigurationManager(file);
    }
    return s_instance;
  }

  /**
   * @param id alias id
   * @return the class named under that id
   * @exception ConfigurationException no alias has that id
   */
  public ClassAlias getClassAlias(String id) throws ConfigurationException
  {
    // Looked up as "alias." followed by the id, with its case as given.
    String classname = properties_.getProperty("alias." + id);
    if (classname == null)
    {
      throw new ConfigurationException("No class alias " + id);
    }
    // A new holder on each call; the class is neither loaded nor checked.
    return new ClassAlias(classname);
  }

  /**
   * @return the id of this installation
   */
  public String getInstanceId()
  {
    return properties_.getProperty("instanceId");
  }

  /**
   * @param name name of a setting
   * @return its value, or null when it is not set
   */
  public String getProperty(String name)
  {
    return properties_.getProperty(name);
  }
}
