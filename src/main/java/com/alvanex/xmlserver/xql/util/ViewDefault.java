/*
 * Loads view definitions once from a classpath XML resource, strips blank text and comments from
 * it, and wraps each VIEW element in ODFViewData when it has an objectName and in NDEViewData
 * otherwise. The resulting map, keyed by each view's object attribute, is kept in the shared
 * CacheController rather than in this class. getAvailableFields and getDefaultView first load the
 * map on demand through initViews, which borrows a database connection for the load. They then
 * return a shallow copy of the view element carrying deep copies of its available or displayed
 * fields.
 */
package com.alvanex.xmlserver.xql.util;

import com.alvanex.union.persistence.connection.ConnectionContext;
import com.alvanex.union.utility.caching.CacheController;
import com.alvanex.union.utility.caching.CacheKeys;
import com.alvanex.union.xml.DOMUtils;
import com.alvanex.xmlserver.Logger;

import java.io.BufferedInputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ViewDefault {
    /**
     * Classpath path of the view definitions, read through the context class loader.
     */
    private static final String DEFAULT_VIEW_XML
	    = "com/alvanex/xmlserver/viewdefaults.xml".intern();

    private ViewDefault()
    {
    }

    /**
     * Synchronized and re-checking the cached map inside the lock, so concurrent first calls build
     * it once; FieldCache is initialized with the same connection before any view data is built.
     */
    private static final synchronized void internalInit(Connection conn)
    {
        if (getViewMap() == null) {
            HashMap tmpViews = new HashMap();
            FieldCache.init(conn);

            try {
                Document defaults;

                DocumentBuilder db = DOMUtils.getDocumentBuilder();

                Document d =
                        db.parse(
                                new BufferedInputStream(
                                        Thread
                                                .currentThread()
                                                .getContextClassLoader()
                                                .getResourceAsStream(
                                                        DEFAULT_VIEW_XML)));

                // pruneNode removes blank text and comments from d in place and returns it, so
                // defaults and d are the same document.
                defaults = (Document) pruneNode(d);

                // build the view map for either ODF or NDE views
                NodeList viewList = defaults.getElementsByTagName("VIEW");
                if (viewList != null) {
                    for (int i = 0, length = viewList.getLength();
                            i < length;
                            ++i) {
                        Element view = (Element) viewList.item(i);
                        ViewData viewData = null;
                        if (view.hasAttribute("objectName")) {
                            viewData = new ODFViewData(view, defaults);
                        } else {
                            viewData = new NDEViewData(view, defaults);
                        }
                        // Views are keyed by their object attribute; a later VIEW with the same
                        // object value replaces an earlier one.
                        tmpViews.put(view.getAttribute("object"), viewData);
                    }
                }
                // The map is stored only after every view is built; if parsing or building throws,
                // nothing is stored, isInitialized stays false and the next lookup tries again.
                CacheController.getInstance().put(
                        CacheKeys.Key.NDE_VIEWS,
                        CacheKeys.Key.CUSTOM_VIEWS.toString(),
                        tmpViews);

            } catch (Exception e) {
                Logger.out.error(
                        "ViewDefault exception creating default views ",
                        e);
            }
        }
    }

    // initialize the view map
    public static final void init(Connection conn)
    {
        internalInit(conn);
    }

    public static final boolean isInitialized()
    {
        return getViewMap() != null;
    }

    public static final Node getAvailableFields(String viewName)
    {
        return getViewDefinition(viewName, false);
    }

    public static final Node getDefaultView(String viewName)
    {
        return getViewDefinition(viewName, true);
    }

    private static final Node getViewDefinition(
            String viewName,
            boolean displayed)
    {
        Node node = null;
        initViews();

        // viewName is matched against the object attribute of the VIEW entries; an unknown name
        // returns null.
        ViewData viewData = (ViewData) getViewMap().get(viewName);

        if (viewData != null) {
            // The shallow clone keeps the view's attributes but drops its children, so the result
            // holds only the chosen list, each entry deep-cloned so callers cannot alter the
            // cached elements.
            node = viewData.getViewElement().cloneNode(false);
            ArrayList fields =
                    displayed ? viewData.getDisplayed() : viewData.getAvailable();
            for (int i = 0, length = fields.size(); i < length; ++i) {
                Node field = ((Element) fields.get(i)).cloneNode(true);
                node.appendChild(field);
            }
        }

        return node;
    }

    private static HashMap getViewMap() {
        // Because the map lives in CacheController, clearing that cache entry makes the next
        // lookup rebuild it.
        return (HashMap) CacheController
                        .getInstance()
                        .get(CacheKeys.Key.NDE_VIEWS, CacheKeys.Key.CUSTOM_VIEWS.toString());
    }

    private static void initViews()
    {
        if (!isInitialized()) {
            Connection conn = null;
            try {
                // The connection is used only for the load and closed in the finally block;
                // failures are logged as warnings and leave the views uninitialized.
                conn = ConnectionContext.getContext("Niku").getConnection(0);
                ViewDefault.init(conn);
            } catch (Exception e) {
                Logger.out.warn(
                        "Exception while preloading ViewDefault cache using JDBC",
                        e);
            } finally {
                if (conn != null) {
                    try {
                        conn.close();
                    } catch (Exception e) {
                        Logger.out.warn(
                                "Exception closing JDBC connection (ViewDefault)",
                                e);
                    }
                }
            }
        }
    }

    /**
     * Walks the tree depth first, removing comment nodes and text nodes that are empty after
     * trimming, and returns the node it was given; an element holding one child element between
     * two whitespace-only text nodes keeps only that child.
     */
    public static Node pruneNode(Node node)
    {
        if (node == null) {
            return null;
        }

        Node child = node.getFirstChild();

        while (child != null) {
            // The recursive call returns child itself, so result and child are the same node.
            Node result = pruneNode(child);
            if (result != null) {
                if ((result.getNodeType() == Node.TEXT_NODE)
                        || (result.getNodeType() == Node.COMMENT_NODE)) {
                    if (result.getNodeType() == Node.TEXT_NODE) {
                        String nodeVal = result.getNodeValue();
                        nodeVal = nodeVal.trim();
                        // Non-blank text is kept as is; trim only decides, and the stored value is
                        // not changed.
                        if ((nodeVal != null) && (nodeVal.length() > 0)) {
                            child = child.getNextSibling();
                            continue;
                        }
                    }
                    Node parent = result.getParentNode();
                    if (parent != null) {
                        // The next sibling is read before removeChild, since a detached node has
                        // no siblings and the walk would stop early.
                        child = result.getNextSibling();
                        parent.removeChild(result);
                        continue;
                    }
                }
            }
            child = child.getNextSibling();
        }
        return node;
    }
}
