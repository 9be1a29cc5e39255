/*
 * Supplies a grid of picked image paths followed by one camera tile. getCount sets maxPosition to
 * the number of paths plus one, and getView uses that value to tell the camera tile from image
 * tiles. Image tiles load their path with Glide and forward delete clicks, while the camera tile
 * forwards clicks to onCameraClick. Every tile is sized square from the screen width. The path
 * list is held by reference, so changes to it take effect at the next getCount.
 */
package com.elvidex.tongduimall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.elvidex.tongduimall.R;
import com.elvidex.tongduimall.utils.ScreenUtils;

import java.util.List;

public class ImgSelAdapter extends BaseAdapter {

    private List<String> listUrls;
    private Activity activity;

    //条目总数，最后一项为拍照入口
    private int maxPosition;

    private OnItemClickListener itemClickListener;

    public ImgSelAdapter(List<String> listUrls, Activity activity) {
        this.listUrls = listUrls;
        this.activity = activity;
    }

    /**
     * Valid only after getCount has run, since that call is what sets maxPosition; before then the
     * value is 0.
     */
    public int getMaxPosition() {
        return maxPosition;
    }

    @Override
    public int getCount() {
        maxPosition = listUrls.size() + 1;
        return maxPosition;
    }

    @Override
    public Object getItem(int position) {
        // Works only for image tiles: the camera position equals listUrls.size() and has no entry
        // in the list.
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_img, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // If dp2px gives 60 for 20 dp and 30 for 10 dp, a 1080 px wide screen gets (1080 - 60) / 4
        // - 30 = 225 px per side. Integer division drops any remainder.
        ViewGroup.LayoutParams params = holder.img.getLayoutParams();
        //(屏幕宽度-外边框宽度20dp)/4，再减去间距10dp
        params.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 20)) / 4 - ScreenUtils.dp2px(activity, 10);
        params.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 20)) / 4 - ScreenUtils.dp2px(activity, 10);

        // The last position is always the camera tile: with 3 paths, maxPosition is 4 and position
        // 3 shows the camera.
        if (position == maxPosition - 1) {
            Glide.with(parent.getContext()).load(R.drawable.camera).into(holder.img);
            holder.img.setVisibility(View.VISIBLE);
            holder.btnDelete.setVisibility(View.GONE);
            if (itemClickListener != null) {
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onCameraClick(position);
                    }
                });
            }
            // With six paths the count is seven, and the camera tile at position 6 is hidden, so
            // it offers no way to add a seventh picture.
            if (position == 6 && maxPosition == 7) {
                Glide.with(parent.getContext()).load(R.drawable.camera).into(holder.img);
                holder.img.setVisibility(View.GONE);
                holder.btnDelete.setVisibility(View.GONE);
            }
        } else {
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.VISIBLE);
            // Clears any listener a recycled camera tile left behind, so tapping an image does not
            // trigger onCameraClick.
            holder.img.setOnClickListener(null);
            if (itemClickListener != null) {
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onDeleteClick(position);
                    }
                });
            }
            // Reached only for positions below maxPosition - 1, which are all valid list indexes.
            String path = listUrls.get(position);
            Glide.with(parent.getContext()).load(path).into(holder.img);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.btn_delete)
        ImageView btnDelete;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    public interface OnItemClickListener {
        void onDeleteClick(int position);

        void onCameraClick(int position);
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
