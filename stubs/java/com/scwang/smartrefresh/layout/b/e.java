/*
 * Stand-in for SmartRefreshLayout 1.x's listener.OnRefreshLoadMoreListener (not served by any
 * registry), under the obfuscated names its callers use.
 */
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.h;

public interface e {
    /** Load more was triggered (pull up at the end of the content). */
    void a(h refreshLayout);

    /** Refresh was triggered (pull down at the top of the content). */
    void b(h refreshLayout);
}
