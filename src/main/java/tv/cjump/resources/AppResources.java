/*
 * Same nested layout and app_name value as the class in the altresources package.
 */
package tv.cjump.resources;

/**
 * String resource ids.
 */
public final class AppResources {
  public static final class StringResources {
    public static final int app_name = 2131165294;
  }
}
