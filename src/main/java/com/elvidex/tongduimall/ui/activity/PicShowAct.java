/*
 * Shows a swipeable set of images and closes when an image is tapped. initViews reads the image
 * list and the start position from the intent extras imageList and position. It hands the list to
 * PicShowAdapter and jumps to that page. setAllListener then watches scrolling and gives each
 * PhotoView child of the pager a tap listener that calls finish.
 */
package com.elvidex.tongduimall.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.adapter.PicShowAdapter;
import com.elvidex.tongduimall.base.baseActivity.BaseActivity;
import com.elvidex.tongduimall.base.basePresenter.BasePresenter;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 名称：图片查看页面
 */
public class PicShowAct extends BaseActivity<BasePresenter> {

    @InjectView(R.id.pic_viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_pic_show;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("imageList");
        // The position defaults to 0 when the extra is missing.
        int position = getIntent().getIntExtra("position", 0);
        PicShowAdapter picShowAdapter = new PicShowAdapter(this, imageList);
        viewPager.setAdapter(picShowAdapter);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void setAllListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This runs on every scroll callback and scans the pager's current child views.
                // Pages that become children later therefore also get the tap-to-close listener
                // once the user scrolls.
                int childCount = viewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewPager.getChildAt(i);
                    if (childAt == null) {
                        continue;
                    }
                    // An exception while wrapping a child is printed, and the loop goes on to the
                    // next child.
                    try {
                        if (childAt instanceof PhotoView) {
                            PhotoView photoView = (PhotoView) childAt;
                            PhotoViewAttacher mAttacher = new PhotoViewAttacher(photoView);
                            mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                                @Override
                                public void onPhotoTap(View view, float x, float y) {
                                    finish();
                                }

                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Page selection and scroll-state changes need no handling here.
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void networkErrorClick(View v) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BasePresenter getChildPresenter() {
        return null;
    }
}
