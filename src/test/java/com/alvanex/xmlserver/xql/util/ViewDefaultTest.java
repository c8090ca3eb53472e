/*
 * Checks the default and available field views that ViewDefault serves for each view name, and
 * that it loads them on the first request. It also checks how ODFViewData merges explicit field
 * lists with those views, and how pruneNode removes comments and blank text. The first test
 * expects ViewDefault not yet loaded in this JVM and expects no extra PRField rows. It must
 * therefore run before anything else loads ViewDefault, including the other tests here.
 */
package com.alvanex.xmlserver.xql.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ViewDefaultTest
{
    /**
     * Reads the name attribute of each child in order; every child must be an Element or the cast
     * fails.
     */
    static List names(Node view)
    {
        ArrayList names = new ArrayList();
        for (Node n = view.getFirstChild(); n != null; n = n.getNextSibling()) {
            names.add(((Element) n).getAttribute("name"));
        }
        return names;
    }

    @Test
    public void servesTheShippedViewsThroughItsOwnConnection()
    {
        // The first lookup triggers loading through ViewDefault's own connection; nothing is
        // loaded before it.
        assertFalse(ViewDefault.isInitialized());
        Node view = ViewDefault.getDefaultView("projects");
        assertTrue(ViewDefault.isInitialized());
        assertEquals("PRProject", ((Element) view).getAttribute("tableName"));
        assertEquals(Arrays.asList(new String[] { "prName" }), names(view));
        // Field attributes such as length come from the field rows.
        assertEquals("64", ((Element) view.getFirstChild()).getAttribute("length"));

        List available = names(ViewDefault.getAvailableFields("projects"));
        assertEquals("prName", available.get(0));
        // Order is kept: prName is first, prNotes last, and there are six fields in all.
        assertEquals("prNotes", available.get(available.size() - 1));
        assertEquals(new HashSet(Arrays.asList(new String[] { "prName", "prStart", "prStatus", "prPctComplete",
                "prIsOpen", "prNotes" })), new HashSet(available));
        assertEquals(6, available.size());
        assertEquals("prNotes", FieldCache.getField("PRProject", "prNotes").getName());

        assertEquals(Arrays.asList(new String[] { "prname" }), names(ViewDefault.getDefaultView("resources")));
        Node resources = ViewDefault.getAvailableFields("resources");
        // For ODF views the names are lowercase, and each field carries its caption and table.
        // "Mail" matches the caption FieldCache holds for premail.
        assertEquals(Arrays.asList(new String[] { "prname", "prhiredate", "premail" }), names(resources));
        Element hireDate = (Element) resources.getFirstChild().getNextSibling();
        assertEquals("Hire date", hireDate.getAttribute("caption"));
        assertEquals("PRResource", hireDate.getAttribute("table"));
        assertEquals("Mail", ((Element) resources.getLastChild()).getAttribute("caption"));
        assertEquals("Mail", FieldCache.getODFField("resource", "premail").getCaption());

        resources.removeChild(resources.getFirstChild());
        // Removing a child from the returned node still leaves three in the next result, so each
        // call hands out a new copy.
        assertEquals(3, names(ViewDefault.getAvailableFields("resources")).size());
        assertNull(ViewDefault.getDefaultView("nothing"));
    }

    @Test
    public void explicitFieldsReplaceEveryNeighbourOfTheSameName() throws Exception
    {
        // Loads ViewDefault first, so that the ODF field read below is already in FieldCache.
        ViewDefault.isInitialized();
        ViewDefault.getDefaultView("resources");
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element view = doc.createElement("VIEW");
        view.setAttribute("objectName", "resource");
        // prname appears twice among the displayed fields and once among the available fields.
        String[] lists = { "DISPLAYED_FIELDS", "AVAILABLE_FIELDS" };
        int[] counts = { 2, 1 };
        for (int i = 0; i < lists.length; i++) {
            Element list = doc.createElement(lists[i]);
            for (int k = 0; k < counts[i]; k++) {
                Element field = doc.createElement("FIELD");
                field.setAttribute("name", "prname");
                field.setAttribute("objectName", "resource");
                list.appendChild(field);
            }
            view.appendChild(list);
        }
        Field before = FieldCache.getODFField("resource", "prname");
        ArrayList available = new ODFViewData(view, doc).getAvailable();
        Field after = FieldCache.getODFField("resource", "prname");
        // The merge leaves the cached Field's caption and type as they were.
        assertEquals(before.getCaption(), after.getCaption());
        assertEquals(before.getType(), after.getType());
        int named = 0;
        for (int i = 0; i < available.size(); i++) {
            if ("prname".equals(((Element) available.get(i)).getAttribute("name"))) named++;
        }
        // The available list holds prname once, not once per duplicate.
        assertEquals(1, named);
    }

    @Test
    public void pruneRemovesCommentsAndBlankText() throws Exception
    {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = doc.createElement("root");
        root.appendChild(doc.createTextNode("\n  "));
        Element child = doc.createElement("child");
        child.appendChild(doc.createComment("note"));
        child.appendChild(doc.createTextNode(" text "));
        root.appendChild(child);
        root.appendChild(doc.createComment("note"));
        // Pruning works in place and returns the node passed in. It also works inside child
        // elements and keeps non-blank text with its spaces intact.
        assertSame(root, ViewDefault.pruneNode(root));
        assertEquals(1, root.getChildNodes().getLength());
        assertEquals(1, child.getChildNodes().getLength());
        assertEquals(" text ", child.getFirstChild().getNodeValue());
        // A null input gives null back.
        assertNull(ViewDefault.pruneNode(null));
    }
}
