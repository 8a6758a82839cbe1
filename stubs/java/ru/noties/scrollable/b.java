/*
 * Stand-in for ru.noties.scrollable's CanScrollVerticallyDelegate (not served by any registry),
 * under the obfuscated name its callers use.
 */
package ru.noties.scrollable;

public interface b {
    /** Whether the scrolling content inside the layout can still scroll in direction (negative = up). */
    boolean c(int direction);
}
