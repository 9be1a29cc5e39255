/*
 * Stand-in for the banner library's page holder (com.bigkoo.convenientbanner.holder.Holder), a small
 * working replacement written from this app's callers: it makes a page's view and fills it.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    /** Makes the view of one page. */
    View createView(Context context);

    /** Shows the data of the page at position in the view made by createView. */
    void UpdateUI(Context context, int position, T data);
}
