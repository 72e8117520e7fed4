/*
 * List adapter base that holds its rows in allData and asks the list to redraw after every change;
 * subclasses supply getView.
 */
package com.garbedor.library.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter基类，数据放在allData中，子类只需实现getView
 */
public abstract class OdyBaseAdapter<T> extends BaseAdapter {
    protected List<T> allData = new ArrayList<>();

    /**
     * 替换全部数据（第一页）
     */
    public void setData(List<T> data) {
        // Stores a copy, so later changes to the caller's list do not reach the adapter.
        allData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据
     */
    public void append(List<T> data) {
        allData.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        allData.clear();
        notifyDataSetChanged();
    }

    /** Subclasses may hand in a null list (FundAccountAdapter): then nothing is shown yet. */
    @Override
    public int getCount() {
        return allData == null ? 0 : allData.size();
    }

    @Override
    public T getItem(int position) {
        return allData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id, so an id names a place in the list and moves to
        // another row when setData replaces the data.
        return position;
    }
}
