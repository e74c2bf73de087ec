/*
 * Holds bindable ids: 0 for all properties, 1 for the data variable.
 */
package com.almedex.eventpaypro.merchant;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
