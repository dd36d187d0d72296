// Stand-in for SmartRefreshLayout v1's RefreshLayout (not on Maven Central): the layout handed to the
// refresh and load-more listeners; the same type as its obfuscated name.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.LliL.LiliIlll;

public interface RefreshLayout extends LiliIlll {
}
