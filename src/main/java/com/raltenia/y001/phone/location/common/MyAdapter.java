/*
 * List adapter base that owns its items: the item count is the list size, and each change method
 * edits the list and then notifies the view so the rows redraw.
 */
package com.raltenia.y001.phone.location.common;

import android.content.Context;

import com.raltenia.fei.phone.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base holding its own data list.
 */
public abstract class MyAdapter<T> extends BaseAdapter {

    private List<T> mData = new ArrayList<>();

    public MyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getItemCount and getItem never meet null; a
        // non-null list is kept as given, not copied.
        mData = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Only the removed row is announced; the rows after it shift up one place.
        mData.remove(position);
        notifyItemRemoved(position);
    }
}
