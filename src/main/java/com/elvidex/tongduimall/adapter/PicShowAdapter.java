/*
 * Shows a list of image URLs as swipeable, zoomable pages. For each position the pager asks for,
 * instantiateItem builds a new PhotoView, has Glide load the URL at that index into it, adds it
 * full-size to the container, and returns the view itself as the page key. destroyItem removes
 * that same view again, which is why isViewFromObject can be a plain identity check.
 */
package com.elvidex.tongduimall.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片查看页：每页一个可缩放的PhotoView，直接作为ViewPager的子View
 */
public class PicShowAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> imageList;

    public PicShowAdapter(Context mContext, List<String> imageList) {
        this.mContext = mContext;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mContext);
        Glide.with(mContext).load(imageList.get(position)).into(photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
