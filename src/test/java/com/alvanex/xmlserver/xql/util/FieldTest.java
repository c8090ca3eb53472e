/*
 * Builds Field objects from the attributes of the ODF object "Resource". It checks how each
 * attribute maps to field type, extended type, flags, length, enum name and table. It also checks
 * how the caption follows the user's locale or the default one.
 */
package com.alvanex.xmlserver.xql.util;

import static org.junit.Assert.*;

import com.alvanex.union.odf.ObjectControllerFactory;
import com.alvanex.union.odf.object.Attribute;
import com.alvanex.union.security.SecurityIdentifier;
import com.alvanex.union.utility.UtilityThreadLocal;

import java.util.Iterator;
import java.util.Locale;

import org.junit.Test;

public class FieldTest
{
    /**
     * Finds the attribute by its exact internal name and throws AssertionError if none matches.
     * The Field gets the lowercased name and the object name "resource".
     */
    private static Field field(String attrName) throws Exception
    {
        Iterator i = ObjectControllerFactory.instance().getODFObject("Resource").getAttributes().iterator();
        while (i.hasNext()) {
            Attribute attr = (Attribute) i.next();
            if (attr.getInternalName().equals(attrName)) {
                return new Field(attrName.toLowerCase(), "resource", attr);
            }
        }
        throw new AssertionError(attrName);
    }

    private static String describe(Field f)
    {
        // Joins type, extended type, flags, length, enum name, table and ID with slashes, so one
        // string compares all of them.
        return f.getType() + "/" + f.getExtType() + "/" + f.getFlags() + "/" + f.getLength() + "/"
                + f.getEnumName() + "/" + f.getTableName() + "/" + f.getID();
    }

    @Test
    public void aFieldFromAnAttributeMapsItsTypesAndFlags() throws Exception
    {
        // Every field built from an attribute here carries ID -1. An enum attribute such as
        // category gets its lookup name and no table, and availability maps to zeros with no
        // table.
        assertEquals("1/0/4/128/null/PRResource/-1", describe(field("email")));
        assertEquals("11/121/4/0/null/PRResource/-1", describe(field("hireDate")));
        assertEquals("4/123/4/0/null/PRResource/-1", describe(field("isActive")));
        assertEquals("8/120/4/0/null/PRResource/-1", describe(field("hourlyRate")));
        assertEquals("1/125/1/30/RESOURCE_CATEGORY/null/-1", describe(field("category")));
        assertEquals("11/122/2/0/null/PRResource/-1", describe(field("shiftStart")));
        assertEquals("-2/0/0/0/null/PRResource/-1", describe(field("photo")));
        assertEquals("0/0/0/0/null/null/-1", describe(field("availability")));
    }

    @Test
    public void theCaptionIsInTheUsersLanguageElseTheDefaultOne() throws Exception
    {
        Field email = field("email");
        Locale saved = Locale.getDefault();
        try {
            // The locale in the thread's security identifier comes first: Canadian French gives
            // the French caption.
            UtilityThreadLocal.setSecurityIdentifier(new SecurityIdentifier(Locale.CANADA_FRENCH));
            assertEquals("Courriel", email.getCaption());
            UtilityThreadLocal.setSecurityIdentifier(new SecurityIdentifier(Locale.ENGLISH));
            assertEquals("E-mail", email.getCaption());
            UtilityThreadLocal.setSecurityIdentifier(null);
            // With no security identifier the JVM default locale is used. German has no caption of
            // its own here and gets the English one.
            Locale.setDefault(Locale.FRENCH);
            assertEquals("Courriel", email.getCaption());
            Locale.setDefault(Locale.GERMAN);
            assertEquals("E-mail", email.getCaption());
        } finally {
            // Restores the JVM default so later tests see the locale they started with.
            Locale.setDefault(saved);
        }
        // A Field built with an explicit caption returns it as given.
        assertEquals("Caption", new Field(1, "T", "n", "Caption", 1, 0, 0, null, null, 0).getCaption());
    }
}
