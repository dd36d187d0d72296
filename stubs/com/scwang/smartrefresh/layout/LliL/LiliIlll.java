// Stand-in: SmartRefreshLayout v1's RefreshLayout interface under its obfuscated name.
package com.scwang.smartrefresh.layout.LliL;

public interface LiliIlll {
}
