// Stand-in: BaseRecyclerViewAdapterHelper's BaseQuickAdapter under its obfuscated name, as the type some
// click callbacks declare; every BaseQuickAdapter is one.
package com.chad.library.LliL.iiLlu4e2811LI;

public interface iu4e28<T, VH> {
}
