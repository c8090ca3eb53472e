package com.alvanex.union.persistence.connection;

import com.alvanex.union.config.ConfigurationManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A named database of the configuration: its settings are "context.NAME.url", ".user" and
 * ".password".
 */
public class ConnectionContext
{
  private String name_;

  private ConnectionContext(String name)
  {
    name_ = name;
  }

  /**
   * @param name name of the context
   * @return the context of that name
   */
  public static ConnectionContext getContext(String name)
  {
    // Nothing is checked here; a context missing from the configuration shows up only in
    // getConnection.
    return new ConnectionContext(name);
  }

  /**
   * @param type kind of connection; every kind opens the context's one database
   * @return a new JDBC connection to the context's database
   * @exception SQLException the database cannot be reached or the context has none
   */
  public Connection getConnection(int type) throws SQLException
  {
    // Fetched on each call, so a changed configuration file property takes effect on the next
    // connection.
    ConfigurationManager config = ConfigurationManager.getInstance();
    String prefix = "context." + name_ + ".";
    String url = config.getProperty(prefix + "url");
    // Only the url is required.
    if (url == null)
    {
      throw new SQLException("No database configured for connection context " + name_);
    }
    String user = config.getProperty(prefix + "user");
    String password = config.getProperty(prefix + "password");
    // An unset user or password is passed as an empty string.
    return DriverManager.getConnection(url, user != null ? user : "", password != null ? password : "");
  }
}
