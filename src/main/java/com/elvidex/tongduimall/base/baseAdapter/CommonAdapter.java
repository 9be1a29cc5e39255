/*
 * RecyclerView adapter that inflates one layout for every row and, on bind, passes the row's item
 * and position to convert. It keeps the caller's list by reference, so the caller edits that list
 * and then calls a notify method; the item count is read from the list's current size each time.
 */
package com.elvidex.tongduimall.base.baseAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elvidex.tongduimall.base.baseAdapter.base.ViewHolder;

import java.util.List;

/**
 * RecyclerView 通用 Adapter，子类只需实现 convert 绑定数据
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
