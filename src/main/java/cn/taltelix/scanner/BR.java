/*
 * Binding variable ids; the one declared, _all, has the value zero.
 */
package cn.taltelix.scanner;

public class BR {
  public static final int _all = 0;
}
