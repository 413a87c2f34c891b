/*
 * Holds one integer constant, _all, equal to zero.
 */
package mobi.ixtevan.raylibrary;

public class BR {
  public static final int _all = 0;
}
