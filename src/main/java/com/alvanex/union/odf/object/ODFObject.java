package com.alvanex.union.odf.object;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A data object, as its "object" element in the object data file gives it.
 */
public class ODFObject
{
  private String internalName_;
  private ArrayList attributes_ = new ArrayList();

  /**
   * @param element the object's element
   */
  public ODFObject(Element element)
  {
    internalName_ = element.getAttribute("internalName");
    // Finds "attribute" elements at any depth under the object, in document order.
    NodeList attributes = element.getElementsByTagName("attribute");
    for (int i = 0; i < attributes.getLength(); i++)
    {
      attributes_.add(new Attribute((Element) attributes.item(i)));
    }
  }

  public String getInternalName()
  {
    return internalName_;
  }

  /**
   * @return the object's attributes, in the order of the data file
   */
  public Collection getAttributes()
  {
    // The live list, not a copy; callers edit the object itself.
    return attributes_;
  }
}
