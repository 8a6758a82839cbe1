/*
 * Stand-in for ru.noties.scrollable's OnScrollChangedListener (not served by any registry), under
 * the obfuscated name its callers use.
 */
package ru.noties.scrollable;

public interface k {
    void a(int y, int oldY, int maxY);
}
