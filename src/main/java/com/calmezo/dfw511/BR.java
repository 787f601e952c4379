/*
 * Holds the binding variable ids; only the catch-all id 0 exists.
 */
package com.calmezo.dfw511;

public class BR {
  public static final int _all = 0;
}
