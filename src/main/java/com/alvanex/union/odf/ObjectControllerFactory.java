package com.alvanex.union.odf;

import com.alvanex.union.odf.object.ODFObject;
import com.alvanex.union.xml.DOMUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The data objects of the process, read once from the data file objects.xml shipped in this
 * package.
 */
public class ObjectControllerFactory
{
  private static final String OBJECTS_XML = "objects.xml";
  private static ObjectControllerFactory s_instance = null;

  private ArrayList objects_ = new ArrayList();
  private HashMap objectsByName_ = new HashMap();

  private ObjectControllerFactory() throws Exception
  {
    // Resolved relative to this class's package.
    InputStream in = ObjectControllerFactory.class.getResourceAsStream(OBJECTS_XML);
    try
    {
      Document doc = DOMUtils.getDocumentBuilder().parse(in);
      // Matches "object" elements at any depth, in document order.
      NodeList objects = doc.getElementsByTagName("object");
      for (int i = 0; i < objects.getLength(); i++)
      {
        ODFObject object = new ODFObject((Element) objects.item(i));
        objects_.add(object);
        // Keys are lower-cased in the default locale. Of two names equal but for case, the later
        // one wins in the map, while the list keeps both.
        objectsByName_.put(object.getInternalName().toLowerCase(), object);
      }
    } finally
    {
      // Closed whether or not parsing succeeds.
      in.close();
    }
  }

  /**
   * @return the process's one factory
   * @exception Exception the data file cannot be read
   */
  public static synchronized ObjectControllerFactory instance() throws Exception
  {
    // A failed read leaves the field null, so the next call tries again.
    if (s_instance == null)
    {
      s_instance = new ObjectControllerFactory();
    }
    return s_instance;
  }

  /**
   * @param name internal name of the object, in any case
   * @return the object, or null
   */
  public ODFObject getODFObject(String name)
  {
    // Lower-cased the same way as the keys; a null name throws.
    return (ODFObject) objectsByName_.get(name.toLowerCase());
  }

  /**
   * @return every object
   */
  public List getODFObjects()
  {
    // The live list, not a copy; changes to it reach every caller.
    return objects_;
  }
}
