/*
 * Stand-in for ru.noties.scrollable's OnFlingOverListener (not served by any registry), under the
 * obfuscated name its callers use.
 */
package ru.noties.scrollable;

public interface j {
    /** A fling went past the layout's maximum scroll; y pixels are left to scroll in duration ms. */
    void a(int y, long duration);
}
