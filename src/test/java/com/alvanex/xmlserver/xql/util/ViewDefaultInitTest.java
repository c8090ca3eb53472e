/*
 * Checks that ViewDefault.init reads its fields through whatever connection it is given. The test
 * uses an in-memory H2 database built from the niku.sql script, plus one extra PRField row. It
 * also checks that an unknown connection context is reported with an SQLException naming it.
 */
package com.alvanex.xmlserver.xql.util;

import static org.junit.Assert.*;

import com.alvanex.union.persistence.connection.ConnectionContext;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.Test;

public class ViewDefaultInitTest
{
    @Test
    public void initReadsTheFieldsThroughTheGivenConnection() throws Exception
    {
        try {
            ConnectionContext.getContext("Unknown").getConnection(0);
            fail("no database for that context");
        } catch (SQLException e) {
            assertTrue(e.getMessage().contains("Unknown"));
        }
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:given;INIT=RUNSCRIPT FROM "
                + "'classpath:com/alvanex/union/persistence/connection/niku.sql'", "sa", "");
        try {
            // The extra row must exist before init reads PRField, so that prExtra shows up among
            // the available project fields.
            conn.createStatement().execute("INSERT INTO PRField VALUES (99, 'PRProject', 'prExtra', 1, 10, 0, NULL, NULL, 4)");
            ViewDefault.init(conn);
        } finally {
            conn.close();
        }
        assertTrue(ViewDefault.isInitialized());
        assertTrue(ViewDefaultTest.names(ViewDefault.getAvailableFields("projects")).contains("prExtra"));
        assertNotNull(ViewDefault.getAvailableFields("resources"));
    }
}
