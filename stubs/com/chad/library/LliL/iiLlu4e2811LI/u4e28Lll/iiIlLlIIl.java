// Stand-in: BaseRecyclerViewAdapterHelper's LoadMoreModule marker interface under its obfuscated name;
// adapters that implement it page through getLoadMoreModule().
package com.chad.library.LliL.iiLlu4e2811LI.u4e28Lll;

public interface iiIlLlIIl {
}
