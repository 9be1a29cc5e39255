/*
 * Stand-in for the image picker library's settings (com.yuyh.library.imgsel.ImgSelConfig), a small
 * working replacement written from this app's callers: the choices made on its Builder, read by
 * ImgSelActivity.
 */
package com.yuyh.library.imgsel;

import android.content.Context;
import android.graphics.Color;

public class ImgSelConfig {

    public final ImageLoader loader;
    public final boolean multiSelect;
    public final boolean needCamera;
    public final int btnBgColor;
    public final int btnTextColor;
    public final int statusBarColor;
    public final int backResId;
    public final String title;
    public final int titleColor;
    public final int titleBgColor;

    private ImgSelConfig(Builder builder) {
        loader = builder.loader;
        multiSelect = builder.multiSelect;
        needCamera = builder.needCamera;
        btnBgColor = builder.btnBgColor;
        btnTextColor = builder.btnTextColor;
        statusBarColor = builder.statusBarColor;
        backResId = builder.backResId;
        title = builder.title;
        titleColor = builder.titleColor;
        titleBgColor = builder.titleBgColor;
    }

    public static class Builder {
        private ImageLoader loader;
        private boolean multiSelect = true;
        private boolean needCamera = true;
        private int btnBgColor = Color.parseColor("#3F51B5");
        private int btnTextColor = Color.WHITE;
        private int statusBarColor = Color.parseColor("#303F9F");
        private int backResId = -1;
        private String title = "图片";
        private int titleColor = Color.WHITE;
        private int titleBgColor = Color.parseColor("#3F51B5");

        public Builder(Context context, ImageLoader loader) {
            this.loader = loader;
        }

        /** true: 选多张后点“确定”；false: 点一张即返回 */
        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /** 列表首行是否为“拍照” */
        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder btnBgColor(int btnBgColor) {
            this.btnBgColor = btnBgColor;
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            this.btnTextColor = btnTextColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        /** 返回按钮图标 */
        public Builder backResId(int backResId) {
            this.backResId = backResId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
