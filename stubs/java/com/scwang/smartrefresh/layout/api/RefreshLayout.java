/*
 * Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout (not served by any registry). The app
 * only receives it in the listener callbacks.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, unlike the real interface, which declares finishRefresh and the layout's other
 * methods.
 */
public interface RefreshLayout {
}
