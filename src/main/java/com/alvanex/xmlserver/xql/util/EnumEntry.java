/*
 * Pairs a string key with an int entry; both are set by the constructor and only read afterward.
 */
package com.alvanex.xmlserver.xql.util;

public class EnumEntry {
  private String key_ = null;
  private int entry_ = -1;
  
  public EnumEntry(String key, int entry) {
    key_ = key;
    entry_ = entry;
  }

    public String getKey() {
       return key_;
    }

    public int getEntry() {
       return entry_;
    }
}
