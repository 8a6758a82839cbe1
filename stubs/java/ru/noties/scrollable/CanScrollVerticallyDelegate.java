/*
 * Stand-in for ru.noties.scrollable's CanScrollVerticallyDelegate (not served by any registry).
 */
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    /** Whether the scrolling content inside the layout can still scroll in direction (negative = up). */
    boolean canScrollVertically(int direction);
}
