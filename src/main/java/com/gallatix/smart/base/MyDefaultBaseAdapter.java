package com.gallatix.smart.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list; subclasses only supply getView and read rows from data.
 */
public abstract class MyDefaultBaseAdapter<T> extends BaseAdapter {

    protected List<T> data;

    public MyDefaultBaseAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
