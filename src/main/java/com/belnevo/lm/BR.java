/*
 * Holds a single data binding id constant; _all is zero.
 */
package com.belnevo.lm;

public class BR {
  public static final int _all = 0;
}
