package com.alvanex.union.xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * DOM helpers of the union classes.
 */
public class DOMUtils
{
  private DOMUtils()
  {
  }

  /**
   * @return a new builder of DOM documents
   * @exception ParserConfigurationException no builder can be made
   */
  public static DocumentBuilder getDocumentBuilder() throws ParserConfigurationException
  {
    // A new factory and builder on each call; a DocumentBuilder is not thread-safe, so callers
    // never share one. The factory defaults apply: not namespace-aware and not validating.
    return DocumentBuilderFactory.newInstance().newDocumentBuilder();
  }
}
