/*
 * Row holder for adapter-based lists. The first time a row is needed it inflates the layout and
 * stores itself as that view's tag, and later calls with the recycled view get the same holder
 * back. Child views are looked up by id once and cached in a SparseArray, and each setter returns
 * the holder so calls can be chained.
 */
package com.elvidex.tongduimall.base.baseAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * ListView / GridView 通用 ViewHolder，保存在 convertView 的 tag 中复用
 */
public class ViewHolder {

    private final SparseArray<View> mViews;
    private View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        mViews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个 ViewHolder 对象：convertView 为空时新建，否则复用
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Only the position changes on reuse; the view cache stays valid because the same inflated
        // layout is kept.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * 通过 viewId 获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A miss calls findViewById once and caches the result. An id that is not in the layout is
        // cached as null, and that null makes the next call search again.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    //文字中间加删除线（原价）
    public ViewHolder setTextThroughLine(int viewId) {
        TextView view = getView(viewId);
        // ORs the strike-through bit into the existing paint flags, keeping the others; nothing
        // here clears it, so on a recycled row the line stays until the flag is removed.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return this;
    }

    public ViewHolder setBackGround(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    //加载网络图片
    public ViewHolder setImageUrl(Context context, int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url).into(view);
        return this;
    }
}
