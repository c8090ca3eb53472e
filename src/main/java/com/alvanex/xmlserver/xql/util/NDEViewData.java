/*
 * Builds the field lists of one view element from its XML and FieldCache: displayed fields come
 * from DISPLAYED_FIELDS, hidden fields from UNAVAILABLE_FIELDS, and the available list is the
 * displayed fields, then eligible table fields not yet displayed, then AVAILABLE_FIELDS entries.
 * The constructor does all the work through extractFields, whose step order matters because the
 * displayed and unavailable checks read lists filled by earlier steps. prepareFieldElement fills
 * view fields from cached metadata, or registers fields unknown to the cache in FieldCache, and
 * hands back a deep clone.
 */
package com.alvanex.xmlserver.xql.util;

import com.alvanex.xmlserver.repository.PVEnum;
import com.alvanex.xmlserver.repository.PVNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NDEViewData
    implements PVNames, PVEnum, ViewData
{

    protected Element view_;
    /**
     * Clones of the displayed FIELD elements in document order; the same clones also head
     * available_.
     */
    protected ArrayList displayed_;
    /**
     * Displayed clones first, then FIELD elements built from the table's cached fields, then
     * clones of AVAILABLE_FIELDS entries.
     */
    protected ArrayList available_;
    /**
     * The original UNAVAILABLE_FIELDS FIELD nodes, not cloned, read by isFieldUnavailable.
     */
    protected ArrayList unavailable_;

    /**
     * For subclasses; leaves the view and all lists null.
     */
    protected NDEViewData()
    {
    }

    public NDEViewData(Element view, Document doc)
    {
        view_ = view;
        displayed_ = new ArrayList();
        available_ = new ArrayList();
        unavailable_ = new ArrayList();
        extractFields(doc);
    }

    public Element getViewElement()
    {
        return view_;
    }

    public ArrayList getDisplayed()
    {
        return displayed_;
    }

    public ArrayList getAvailable()
    {
        return available_;
    }

    protected void extractFields(Document doc)
    {
        // Boolean.valueOf is true only for "true" in any case; a missing attribute reads as "" and
        // so as false.
        boolean isFormView = Boolean.valueOf(view_.getAttribute("form")).booleanValue();
        // Only the first DISPLAYED_FIELDS element is used, and getElementsByTagName collects FIELD
        // elements at any depth under it.
        NodeList displayedFields = view_.getElementsByTagName("DISPLAYED_FIELDS");
        if(displayedFields.getLength() > 0)
        {
            displayedFields = ((Element)displayedFields.item(0)).getElementsByTagName("FIELD");
            int length = displayedFields.getLength();
            for(int i = 0; i < length; i++)
            {
                Node node = prepareFieldElement((Element)displayedFields.item(i), isFormView);
                displayed_.add(node);
                available_.add(node);
            }

        }
        NodeList unavailableFields = view_.getElementsByTagName("UNAVAILABLE_FIELDS");
        if(unavailableFields.getLength() > 0)
        {
            unavailableFields = ((Element)unavailableFields.item(0)).getElementsByTagName("FIELD");
            int length = unavailableFields.getLength();
            for(int i = 0; i < length; i++)
                unavailable_.add(unavailableFields.item(i));

        }
        // getAttribute yields "" when the attribute is absent, so a view without tableName skips
        // this step.
        String table = view_.getAttribute("tableName");
        if(table.length() > 0)
        {
            HashMap fieldData = FieldCache.getFields(table);
            if(fieldData != null)
            {
            	Field f;
                // HashMap iteration order is not fixed, so generated fields are added in no set
                // order.
                for(Iterator i = fieldData.values().iterator(); i.hasNext();)
                {
                    f = (Field)i.next();
                    if(!isFieldDisplayed(f.getName(), isFormView)
                    		&& isFieldEligible(table, f))
                    {
                        Element fieldElement = doc.createElement("FIELD");
                        String name = f.getName();
                        fieldElement.setAttribute("name", name);
                        fieldElement.setAttribute("type", FieldCache.getFieldType(f.getType(), f.getExtType()));
                        fieldElement.setAttribute("caption", f.getCaption());
                        fieldElement.setAttribute("sort", "true");
                        fieldElement.setAttribute("table", table);
                        fieldElement.setAttribute("required", "false");
                        fieldElement.setAttribute("virtual", "false");
                        // Marked read-only when bit 4 is clear or bit 0x80 is set; e.g. flags 4
                        // stays editable, while flags 0 or 0x84 become read-only.
                        if((f.getFlags() & 4) == 0 || (f.getFlags() & 0x80) != 0)
                            fieldElement.setAttribute("readOnly", "true");
                        String extType = FieldCache.getFieldExtType(f.getExtType());
                        if(extType != null)
                            fieldElement.setAttribute("extType", extType);
                        available_.add(fieldElement);
                    }
                }

            }
        }
        // Handled last so these entries follow the generated table fields in available_.
        NodeList availFields = view_.getElementsByTagName("AVAILABLE_FIELDS");
        if(availFields.getLength() > 0)
        {
            availFields = ((Element)availFields.item(0)).getElementsByTagName("FIELD");
            int length = availFields.getLength();
            for(int i = 0; i < length; i++)
            {
                Node node = prepareFieldElement((Element)availFields.item(i), isFormView);
                available_.add(node);
            }

        }
    }

    /**
     * Changes the given element in place and returns a deep clone of it. A field known to
     * FieldCache gets extType, readOnly and, if not set, length from the cache. An unknown field
     * without a required attribute becomes a Field with id -1 and flags 0 added to FieldCache, so
     * later lookups for that table find it.
     */
    protected Node prepareFieldElement(Element fieldElement, boolean isFormView)
    {
        String name = fieldElement.getAttribute("name");
        if(isFormView)
        {
            fieldElement.setAttribute("name", name);
        }
        Field f = FieldCache.getField(fieldElement.getAttribute("table"), name);
        if(f != null)
        {
            String extType = FieldCache.getFieldExtType(f.getExtType());
            if(extType != null)
                fieldElement.setAttribute("extType", extType);
            int flags = f.getFlags();
            if((flags & 4) == 0 || (flags & 0x80) != 0)
                fieldElement.setAttribute("readOnly", "true");
            // A length already set in the XML is kept over the cached one.
            if(fieldElement.getAttribute("length").length() == 0 && f.getLength() > 0)
                fieldElement.setAttribute("length", Integer.toString(f.getLength()));
        } else
        if(fieldElement.getAttribute("required").length() == 0)
        {
            String type = fieldElement.getAttribute("type");
            String extType = fieldElement.getAttribute("extType");
            String length = fieldElement.getAttribute("length");
            // A non-numeric length attribute makes Integer.parseInt throw; e.g. type "money" maps
            // to base 8 and extended code 120.
            Field field = new Field(-1, fieldElement.getAttribute("table"), name, fieldElement.getAttribute("caption"), getBaseType(type), length.length() <= 0 ? 0 : Integer.parseInt(length), getExtType(type), fieldElement.getAttribute("enumName"), fieldElement.getAttribute("enumCaption"), 0);
            FieldCache.addField(fieldElement.getAttribute("table"), field);
        }
        return fieldElement.cloneNode(true);
    }

    /**
     * Matches the name attribute exactly against the displayed fields collected so far.
     */
    protected boolean isFieldDisplayed(String fieldName, boolean isFormView)
    {
        Element element;
        int length = displayed_.size();
        for(int i = 0; i < length; i++)
        {
            element = (Element)displayed_.get(i);
            String name = element.getAttribute("name");
            if(name.equals(fieldName))
                return true;
        }

        return false;
    }

    /**
     * Rejects, in this order: fields in UNAVAILABLE_FIELDS, id columns, modifier columns outside
     * the note table, the password on the user table, type -2, type 4 with extended code 126,
     * money (8 with 120), and any field with flag bit 1 or 2 set.
     */
    protected boolean isFieldEligible(String table, Field f)
    {
        int type = f.getType();
        int extType = f.getExtType();
        String name = f.getName();
        if(isFieldUnavailable(f))
            return false;
        if(name.equals(FLD_UID) || name.equals(FLD_ID) || name.equals(NKFLD_ID))
            return false;
        if(!table.equals(TBL_NOTE) && (name.equals(FLD_MODBY) || name.equals(FLD_MODTIME)))
            return false;
        if(table.equals(TBL_USER) && name.equals(FLD_PASSWORD))
            return false;
        if(type == -2)
            return false;
        if(type == 4 && extType == 126)
            return false;
        if(type == 8 && extType == 120)
            return false;
        return (f.getFlags() & 3) == 0;
    }

    protected boolean isFieldUnavailable(Field f)
    {
        int size = unavailable_.size();
        for(int i = 0; i < size; i++)
        {
            Element element = (Element)unavailable_.get(i);
            if(element.getAttribute("name").equals(f.getName()))
                return true;
        }

        return false;
    }

    /**
     * Inverse of the base-type part of getFieldType; paired with getExtType,
     * getFieldType(getBaseType(t), getExtType(t)) gives back every name listed here or in
     * getExtType, e.g. "icon" gives -1 and 128, and so "icon" again.
     */
    protected static final int getBaseType(String type)
    {
        if(type.equals("string"))
            return 1;
        if(type.equals("long"))
            return 4;
        if(type.equals("boolean"))
            return 5;
        if(type.equals("short"))
            return 5;
        if(type.equals("money"))
            return 8;
        if(type.equals("double"))
            return 8;
        if(type.equals("date"))
            return 11;
        if(type.equals("time"))
            return 11;
        if(type.equals("timestamp"))
            return 11;
        if(type.equals("percent"))
            return 8;
        if(type.equals("stoplights"))
            return FieldCache.STOPLIGHTS;
        else
            return -1;
    }

    /**
     * Plain types give 0 and any name not listed, "stoplights" included, gives -1; the match is
     * case-sensitive.
     */
    protected static final int getExtType(String type)
    {
        if(type.equals("string"))
            return 0;
        if(type.equals("long"))
            return 0;
        if(type.equals("boolean"))
            return 123;
        if(type.equals("short"))
            return 0;
        if(type.equals("money"))
            return 120;
        if(type.equals("double"))
            return 0;
        if(type.equals("date"))
            return 121;
        if(type.equals("time"))
            return 122;
        if(type.equals("timestamp"))
            return 0;
        if(type.equals("icon"))
            return 128;
        if(type.equals("percent"))
            return 124;
        if(type.equals("ui_boolean"))
            return 129;
        if(type.equals("ui_enum"))
            return 130;
        else
            return -1;
    }
}
