/*
 * Single-method listener that receives the position of a chosen item.
 */
package com.ixleno.aigwxz.callback;

public interface ItemsClickListener {
    void onItemsClick(int position);
}
