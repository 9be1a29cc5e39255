/*
 * Stand-in for the banner library's click listener (com.bigkoo.convenientbanner.listener.OnItemClickListener),
 * a small working replacement written from this app's callers.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** position indexes the list handed to ConvenientBanner.setPages. */
    void onItemClick(int position);
}
