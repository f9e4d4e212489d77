// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity): the item
// contract of BaseMultiItemQuickAdapter, written from this app's calls.
package com.chad.library.adapter.base.entity;

/** An item that says which of the adapter's registered layouts shows it. */
public interface MultiItemEntity {
    int getItemType();
}
