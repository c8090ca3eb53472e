/*
 * Read access to a view's element and its displayed and available field lists.
 */
package com.alvanex.xmlserver.xql.util;

import java.util.ArrayList;

import org.w3c.dom.Element;

public interface ViewData
{
	public Element getViewElement();

	public ArrayList getDisplayed();

	public ArrayList getAvailable();
}
