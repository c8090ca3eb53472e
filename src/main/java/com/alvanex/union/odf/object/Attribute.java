package com.alvanex.union.odf.object;

import com.alvanex.union.odf.Table;
import com.alvanex.union.odf.object.schema.types.DataType;
import com.alvanex.union.odf.object.schema.types.ExtendedType;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An attribute of a data object, as its "attribute" element in the object data file gives it.
 */
public class Attribute
{
  private Element element_;
  /**
   * Built once from the element, so later changes to its "table" attribute are not seen. The other
   * getters read the element each time.
   */
  private Table table_ = null;

  /**
   * @param element the attribute's element
   */
  public Attribute(Element element)
  {
    element_ = element;
    if (element.hasAttribute("table"))
    {
      table_ = new Table(element.getAttribute("table"));
    }
  }

  public String getInternalName()
  {
    // DOM gives an empty string, not null, for a missing attribute.
    return element_.getAttribute("internalName");
  }

  /**
   * @return the column that holds the attribute, or null for one that has none
   */
  public String getColumnName()
  {
    return element_.hasAttribute("columnName") ? element_.getAttribute("columnName") : null;
  }

  /**
   * @return the table that holds the attribute, or null for one that has none
   */
  public Table getTable()
  {
    return table_;
  }

  public DataType getDataType()
  {
    // A missing or unknown name gives null. Each call makes a new DataType, so compare getType,
    // not the objects.
    return DataType.valueOf(element_.getAttribute("dataType"));
  }

  /**
   * @return the extended type, or null for an attribute without one
   */
  public ExtendedType getExtendedType()
  {
    // A missing attribute reads as an empty string, which matches no name, hence null.
    return ExtendedType.valueOf(element_.getAttribute("extendedType"));
  }

  /**
   * @return the size, or null for an attribute without one
   */
  public Integer getSize()
  {
    // A size that is not an integer throws NumberFormatException.
    return element_.hasAttribute("size") ? Integer.valueOf(element_.getAttribute("size")) : null;
  }

  /**
   * @return the name of the lookup that gives the attribute's values, or null
   */
  public String getLookupType()
  {
    return element_.hasAttribute("lookupType") ? element_.getAttribute("lookupType") : null;
  }

  /**
   * @param language a language, alone ("fr") or with its country ("fr_FR")
   * @return the display name in that language, else the first one given
   */
  public String getDisplayName(String language)
  {
    // Only the part before "_" counts, so "fr_FR" and "fr" match the same name. A null language
    // throws.
    String lang = language.split("_")[0];
    // Searches every descendant, not just direct children.
    NodeList names = element_.getElementsByTagName("displayName");
    for (int i = 0; i < names.getLength(); i++)
    {
      Element name = (Element) names.item(i);
      if (name.getAttribute("language").equals(lang))
      {
        return name.getTextContent();
      }
    }
    // With no match, falls back to the first name in document order; with no names at all, gives
    // null.
    return names.getLength() > 0 ? names.item(0).getTextContent() : null;
  }

  public boolean isVirtual()
  {
    // True only for "true" in any case; a missing attribute or any other text gives false.
    return Boolean.valueOf(element_.getAttribute("virtual")).booleanValue();
  }

  public boolean isEditable()
  {
    return Boolean.valueOf(element_.getAttribute("editable")).booleanValue();
  }

  public boolean isPrivate()
  {
    return Boolean.valueOf(element_.getAttribute("private")).booleanValue();
  }
}
