package com.alvanex.xmlserver.xql.util;

import com.alvanex.xmlserver.core.NkFormat;
import com.alvanex.xmlserver.core.NkString;
import com.alvanex.xmlserver.core.NkTime;
import com.alvanex.xmlserver.core.NkValue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class provides useful methods to convert xmlserver api types to XML and back from XML 
 */

public class DOMUtil {

  /**
   * Moves all the children of the given <code>from</code> node before the <code>before</code> node.
   *
   * @param to     the node to receive the nodes moved from the <code>from</code> node
   * @param from   the node from which the children that are to be moved
   * @param before the node before which the moved children will be inserted;
   *               <code>null</code> indicates to insert at the end of the list.
   */
  public static void moveChildren(Node to, Node from, Node before) {
    // Next sibling is read before the move because insertBefore detaches n from its old sibling
    // chain.
    Node n = from.getFirstChild();
    while (n != null) {
      Node next = n.getNextSibling();
      from.removeChild(n);
      // A null before appends at the end, keeping the original child order.
      to.insertBefore(n, before);
      n = next;
    }
  }

  /**
   * Moves the children of the given node into a new document fragment.
   *
   * @param node the node whose children are to be moved
   * @return a document fragment holding the children, or <code>null</code> if the node has none
   */
  public static Node getChildren(Node node) {
    // Returns null rather than an empty fragment when there is nothing to move; the source node is
    // left empty otherwise.
    if (!node.hasChildNodes()) return null;

    Document owner = node.getOwnerDocument();
    DocumentFragment docFrag = owner.createDocumentFragment();
    moveChildren(docFrag, node, null);
    return docFrag;
  }

  /**
   * Gets the value of the node, stored in <code>value</code> attribute or in the text content of a
   * single node.
   *
   * @param node the node, whose value is to be retrieved 
   * @return a node's value
   */
  public static String getValue(Element node) {
    // getAttribute returns an empty string when the attribute is absent, so an empty value
    // attribute falls through to the text content.
    String s = node.getAttribute("value");
    if (!"".equals(s)) return s;
    // Normalizing merges adjacent text nodes so the first child holds the whole text.
    node.normalize();
    Node child = node.getFirstChild();
    // Only the first child is read; a leading element child yields its null node value rather than
    // the text.
    if (child == null) return null;
    s = child.getNodeValue();
    if (!"".equals(s)) return s;
    return null;
  }

  public static String toXML(boolean value) {
    return NkFormat.format(value);
  }

  public static String toXML(short value) {
    return NkFormat.format(value);
  }

  public static String toXML(int value) {
    return NkFormat.format(value);
  }

  public static String toXML(long value) {
    return NkFormat.format(value);
  }

  public static String toXML(double value) {
    return NkFormat.format(value);
  }

  public static String toXML(NkValue value) {
    return value != null ? value.stringValue() : null;
  }

  public static boolean parseBoolean(String string) throws ParseException {
    return NkFormat.parseBoolean(string);
  }

  public static short parseShort(String string) throws ParseException {
    return NkFormat.parseShort(string);
  }

  public static int parseInt(String string) throws ParseException {
    return NkFormat.parseInt(string);
  }

  public static long parseLong(String string) throws ParseException {
    return NkFormat.parseLong(string);
  }

  public static double parseDouble(String string) throws ParseException {
    return NkFormat.parseDouble(string);
  }

  public static NkTime parseTime(String string) throws ParseException {
    return NkTime.valueOf(string);
  }

  public static NkValue fromXML(String string, int xmlValueType) throws ParseException {
    // The value type is ignored; any non-empty string becomes an NkString, and null or empty gives
    // null.
    return (string != null && !"".equals(string)) ? NkString.valueOf(string) : null;
  }

  public static Node toXML(Document doc, Exception ex) { 
    Element exceptionElement = doc.createElement("EXCEPTION");
    exceptionElement.setAttribute("type", ex.getClass().getName());
    // setAttribute with a null message may fail or behave differently across DOM implementations
    // when the exception carries no message.
    exceptionElement.setAttribute("message", ex.getMessage());
    StringWriter writer = new StringWriter();
    ex.printStackTrace(new PrintWriter(writer));
    writer.flush();
    // The trimmed stack trace is stored as the element's text content.
    exceptionElement.appendChild(doc.createTextNode(writer.toString().trim()));
    return exceptionElement;
  }

}
