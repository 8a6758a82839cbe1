/*
 * Stand-in for ru.noties.scrollable's OnScrollChangedListener (not served by any registry).
 */
package ru.noties.scrollable;

public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
