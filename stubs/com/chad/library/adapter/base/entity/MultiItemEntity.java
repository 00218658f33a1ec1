// Stand-in for BaseRecyclerViewAdapterHelper v2's MultiItemEntity (com.chad.library.adapter.base.entity), not served by any registry.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
