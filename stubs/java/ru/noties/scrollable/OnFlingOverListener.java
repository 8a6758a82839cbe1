/*
 * Stand-in for ru.noties.scrollable's OnFlingOverListener (not served by any registry).
 */
package ru.noties.scrollable;

public interface OnFlingOverListener {
    /** A fling went past the layout's maximum scroll; y pixels are left to scroll in duration ms. */
    void onFlingOver(int y, long duration);
}
