/*
 * Checks that NkSortedArray keeps its elements in order. add inserts each element in place and
 * keeps duplicates, while append adds without sorting until sort() is called. A comparator given
 * to sort stays in use for later adds. The array also compares equal to a plain List with the same
 * elements, and it puts null before everything else.
 */
package com.alvanex.xmlserver.core;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class NkSortedArrayTest {

   private static final int[] VALUES = { 5, 3, 11, 1, 9, 3, 12, 0, 7, 2, 10 };

   @Test
   public void keepsItsOrderThroughAddIndexOfAndRemove() {
      NkSortedArray array = new NkSortedArray();
      for (int i = 0; i < VALUES.length; i++) array.add(new NkInteger(VALUES[i]));
      assertEquals("[0, 1, 2, 3, 3, 5, 7, 9, 10, 11, 12]", array.toString());
      // Index 5 is the first 5 in [0, 1, 2, 3, 3, 5, ...]. A missing value gives -1 whether it
      // falls inside the range or past its end.
      assertEquals(5, array.indexOf(new NkInteger(5)));
      assertEquals(-1, array.indexOf(new NkInteger(4)));
      assertEquals(-1, array.indexOf(new NkInteger(13)));
      // Only one of the two 3s is removed.
      assertTrue(array.remove(new NkInteger(3)));
      assertFalse(array.remove(new NkInteger(4)));
      assertEquals("[0, 1, 2, 3, 5, 7, 9, 10, 11, 12]", array.toString());
   }

   @Test
   public void sortsAppendedItemsAndKeepsANewComparator() {
      NkSortedArray array = new NkSortedArray();
      for (int i = 0; i < VALUES.length; i++) array.append(new Integer(VALUES[i]));
      array.sort();
      Integer[] expected = { 0, 1, 2, 3, 3, 5, 7, 9, 10, 11, 12 };
      assertEquals(Arrays.asList(expected), array);
      array.sort(Collections.reverseOrder());
      // These adds follow the reverse order set above, so 4 lands at index 7, between 5 and 3, and
      // 13 goes to the front.
      array.add(new Integer(4));
      array.add(new Integer(13));
      assertEquals("[13, 12, 11, 10, 9, 7, 5, 4, 3, 3, 2, 1, 0]", array.toString());
      assertEquals(7, array.indexOf(new Integer(4)));
   }

   @Test
   public void nullsSortFirst() {
      NkSortedArray array = new NkSortedArray();
      array.add("b");
      array.add(null);
      array.add("a");
      assertEquals(Arrays.asList(new Object[] { null, "a", "b" }), array);
   }

}
