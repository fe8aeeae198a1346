package com.app.sugarcosmetics;

/**
 * Ids of the variables the app's layouts declare, as the data-binding compiler generates them
 * (0 stands for every property). The bindings' setVariable dispatches on them.
 */
public class BR {
  public static final int _all = 0;
  public static final int address = 1;
  public static final int addressCallback = 2;
  public static final int cart = 3;
  public static final int clickHandler = 4;
  public static final int forgetPasswordHandler = 5;
  public static final int fragment = 6;
  public static final int handler = 7;
  public static final int listener = 8;
  public static final int offer = 9;
  public static final int presenter = 10;
  public static final int price = 11;
  public static final int product = 12;
  public static final int productOptions = 13;
  public static final int quantity = 14;
  public static final int secondaryViewModel = 15;
  public static final int variants = 16;
  public static final int viewModel = 17;
  public static final int wishlist = 18;
}
