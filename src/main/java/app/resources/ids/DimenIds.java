/*
 * Holds integer ids for the spacing dimensions so code refers to them by name.
 */
package app.resources.ids;

/** Resource id constants. */
public abstract class DimenIds {
  public static final int spacingMedium = 2131165264;
  public static final int spacingLarge = 2131165265;
  public static final int spacingSmall = 2131165263;
}
