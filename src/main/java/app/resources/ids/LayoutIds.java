package app.resources.ids;

/** Resource id constants. */
public abstract class LayoutIds {
  /**
   * A compile-time constant, so code that references it inlines the value.
   */
  public static final int layoutMain = 2131427367;
}
