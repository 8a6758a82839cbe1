/*
 * Holds a compile-time integer id constant for the app_name string resource.
 */
package tv.cjump.altresources;

public final class AppResources {
  public static final class StringResources {
    public static final int app_name = 2131165294;
  }
}
