/*
 * Holds process-wide field metadata in two maps: one built from the repository field table, keyed
 * by table name and then field name, and one built from ODF object attributes, keyed by lowercased
 * object name and then lowercased column name. init must run first; it loads the field table, then
 * fills the enum-name map from the two paired arrays, then scans the ODF objects. Lookups and adds
 * share these maps under the class lock. Each build fills a local map and assigns it to the static
 * field at its end. The type helpers turn numeric type and extended-type codes into type name
 * strings.
 */
package com.alvanex.xmlserver.xql.util;

import com.alvanex.union.odf.ObjectControllerFactory;
import com.alvanex.union.odf.object.Attribute;
import com.alvanex.union.odf.object.ODFObject;
import com.alvanex.union.persistence.utils.Utils;
import com.alvanex.xmlserver.Logger;
import com.alvanex.xmlserver.repository.PVEnum;
import com.alvanex.xmlserver.repository.PVNames;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Static registry of field metadata, keyed by table name (from the repository field table) and by
 * lowercased object name (from ODF attributes). Every member that reads or changes the maps is
 * synchronized on the class.
 */
public final class FieldCache implements PVNames, PVEnum
{

    /**
     * The type code of "stoplights", used by getFieldType and by getBaseType("stoplights").
     */
    public static final int STOPLIGHTS = 65521;
    /**
     * Table name to a map of field name to Field; stays null until a field-table query in init has
     * completed without an SQLException.
     */
    private static HashMap cache_ = null;
    /**
     * Lowercased ODF object name to a map of lowercased column name to Field, replaced on each
     * init.
     */
    private static HashMap odfCache_ = null;
    /**
     * Maps "table.column" keys to names from enums_, filled by init; repeated init calls overwrite
     * the same keys.
     */
    private static HashMap enumNames_ = new HashMap();
    private static String enums_[] = {
        "prtrackscale", "prweekstart", "prplantype", "prcpmtype", "prtrackmode", "prformat", "prteambooking", "prteamstatus", "prtaskstatus", "prwbslevel", 
        "prdependencytype", "prdependencyamounttype", "prassignmentpattern", "prtimesheetstatus", "prconstrainttype"
    };
    /**
     * Pairs a "table.column" key with an index into enums_; e.g. "prtask.prstatus" with 8 resolves
     * to "prtaskstatus", and several tables share one index.
     */
    private static EnumEntry enumTableFields_[] = {
        new EnumEntry("prsite.prtrackscale", 0), new EnumEntry("prsite.prweekstart", 1), new EnumEntry("prsite.prplantype", 2), new EnumEntry("prproject.prcpmtype", 3), new EnumEntry("prj_projects.prcpmtype", 3), new EnumEntry("srm_work_projects_v.prcpmtype", 3), new EnumEntry("prproject.prtrackmode", 4), new EnumEntry("prj_projects.prtrackmode", 4), new EnumEntry("prj_resources.prtrackmode", 4), new EnumEntry("prresource.prtrackmode", 4), 
        new EnumEntry("srm_work_projects_v.prtrackmode", 4), new EnumEntry("prj_projects.prformat", 5), new EnumEntry("prproject.prformat", 5), new EnumEntry("srm_work_projects_v.prformat", 5), new EnumEntry("prteam.prbooking", 6), new EnumEntry("prteam.prstatus", 7), new EnumEntry("prtask.prstatus", 8), new EnumEntry("prassignment.prstatus", 8), new EnumEntry("prtask.prwbslevel", 9), new EnumEntry("prdeliverable.prwbslevel", 9), 
        new EnumEntry("mrtask.prwbslevel", 9), new EnumEntry("mrdeliverable.prwbslevel", 9), new EnumEntry("prdependency.prtype", 10), new EnumEntry("mrdependency.prtype", 10), new EnumEntry("prdependency.prdependencyamounttype", 11), new EnumEntry("mrdependency.prdependencyamounttype", 11), new EnumEntry("prassignment.prestpattern", 12), new EnumEntry("prassignment.prbasepattern", 12), new EnumEntry("prconstraint.prtype", 14)
    };

    /**
     * All state and behaviour are static, so no instance is ever made.
     */
    private FieldCache()
    {
    }

    /**
     * Replaces both field maps, so metadata added earlier through addField or addODFField is lost
     * on a second call.
     */
    public static final synchronized void init(Connection conn)
    {
        cacheFieldData(conn);
        for(int i = 0; i < enumTableFields_.length; i++)
            enumNames_.put(enumTableFields_[i].getKey(), enums_[enumTableFields_[i].getEntry()]);

        cacheODFFieldData();
    }

    public static final synchronized HashMap getFields(String tableName)
    {
        // Returns the map held in the cache itself, so entries put into it by a caller change the
        // cache; the table name must match exactly, case included.
        return (HashMap)cache_.get(tableName);
    }

    public static final synchronized HashMap getODFFields(String object)
    {
        // The object name is lowercased to match the keys written by cacheODFFieldData and
        // addODFField; a null name yields null.
        if(object != null)
            return (HashMap)odfCache_.get(object.toLowerCase());
        else
            return null;
    }

    public static final synchronized Field getField(String tableName, String fieldName)
    {
        HashMap fields = (HashMap)cache_.get(tableName);
        // Gives null both for an unknown table and for an unknown field in a known table.
        return fields == null ? null : (Field)fields.get(fieldName);
    }

    public static final synchronized Field getODFField(String object, String fieldName)
    {
        if(object != null && fieldName != null)
        {
            // Both names are lowercased, so lookups here ignore case, unlike getField.
            HashMap fields = (HashMap)odfCache_.get(object.toLowerCase());
            return fields == null ? null : (Field)fields.get(fieldName.toLowerCase());
        } else
        {
            return null;
        }
    }

    /**
     * Creates the table's map on its first field; a later field with the same name replaces the
     * earlier one. NDEViewData uses this for fields that exist only in view XML.
     */
    static final synchronized void addField(String tableName, Field field)
    {
        HashMap fields = getFields(tableName);
        if(fields == null)
        {
            fields = new HashMap();
            cache_.put(tableName, fields);
        }
        fields.put(field.getName(), field);
    }

    static final synchronized void addODFField(String object, Field field)
    {
        HashMap fields = getODFFields(object);
        if(fields == null)
        {
            fields = new HashMap();
            // With a null object name the new map is not stored, so nothing is kept in the cache.
            if(object != null)
                odfCache_.put(object.toLowerCase(), fields);
        }
        // Null fields and unnamed fields are skipped; names are stored lowercased.
        if(field != null && field.getName() != null)
            fields.put(field.getName().toLowerCase(), field);
    }

    /**
     * Only extended codes 123, 125 and 127 have names; any other code gives null, which callers
     * take as "no extType attribute".
     */
    public static final String getFieldExtType(int extType)
    {
        switch(extType)
        {
        case 123:
            return "boolean";

        case 125:
            return "enum";

        case 127:
            return "memo";
        }
        return null;
    }

    /**
     * The base type code picks the name and the extended code refines only types 5, 8 and 11; an
     * unmatched base type falls through to the UI extended codes. E.g. type 8 with extType 124
     * gives "percent", type 8 with 0 gives "double", type 0 with 129 gives "ui_boolean", and type
     * 1 with 128 gives "string" because the base type wins.
     */
    public static final String getFieldType(int type, int extType)
    {
        switch(type)
        {
        case 1:
            return "string".intern();

        case 4:
            return "long".intern();

        case 5:
            switch(extType)
            {
            case 123:
                return "boolean".intern();
            }
            return "short".intern();

        case 8:
            switch(extType)
            {
            case 120:
                return "money".intern();

            case 124:
                return "percent".intern();
            }
            return "double".intern();

        case 11:
            switch(extType)
            {
            case 121:
                return "date".intern();

            case 122:
                return "time".intern();
            }
            return "timestamp".intern();

        case STOPLIGHTS:
            return "stoplights";
        }
        switch(extType)
        {
        case 128:
            return "icon".intern();

        case 129:
            return "ui_boolean".intern();

        case 130:
            return "ui_enum".intern();
        }
        // Reached when neither code matches, e.g. type 0 with extType 0.
        return "unknown".intern();
    }

    /**
     * Builds one Field per row of the field table; the ORDER BY on table name is what lets the
     * loop group rows into one map per table.
     */
    private static final void cacheFieldData(Connection conn)
    {
        StringBuffer sqlBuf = new StringBuffer(144);
        sqlBuf.append("SELECT ");
        sqlBuf.append(FLD_ID);
        sqlBuf.append(", ");
        sqlBuf.append(FLD_TABLENAME);
        sqlBuf.append(", ");
        sqlBuf.append(FLD_NAME);
        sqlBuf.append(", ");
        sqlBuf.append(FLD_TYPE);
        sqlBuf.append(", ");
        sqlBuf.append(FLD_LENGTH);
        sqlBuf.append(", ");
        sqlBuf.append(FLD_EXTTYPE);
        sqlBuf.append(", ");
        sqlBuf.append(FLD_ENUMNAME);
        sqlBuf.append(", ");
        sqlBuf.append(FLD_ENUMCAPTION);
        sqlBuf.append(", ");
        sqlBuf.append(FLD_FLAGS);
        sqlBuf.append(" FROM ");
        sqlBuf.append(TBL_FIELD);
        sqlBuf.append(" ORDER BY ");
        sqlBuf.append(FLD_TABLENAME);
        String sql = sqlBuf.toString();
        HashMap tempCache = new HashMap();
        String tableName = null;
        HashMap fieldData = null;
        PreparedStatement sqlStmt = null;
        ResultSet rs = null;
        try
        {
            // On an SQLException the error is logged and cache_ keeps its earlier value.
            sqlStmt = Utils.createStatement(sql, false, conn);
            rs = sqlStmt.executeQuery();
            while(rs.next())
            {
                String name = rs.getString(FLD_TABLENAME);
                // rows are ordered by table name, so a new name starts a new field map
                if(tableName == null || !tableName.equals(name))
                {
                    tableName = name;
                    fieldData = new HashMap();
                    tempCache.put(tableName, fieldData);
                }
                int id = rs.getInt(FLD_ID);
                name = rs.getString(FLD_NAME);
                // No caption column is read, so the caption starts as the column name.
                String caption = name;
                int type = rs.getInt(FLD_TYPE);
                // getInt already gives 0 and getString null for SQL NULL, so these branches state
                // those defaults explicitly.
                if(rs.wasNull())
                    type = 0;
                int length = rs.getInt(FLD_LENGTH);
                if(rs.wasNull())
                    length = 0;
                int extType = rs.getInt(FLD_EXTTYPE);
                if(rs.wasNull())
                    extType = 0;
                String enumName = rs.getString(FLD_ENUMNAME);
                if(rs.wasNull())
                    enumName = null;
                String enumCaption = rs.getString(FLD_ENUMCAPTION);
                if(rs.wasNull())
                    enumCaption = null;
                int flags = rs.getInt(FLD_FLAGS);
                if(rs.wasNull())
                    flags = 0;
                Field f = new Field(id, tableName, name, caption, type, length, extType, enumName, enumCaption, flags);
                fieldData.put(name, f);
            }

            // Assigned only after every row has been read, so a query that fails midway leaves the
            // earlier cache in place.
            cache_ = tempCache;
        }
        catch(SQLException e)
        {
            Logger.out.error("Error querying through jdbc", e);
        }
        finally
        {
            // Each close has its own try so a failure closing the result set still closes the
            // statement.
            try
            {
                if(rs != null)
                    rs.close();
            }
            catch(SQLException e)
            {
                Logger.out.error("Error closing jdbc resultset", e);
            }
            try
            {
                if(sqlStmt != null)
                    sqlStmt.close();
            }
            catch(SQLException e)
            {
                Logger.out.error("Error closing jdbc statement", e);
            }
        }
    }

    /**
     * Walks every ODF object's attributes and stores one Field per attribute under the object's
     * lowercased internal name. Any exception is logged and odfCache_ is still set to whatever was
     * gathered up to that point.
     */
    private static final void cacheODFFieldData()
    {
        HashMap tempCache = new HashMap();
        HashMap fieldData = null;
        try
        {
            List objects = ObjectControllerFactory.instance().getODFObjects();
            if(objects != null)
            {
                int size = objects.size();
                for(int i = 0; i < size; i++)
                {
                    ODFObject object = (ODFObject)objects.get(i);
                    Collection attrs = object.getAttributes();
                    // getInternalName must be non-null here; a null would throw and end the scan
                    // through the catch below.
                    String objectName = object.getInternalName().toLowerCase();
                    if(attrs != null)
                    {
                        for(Iterator iter = attrs.iterator(); iter.hasNext();)
                        {
                            Attribute attr = (Attribute)iter.next();
                            // Attributes whose data type code is 4 are left out of the cache.
                            if(attr.getDataType().getType() == 4)
                                continue;
                            // The column name is the key when present, otherwise the internal
                            // name, both lowercased.
                            String name = attr.getColumnName();
                            if(name == null)
                                name = attr.getInternalName();
                            if(name != null)
                                name = name.toLowerCase();
                            // The object's map is made only when its first kept attribute is seen,
                            // so objects with no kept attributes get no entry.
                            fieldData = (HashMap)tempCache.get(objectName);
                            if(fieldData == null)
                            {
                                fieldData = new HashMap();
                                tempCache.put(objectName, fieldData);
                            }
                            Field f = new Field(name, objectName, attr);
                            // A later attribute with the same lowercased name replaces the earlier
                            // one.
                            fieldData.put(name, f);
                        }

                    }
                }

            }
        }
        catch(Exception e)
        {
            Logger.out.error("Exception caching field data", e);
        }
        odfCache_ = tempCache;
    }

}
