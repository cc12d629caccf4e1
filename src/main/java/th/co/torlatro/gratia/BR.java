/*
 * Integer ids for bindable variables, matched by setVariable in the binding classes.
 */
package th.co.torlatro.gratia;

public class BR {
  public static final int _all = 0;

  public static final int category = 1;

  public static final int product = 2;
}
