/*
 * Turns a view element that names an object into lists of displayed, unavailable and available
 * FIELD nodes, merging the view's own FIELD entries with the fields FieldCache holds for that
 * object. extractFields reads DISPLAYED_FIELDS, then UNAVAILABLE_FIELDS, then the cached fields,
 * then AVAILABLE_FIELDS, and each later step depends on the lists the earlier steps filled.
 * prepareFieldElement enriches a listed FIELD from its cached Field, or registers it in FieldCache
 * when there is no cached match and no required attribute, and returns a deep clone. FieldCache is
 * static state that both methods read and change.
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

public class ODFViewData extends NDEViewData implements PVNames, PVEnum, ViewData
{
	public ODFViewData(Element thisView, Document d)
	{
		super(thisView, d);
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

	/**
	 * Only the first DISPLAYED_FIELDS, UNAVAILABLE_FIELDS and AVAILABLE_FIELDS elements found
	 * under the view are read, since getElementsByTagName searches all descendants in document
	 * order.
	 */
	protected void extractFields(Document d)
	{
		// Displayed fields are also available fields.
		NodeList displayedList = view_.getElementsByTagName("DISPLAYED_FIELDS");
		if (displayedList.getLength() > 0) {
			displayedList =
				((Element) displayedList.item(0)).getElementsByTagName("FIELD");
			Node[] fields = new Node[displayedList.getLength()];
			for (int i = 0; i < fields.length; i++) {
				// Each displayed field is one cloned node held by both lists, so a later change to
				// it shows in displayed_ and available_ alike.
				fields[i] = prepareFieldElement((Element) displayedList.item(i), false);
				displayed_.add(fields[i]);
				available_.add(fields[i]);
			}
		}
		NodeList unavailableList =
			view_.getElementsByTagName("UNAVAILABLE_FIELDS");
		if (unavailableList.getLength() > 0) {
			unavailableList =
				((Element) unavailableList.item(0)).getElementsByTagName("FIELD");
			for (int i = 0; i < unavailableList.getLength(); i++) {
				// Unavailable fields are stored as the source nodes, not prepared or cloned.
				unavailable_.add(unavailableList.item(i));
			}
		}

		// Fill the list of available fields from the ODF fields of the
		// view's object, skipping those already displayed.
		String objName = view_.getAttribute("objectName");
		HashMap fieldCache = null;
		// A view whose objectName is missing or empty gets no generated fields.
		if (objName.length() > 0) {
			fieldCache =
				FieldCache.getODFFields(
					objName);
			if (fieldCache != null) {
				Iterator f = fieldCache.values().iterator();
				while (f.hasNext()) {
					Field field = (Field) f.next();
					// A cached field yields a generated element only when it is not already
					// displayed and isFieldEligible accepts it; generated entries always get sort
					// true, required false and virtual false.
					if (!isFieldDisplayed(field.getName(), false)
						&& isFieldEligible(objName, field))
					{
						Element fieldElem = d.createElement("FIELD");
						fieldElem.setAttribute("name", field.getName());
						fieldElem.setAttribute(
							"type",
							FieldCache.getFieldType(
								field.getType(),
								field.getExtType()));
						fieldElem.setAttribute(
							"caption",
							field.getCaption());
						fieldElem.setAttribute("sort", "true");
						fieldElem.setAttribute("objectName", objName);
						fieldElem.setAttribute("required", "false");
						fieldElem.setAttribute("virtual", "false");
						if ((field.getTableName() != null)
							&& !fieldElem.hasAttribute("table"))
						{
							fieldElem.setAttribute(
								"table",
								field.getTableName());
						}
						// readOnly is set when bit 4 of the flags is clear or bit 0x80 is set:
						// flags 0x04 leave it off, while 0x00 or 0x84 turn it on;
						// prepareFieldElement applies the same test.
						if (((field.getFlags() & 4) == 0)
							|| ((field.getFlags() & 0x80) != 0))
						{
							fieldElem.setAttribute("readOnly", "true");
						}
						String extType =
							FieldCache.getFieldExtType(field.getExtType());
						if (extType != null) {
							fieldElem.setAttribute("extType", extType);
						}
						available_.add(fieldElem);
					}
				}
			}
		}
		// Fields listed explicitly as available replace the generated ones,
		// and their attributes are written back into the ODF field cache.
		NodeList availableList =
			view_.getElementsByTagName("AVAILABLE_FIELDS");
		if (availableList.getLength() > 0) {
			availableList =
				((Element) availableList.item(0)).getElementsByTagName(
					"FIELD");
			for (int i = 0; i < availableList.getLength(); ++i) {
				Node field =
					prepareFieldElement(
						(Element) availableList.item(i),
						false);
				String aname = null;
				// A null result or a non-element node leaves aname null, so that entry skips the
				// matching below but is still added at the end.
				if ((field != null)
					&& (field.getNodeType() == Node.ELEMENT_NODE))
				{
					aname = ((Element) field).getAttribute("name");
				}
				if (aname != null) {
					// Every earlier entry with the same name is removed, whether generated from
					// the cache or added from DISPLAYED_FIELDS, so displayed_ keeps its copy while
					// available_ holds only the explicit one.
					for (int j = available_.size() - 1; j >= 0; --j) {
						Element availableField = (Element)available_.get(j);
						if (availableField.hasAttribute("name")
							&& aname.equals(availableField.getAttribute("name")))
						{
							// The loop walks back, so removing at j skips no element.
							available_.remove(availableField);
							// The cache lookup uses the view's objectName, not the field's own;
							// when no cached field exists, nothing is written back.
							Field f =
								FieldCache.getODFField(objName, aname);
							if (f != null) {
								String caption = f.getCaption();
								String enumCaption = f.getEnumCaption();
								String enumName = f.getEnumName();
								int extType = f.getExtType();
								int flags = f.getFlags();
								int id = f.getID();
								int length = f.getLength();
								String table = f.getTableName();
								int type = f.getType();
								Element fieldElement = (Element) field;
								// An attribute given replaces the cached value read above; a
								// missing one keeps it. Id, length, enum name and flags carry over.
								caption =
									(fieldElement.hasAttribute("caption"))
										? fieldElement.getAttribute("caption")
										: caption;
								enumCaption =
									(fieldElement.hasAttribute("enumCaption"))
										? fieldElement.getAttribute("enumCaption")
										: enumCaption;
								extType =
									(fieldElement.hasAttribute("extType"))
										? getExtType(
											fieldElement.getAttribute("extType"))
									: extType;
								type =
									(fieldElement.hasAttribute("type"))
										? getBaseType(fieldElement.getAttribute("type"))
										: type;
								table =
									(fieldElement.hasAttribute("table"))
										? fieldElement.getAttribute("table")
										: table;
								HashMap h =
									FieldCache.getODFFields(objName);
								if (h != null) {
									h.remove(aname);
									// Example: a cached field with caption A, overridden only by
									// caption="B", is stored again with caption B and every other
									// value unchanged.
									f = new Field(
										id,
										table,
										aname,
										caption,
										type,
										length,
										extType,
										enumName,
										enumCaption,
										flags);
									h.put(aname, f);
								}
							}
						}
					}
				}
				// The explicit entry is appended after the removals, so it follows all generated
				// fields in available_.
				available_.add(field);
			}
		}
	}

	/**
	 * The element e is changed in place before cloning, so attributes copied from the cache also
	 * land in the source view.
	 */
	protected Node prepareFieldElement(Element e, boolean isFormView)
	{
		String name = e.getAttribute("name");
		// Find the ODF field that matches.
		Field field = null;

		String objName = e.getAttribute("objectName");
		// The cache is consulted only when the FIELD element carries its own non-empty objectName.
		if (objName != null && objName.length() > 0) {
			field = FieldCache.getODFField(objName, name);
		}

		// A field with no cached match and a non-empty required attribute is neither enriched nor
		// registered, only cloned.
		if (field != null) {
			// Copy in the ODF attributes.
			e.setAttribute("table", field.getTableName());

			String extType = FieldCache.getFieldExtType(field.getExtType());
			if (extType != null) {
				e.setAttribute("extType", extType);
			}

			int flags = field.getFlags();
			if (((flags & 4) == 0)
				|| ((flags & 0x80) != 0))
			{
				e.setAttribute("readOnly", "true");
			}

			// default the length from the ODF field when none is given
			if (e.getAttribute("length").length() == 0) {
				// An empty length attribute counts as none; a cached length of zero or less leaves
				// it empty.
				int defaultLength = field.getLength();
				if (defaultLength > 0) {
					e.setAttribute(
						"length",
						Integer.toString(defaultLength));
				}
			}
			if (!e.hasAttribute("objectName")) {
				e.setAttribute("objectName", objName);
			}
		} else if (e.getAttribute("required").length() == 0) {
			// Not an ODF field: register it in the field cache using the
			// attributes of the element itself.
			String type = e.getAttribute("type");
			// The type string feeds both getBaseType and getExtType, and a length that is not a
			// decimal integer makes Integer.parseInt throw NumberFormatException out of this
			// method.
			String length = e.getAttribute("length");

			Field newField =
				new Field(
					-1,
					e.getAttribute("table"),
					name,
					e.getAttribute("caption"),
					getBaseType(type),
					(length.length() > 0) ? Integer.parseInt(length) : 0,
					getExtType(type),
					"",
					"",
					0);

			// The registered Field has id -1, empty enum name and caption and flags 0, and is
			// filed under the element's table rather than an object name.
			FieldCache.addField(e.getAttribute("table"), newField);
		}

		// Return a copy that is independent of the source XML.
		return e.cloneNode(true);
	}

}
