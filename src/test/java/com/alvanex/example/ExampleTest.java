/*
 * Runs the example program with standard output redirected into a UTF-8 buffer, then checks that
 * the printed text holds the curve sum, a segment value, the sum rebuilt from bytes and the field
 * views.
 */
package com.alvanex.example;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ExampleTest
{
  @Test
  public void theExamplePrintsTheCurveAndTheViews() throws Exception
  {
    PrintStream saved = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true, "UTF-8"));
    try
    {
      Example.main(new String[0]);
    } finally
    {
      // Restored in finally, so later tests still print to the console even when main throws.
      System.setOut(saved);
    }
    String text = out.toString("UTF-8");
    assertTrue(text, text.contains("curve sum: 20.0 hours"));
    assertTrue(text, text.contains("value=\"16\""));
    assertTrue(text, text.contains("sum from its bytes: 20.0 hours"));
    assertTrue(text, text.contains("available fields projects: <VIEW"));
    assertTrue(text, text.contains("name=\"premail\""));
  }
}
