/*
 * Helpers for view layout.
 */
package com.elvidex.tongduimall.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 界面工具
 */
public class UIUtils {

    /**
     * 按子项高度设置 ListView 的高度，最多显示 maxCount 项，超出部分滚动
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int maxCount) {
        // Without an adapter the height is left as it is.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // count is capped at maxCount; a zero or negative maxCount skips the loop and sets the
        // height to 0.
        int count = Math.min(adapter.getCount(), maxCount);
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both sides, so each row takes its natural
            // height regardless of the ListView's width.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider between each pair of rows: 3 rows of 100 px with a 2 px divider
        // give 300 + 2 * 2 = 304.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(count - 1, 0);
        listView.setLayoutParams(params);
    }
}
