/*
 * Loads field metadata from the database behind the "Niku" connection context into FieldCache. It
 * then checks lookups by table and field name and by ODF object and attribute name. The cache
 * keeps answering after the connection is closed, so init must read everything it needs before it
 * returns. The second test maps base and extended type codes to type names without touching the
 * database.
 */
package com.alvanex.xmlserver.xql.util;

import static org.junit.Assert.*;

import com.alvanex.union.persistence.connection.ConnectionContext;

import java.sql.Connection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

import org.junit.Test;

public class FieldCacheTest
{
    @Test
    public void initReadsTheFieldRowsAndTheDataObjects() throws Exception
    {
        Connection conn = ConnectionContext.getContext("Niku").getConnection(0);
        try {
            // Must run before any lookup below; all of those lookups happen after the connection
            // is closed.
            FieldCache.init(conn);
        } finally {
            conn.close();
        }
        HashMap project = FieldCache.getFields("PRProject");
        assertEquals(10, project.size());
        assertEquals(1, FieldCache.getFields("PRResource").size());
        // Table names must match exactly: the lowercase form finds nothing.
        assertNull(FieldCache.getFields("prproject"));
        Field status = FieldCache.getField("PRProject", "prStatus");
        assertEquals(5, status.getID());
        assertEquals(125, status.getExtType());
        assertEquals("prtaskstatus", status.getEnumName());
        assertEquals("Status", status.getEnumCaption());
        assertEquals(0, FieldCache.getField("PRProject", "prID").getLength());
        // The caption comes from the field row as stored, and here it differs from the field's own
        // name.
        assertEquals("prPctCompleteAtStart", FieldCache.getField("PRProject", "prPctComplete").getCaption());
        assertNull(FieldCache.getField("PRProject", "prNothing"));
        assertNull(FieldCache.getField("PRNothing", "prName"));

        HashMap resource = FieldCache.getODFFields("RESOURCE");
        assertEquals(new TreeSet(Arrays.asList(new String[] { "prname", "premail", "prhiredate", "prisactive",
                "prrate", "category", "prshiftstart", "prphoto" })), new TreeSet(resource.keySet()));
        // ODF lookups ignore case: keys are stored lowercase, and "Resource"/"prEmail" finds the
        // same Field object.
        assertSame(resource.get("premail"), FieldCache.getODFField("Resource", "prEmail"));
        assertNull(FieldCache.getODFField("resource", "availability"));
        // A null object name gives null instead of an exception.
        assertNull(FieldCache.getODFField(null, "prname"));
        assertNull(FieldCache.getODFFields(null));
    }

    @Test
    public void typeNamesFollowTheBaseAndExtendedTypes()
    {
        assertEquals("string", FieldCache.getFieldType(1, 0));
        // Extended type 123 means boolean only with base type 5; with base type 4 the base type
        // wins and gives long.
        assertEquals("long", FieldCache.getFieldType(4, 123));
        assertEquals("boolean", FieldCache.getFieldType(5, 123));
        assertEquals("short", FieldCache.getFieldType(5, 125));
        assertEquals("money", FieldCache.getFieldType(8, 120));
        assertEquals("percent", FieldCache.getFieldType(8, 124));
        assertEquals("double", FieldCache.getFieldType(8, 0));
        assertEquals("date", FieldCache.getFieldType(11, 121));
        assertEquals("time", FieldCache.getFieldType(11, 122));
        // With extended type 0 the base type alone decides: 8 gives double and 11 gives timestamp.
        assertEquals("timestamp", FieldCache.getFieldType(11, 0));
        assertEquals("stoplights", FieldCache.getFieldType(FieldCache.STOPLIGHTS, 0));
        assertEquals("icon", FieldCache.getFieldType(0, 128));
        assertEquals("ui_enum", FieldCache.getFieldType(-2, 130));
        // A pair that no rule matches gives "unknown". getFieldExtType gives null for an extended
        // type it has no name for, such as 120.
        assertEquals("unknown", FieldCache.getFieldType(0, 0));
        assertEquals("boolean", FieldCache.getFieldExtType(123));
        assertEquals("enum", FieldCache.getFieldExtType(125));
        assertEquals("memo", FieldCache.getFieldExtType(127));
        assertNull(FieldCache.getFieldExtType(120));
    }
}
