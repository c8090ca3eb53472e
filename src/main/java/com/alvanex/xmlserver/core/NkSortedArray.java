package com.alvanex.xmlserver.core;

import java.util.ArrayList;
import java.util.Comparator;

/**
* <p>Title: NkSortedArray</p>
* <p>Description: ArrayList that maintains the values in sorted order.<br>
*    Implemented with a quicksort algorithm.</p>
* <p>Aside from maintaining the sort order automatically,<br>
*    this class also provides the following methods<ul>
* <li>append<br>
*    Appends an item to the end<br>
*    (doesn't check that it should be appended)</li></ul></p>
*/

public class NkSortedArray extends ArrayList {
   /**
    * Every ordering operation here uses this comparator; replacing it without sorting again breaks
    * search, add and indexOf.
    */
   protected Comparator comparator_;

   public NkSortedArray() {
      this(0, NkDefaultComparator.getInstance());
   }

   public NkSortedArray(int size) {
      this(size, NkDefaultComparator.getInstance());
   }

   public NkSortedArray(Comparator ctor) {
      this(0, ctor);
   }

   public NkSortedArray(int size, Comparator ctor) {
      super(size);
      comparator_ = ctor;
   }

   /**
   * @param object Object to append to the list
   * <i> Note: It is your responsibility to ensure the put value does not conflict
   *    with the sort order</i><br>
   * If you add an item which shouldn't be appended, it will be put at the end<br>
   * If you add an item in the middle, it may not work in other methods,<br>
   *    depending on where it fits in.
   * The safe way to always use append is to call sort() before each append.
   */
   final public void append(Object object) {
      // Skips the ordered insertion, so search stays correct only if the caller appends in
      // comparator order.
      super.add(object);
   }

   /**
   * <p>Similar to the java.Collections.binarySearch method.</p>
   * <p>  Returns the position of the element in the list.<br>
   *      If the element is not in the list, returns the position at which
   *          it should be inserted to be in sort order.<br>
   *      If the element is before the first element, returns 0<br>
   *      If the element is after the last element, returns size()</p>
   * @param token Object to search for
   * @param start Index to start searching from
   * @return Index of token position
   */
   protected final int search(Object token, int start) {
      // Returns the leftmost position whose element is not less than token, so equal elements are
      // found at their first occurrence.
      int first = start; /* inclusive lower bound */
      int last = size();  /* exclusive upper bound */
      int n;
      int nmid;

      /*
      * Check whether (first >= last) or
      *   (token > last-1) or
      *   (token < first)
      */
      if ( last <= first ) return first;
      // Shortcut: token greater than the last element gives size() without a search loop.
      if ( comparator_.compare(get(last-1), token) < 0 ) return last;
      if ( comparator_.compare(get(first), token) > 0 ) return first;

      /*
      *  Now try binary search
      */
      while ( first < last ) {
         // The shift halves the sum; indices are bounded by size(), so the sum stays within int
         // range for real lists.
         nmid = (first + last) >> 1;
         n = comparator_.compare(get(nmid), token);
         if ( n < 0 ) first = nmid + 1;
         else last = nmid;
      }
      return first;
   }

   /**
    * <p>Similar to ArrayList.indexOf, except that we use Binary search to speed up.</p>
    * @param o Object to find
    * @return Index of the item, or -1 if not found.
    */ 
   final public int indexOf(Object o) {
      int pos = search(o, 0);
      // Walks the run of comparator-equal elements and matches with equals, so two distinct
      // objects that compare equal are told apart.
      while ( (pos < size()) && (comparator_.compare(get(pos), o) == 0) ) {
         if ( get(pos).equals(o) ) return pos;
         pos++;
      }
      return -1;
   }

   /**
   * <p>This will add the element in the correct sort order</p>
   * @param o Object to add
   * @return true
   */   
   final public boolean add(Object o) {
      // Inserts before existing equal elements, because search returns the first position that is
      // not less.
      int pos = search(o, 0);
      add(pos, o);
      return true;
   }

   final private void swap(int a, int b) {
      Object tmp = get(a);
      set(a, get(b));
      set(b, tmp);
   }


   final public boolean remove(Object o) {
      int pos = indexOf(o);
      if (pos < 0) return false;
      remove(pos);
      return true;
   }

   final private void sort(int loo, int hii) {
      int lo = loo;
      int hi = hii;

      /* shortcut empty arrays */
      if (hi < lo + 1)
         return;

      /* QuickSort whenever there are at least 8 elements to sort. */
      if (hi >= lo + 8) {
         // The middle element is moved to lo as the pivot, which avoids worst-case depth on input
         // that is already sorted.
         int mid = (lo + hi) >> 1;
         swap(mid, lo);
         int loguy = lo, higuy = hi + 1;

         /* Now we have a middle element to use as the key for our partition. */
         for (;;) {
            while (++loguy <= hi && comparator_.compare( get(loguy), get(lo) ) <= 0);
            while (--higuy > lo  && comparator_.compare( get(higuy), get(lo) ) >= 0);
            if (higuy < loguy) break;
            swap(loguy, higuy);
         }

         // Puts the pivot at its final place; both ranges either side exclude it.
         swap(lo, higuy);
         // Recurses into the larger part first and then the smaller one, splitting the range into
         // sorted halves around the pivot.
         if (higuy - lo > hi - loguy) {
            if (hi > loguy) sort(loguy, hi);
            if (higuy > lo + 1) sort(lo, higuy - 1);
         }
         else {
            if (higuy > lo + 1) sort(lo, higuy - 1);
            if (hi > loguy) sort(loguy, hi);
         }
         return;
      }

      /*
      * Fall back on straight selection sort for small numbers of items
      */
      while (hi > lo) {
         // Selection sort for ranges under 8 elements: the largest element is moved to the end on
         // each pass.
         int max = lo;
         for (int p = lo + 1; p <= hi; p++)
            if (comparator_.compare( get(p), get(max) ) > 0)
               max = p;
         swap(max, hi--);
      }
   }

   final public void sort() {
      if (size() < 2) return;
      sort(0, size()-1);
   }

   final public void sort(Comparator comparator) {
      // The new comparator is kept for all later add, search and indexOf calls.
      comparator_ = comparator;
      sort();
   }

}
