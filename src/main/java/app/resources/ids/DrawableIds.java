/*
 * Integer ids for the play and pause icon drawables, referenced by name.
 */
package app.resources.ids;

/** Resource id constants. */
public abstract class DrawableIds {
  public static final int iconPause = 2131230847;
  public static final int iconPlay = 2131230846;
}
