/*
 * Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout (not served by any registry), under the
 * obfuscated name its callers use. The app only receives it in the listener callbacks.
 */
package com.scwang.smartrefresh.layout.a;

public interface h {
}
