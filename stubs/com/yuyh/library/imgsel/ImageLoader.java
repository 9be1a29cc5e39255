/*
 * Stand-in for the image picker library's thumbnail loader (com.yuyh.library.imgsel.ImageLoader),
 * a small working replacement written from this app's callers: the caller shows the image at a
 * local path in the picker's ImageView.
 */
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
