/*
 * RecyclerView adapter base that keeps its items in allData; subclasses create and bind the view
 * holders.
 */
package com.garbedor.library.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter基类，数据放在allData中
 */
public abstract class OdyBaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> allData = new ArrayList<>();

    /**
     * 替换全部数据
     */
    public void setData(List<T> data) {
        // Stores a copy, then redraws the whole list, since no finer change notice is sent.
        allData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return allData.size();
    }
}
