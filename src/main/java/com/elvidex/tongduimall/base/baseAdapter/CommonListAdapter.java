/*
 * The same pattern for ListView and GridView: getView fetches or creates a ViewHolder tied to the
 * row view, calls convert with the item at that position, and returns the holder's row view. The
 * item id is simply the position, and a null list counts as zero rows.
 */
package com.elvidex.tongduimall.base.baseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView 通用 Adapter，子类只需实现 convert 绑定数据
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonListAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    /**
     * The lists come straight from server beans (e.g. a comment's images), which may be absent;
     * an absent list shows no rows.
     */
    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When the list recycles a row, convertView is non-null and its tagged holder is reused
        // with the new position, so convert must set every field it uses, or values from the
        // earlier row remain.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item, int position);
}
