package com.alvanex.union.persistence.utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * JDBC helpers.
 */
public class Utils
{
  private Utils()
  {
  }

  /**
   * @param sql the statement
   * @param scrollable true for a result set that can be scrolled, false for one read forward
   * @param conn the connection
   * @return a read-only prepared statement
   * @exception SQLException the statement cannot be prepared
   */
  public static PreparedStatement createStatement(String sql, boolean scrollable, Connection conn)
          throws SQLException
  {
    // A scroll-insensitive set does not show rows changed after it was opened. A forward-only set
    // moves with next() only. Both are read-only.
    return conn.prepareStatement(sql,
            scrollable ? ResultSet.TYPE_SCROLL_INSENSITIVE : ResultSet.TYPE_FORWARD_ONLY,
            ResultSet.CONCUR_READ_ONLY);
  }
}
