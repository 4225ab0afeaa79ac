package com.cylezo.credit.base;

import android.content.Context;
import android.widget.BaseAdapter;

import com.cylezo.ddle.DdleApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of rows. Subclasses only write getView and read {@link #list};
 * {@link #context} and {@link #mContext} are the same context (the application's one when none is given).
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    public List<T> list;
    public Context context;
    public Context mContext;

    public BaseListAdapter(List<T> list) {
        this(list, null);
    }

    public BaseListAdapter(List<T> list, Context context) {
        this.list = list == null ? new ArrayList<T>() : list;
        this.context = context == null ? DdleApplication.getContext() : context;
        this.mContext = this.context;
    }

    /** Shows the given rows instead of the current ones. */
    public void setData(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
