/*
 * Holds three public, mutable string fields and has no behaviour.
 */
package com.vivo.mobilead.util;

public  class StringTriple {
  public String first;
  public String second;
  public String third;
}
