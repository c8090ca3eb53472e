package com.alvanex.xmlserver.core;

import java.util.Comparator;

/**
* <p>Title: NkDefaultComparator</p>
* <p>Description: Orders Comparables by their compareTo, null first.</p>
*/

public class NkDefaultComparator implements Comparator {

   private static final NkDefaultComparator instance_ = new NkDefaultComparator();

   private NkDefaultComparator () {
   }

   /**
   * @return the shared comparator
   */
   public static NkDefaultComparator getInstance () {
      return instance_;
   }

   public int compare (Object a, Object b) {
      if (a == b) return 0;
      if (a == null) return -1;
      if (b == null) return 1;
      // Throws ClassCastException for a value that is not Comparable. The order is only as
      // consistent as a's compareTo.
      return ((Comparable)a).compareTo(b);
   }

}
