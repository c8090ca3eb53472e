/*
 * Runs a demonstration from main. It parses a fixed curve XML into a DOM element and has the
 * builder turn it into a time-sliced value in hours, then prints that curve's sum. It writes the
 * curve back to XML, rebuilds a second curve from the first one's bytes, and prints that sum so
 * the two can be compared. Last, it prints the default view and the available fields of each named
 * view, using toString to serialize each node.
 */
package com.alvanex.example;

import com.alvanex.union.odf.data.TSVBuilder;
import com.alvanex.union.odf.data.TSVBuilderFactory;
import com.alvanex.union.odf.data.TimeSlicedValue;
import com.alvanex.union.odf.object.schema.types.TSVUnitConversionType;
import com.alvanex.union.xml.DOMUtils;
import com.alvanex.xmlserver.xql.util.ViewDefault;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The library's example: a curve from XML, its XML and bytes, and the shipped default views.
 */
public class Example
{
  /**
   * Segments carry a value rather than a rate, so each value is spread over its segment's span.
   * With the hour conversion, 16 and 4 give 20 hours in all if the gap between them stays at the
   * default 0.
   */
  private static final String CURVE_XML =
          "<curve type=\"value\" default=\"0\" unitConversion=\"hour\">"
          + "<segment start=\"2024-06-03T00:00:00\" finish=\"2024-06-05T00:00:00\" value=\"16\"/>"
          + "<segment start=\"2024-06-06T00:00:00\" finish=\"2024-06-07T00:00:00\" value=\"4\"/>"
          + "</curve>";
  private static final String[] VIEWS = { "projects", "resources" };

  public static void main(String[] args) throws Exception
  {
    // The same conversion int is passed to both reading and writing, so values go in and come out
    // in hours.
    int hour = TSVUnitConversionType.HOUR.getType();
    Document doc = DOMUtils.getDocumentBuilder().parse(new InputSource(new StringReader(CURVE_XML)));
    TSVBuilder builder = TSVBuilderFactory.getInstance();
    TimeSlicedValue curve = builder.makeTSV(doc.getDocumentElement(), hour);
    System.out.println("curve sum: " + curve.getSum() / 3600 + " hours");
    // This element only gives toXML its owner document and a place to append to; it is never
    // attached to doc.
    Element parent = doc.createElement("curves");
    System.out.println("curve XML: " + toString(curve.toXML("curve", parent, true, hour)));
    // A round trip through bytes: equal printed sums show that the bytes kept the segments.
    TimeSlicedValue fromBytes = builder.getTSVFromObject(curve.toBytes());
    System.out.println("sum from its bytes: " + fromBytes.getSum() / 3600 + " hours");
    for (int i = 0; i < VIEWS.length; i++)
    {
      System.out.println("default view " + VIEWS[i] + ": " + toString(ViewDefault.getDefaultView(VIEWS[i])));
      System.out.println("available fields " + VIEWS[i] + ": " + toString(ViewDefault.getAvailableFields(VIEWS[i])));
    }
  }

  private static String toString(Node node) throws Exception
  {
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    // Without this, each printed fragment would begin with an XML declaration.
    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    StringWriter writer = new StringWriter();
    transformer.transform(new DOMSource(node), new StreamResult(writer));
    return writer.toString();
  }
}
