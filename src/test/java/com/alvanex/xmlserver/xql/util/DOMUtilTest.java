/*
 * Checks DOMUtil's DOM helpers: moving and detaching child nodes, reading an element's value, and
 * converting values and exceptions to and from XML text or elements.
 */
package com.alvanex.xmlserver.xql.util;

import static org.junit.Assert.*;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DOMUtilTest {

    @Test
    public void movesChildrenAndReadsValues() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element from = doc.createElement("from");
        from.appendChild(doc.createElement("a"));
        from.appendChild(doc.createElement("b"));
        Element to = doc.createElement("to");
        Element c = doc.createElement("c");
        to.appendChild(c);
        // The children of from go in before c, in their order, so to ends up as a, b, c and from
        // is left empty.
        DOMUtil.moveChildren(to, from, c);
        assertEquals("a", to.getFirstChild().getNodeName());
        assertEquals("b", to.getFirstChild().getNextSibling().getNodeName());
        assertFalse(from.hasChildNodes());
        // With no children getChildren gives null. Otherwise it returns a fragment holding all of
        // them and leaves the element empty.
        assertNull(DOMUtil.getChildren(from));
        Node fragment = DOMUtil.getChildren(to);
        assertEquals(3, fragment.getChildNodes().getLength());
        assertFalse(to.hasChildNodes());

        Element value = doc.createElement("v");
        assertNull(DOMUtil.getValue(value));
        value.appendChild(doc.createTextNode("te"));
        value.appendChild(doc.createTextNode("xt"));
        // Adjacent text nodes are joined into one value, and a value attribute takes precedence
        // over the text.
        assertEquals("text", DOMUtil.getValue(value));
        value.setAttribute("value", "attr");
        assertEquals("attr", DOMUtil.getValue(value));
    }

    @Test
    public void convertsValuesAndExceptions() throws Exception {
        assertEquals("1.5", DOMUtil.toXML(1.5));
        assertEquals("true", DOMUtil.toXML(true));
        assertNull(DOMUtil.toXML(null));
        // parseInt rounds, so "2.5" gives 3.
        assertEquals(3, DOMUtil.parseInt("2.5"));
        assertEquals(3600, DOMUtil.parseTime("1982-01-01T01:00:00").getTimeOfDay());
        // An empty string gives null rather than an empty value.
        assertNull(DOMUtil.fromXML("", 0));
        assertEquals("x", DOMUtil.fromXML("x", 0).stringValue());
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element e = (Element) DOMUtil.toXML(doc, new IllegalStateException("broken"));
        assertEquals("java.lang.IllegalStateException", e.getAttribute("type"));
        assertEquals("broken", e.getAttribute("message"));
        // The element names the exception class and the message in attributes. Its text starts
        // with the same "class: message" form that Throwable.toString gives.
        assertTrue(e.getTextContent().startsWith("java.lang.IllegalStateException: broken"));
    }

}
