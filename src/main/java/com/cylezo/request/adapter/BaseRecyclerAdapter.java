/*
 * RecyclerView adapter base that places an optional header before the items and an optional footer
 * after them, and shows an empty placeholder row when there is nothing else. getItemCount and
 * getItemViewType decide the row layout, createHolder builds a CommonViewHolder for each view
 * type, and bindViewHolder hands each item row to the subclass's convert. Item clicks are reported
 * through ItemClickListener, with positions counted from the first item.
 */
package com.cylezo.request.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ren.android.ddle.R;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    public Context context;
    protected List<T> items;
    protected int layoutRes;
    private View headerView;
    private View footerView;
    private View emptyView;
    private boolean showEmpty;
    private View customView;
    private LayoutInflater inflater;
    /**
     * These view type codes differ from the 0 that getDefaultItemViewType returns by default, so
     * item rows do not collide with them.
     */
    final static int HEADER_VIEW = 0x111;
    final static int EMPTY_VIEW = 0X555;
    final static int FOOTER_VIEW = 0x333;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder c, int p) {
        bindViewHolder((CommonViewHolder) c, p);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * 控件点击监听
     */
    OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        if (layoutId != 0) {
            layoutRes = layoutId;
        }
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return HEADER_VIEW;
        }
        // showEmpty is set as a side effect of getItemCount(), which is called here.
        if (emptyView != null && getItemCount() == 1 && showEmpty) {
            return EMPTY_VIEW;
        }

        // With a header and three items, positions are 0 header, 1 to 3 items and 4 footer;
        // position 4 exists only when footerView is set, since getItemCount counts the footer only
        // then.
        if (position == items.size() + getHeaderCount()) {
            return FOOTER_VIEW;
        }
        return getDefaultItemViewType(position);
    }

    /**
     * 返回view适配器
     */
    public CommonViewHolder createHolder(ViewGroup parent, int viewType) {
        CommonViewHolder holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = new CommonViewHolder(context, headerView);
                return holder;
            case EMPTY_VIEW:
                // The empty row inflates common_empty_alert rather than the View given to
                // setEmptyView; emptyView only acts as a switch.
                holder = new CommonViewHolder(context, inflateLayout(R.layout.common_empty_alert, parent));
                break;
            case FOOTER_VIEW:
                holder = new CommonViewHolder(context, footerView);
                break;
            default:
                holder = createDefaultViewHolder(parent, viewType);
                // The click listener is attached only when a holder is created, so
                // setOnItemClickListener must be called before rows are built for their clicks to
                // be reported.
                setItemClick(holder);
                break;
        }
        return holder;
    }


    private void setItemClick(final CommonViewHolder holder) {
        if (itemClickListener != null) {
            ((RecyclerView.ViewHolder) holder).itemView.setOnClickListener(new ItemClickListener(this, holder));
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * 判断头部的数量
     */
    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    public int getEmptyCount() {
        return emptyView == null ? 0 : 1;
    }

    /**
     * 绑定数据
     */
    public void bindViewHolder(CommonViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                break;
            case FOOTER_VIEW:
                break;
            case EMPTY_VIEW:
                break;
            default:
                // Uses the holder's adapter position, not p, minus the header; with a header,
                // adapter position 2 maps to items index 1.
                T item = items.get(holder.getAdapterPosition() - getHeaderCount());
                convert(holder, item);
                break;
        }
    }

    protected abstract void convert(CommonViewHolder holder, T item);

    @Override
    public int getItemCount() {
        // Example: no items, header or footer gives 0, then 1 if an empty view is set; showEmpty
        // turns true even without an empty view, which is why getItemViewType also checks
        // emptyView.
        int count = items.size() + getHeaderCount() + getFooterCount();
        showEmpty = false;
        if (count == 0) {
            count += getEmptyCount();
            showEmpty = true;
        }
        return count;
    }

    /**
     * 设置头
     */
    public void setHeaderView(View headerView) {
        // Passing null throws instead of clearing the header.
        if (headerView == null) {
            throw new RuntimeException("header is null");
        }
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * 用默认布局创建holder
     */
    protected CommonViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        return createCustomViewHolder(parent, layoutRes);
    }

    protected CommonViewHolder createCustomViewHolder(ViewGroup parent, int layoutId) {
        if (customView == null) {
            return new CommonViewHolder(context, inflateLayout(layoutId, parent));
        } else {
            return new CommonViewHolder(context, customView);
        }

    }

    protected int getDefaultItemViewType(int position) {
        // RecyclerView.Adapter's default returns 0 for every position.
        return super.getItemViewType(position);
    }

    protected View inflateLayout(int resource, ViewGroup root) {
        // Inflates against root for layout params without attaching, as RecyclerView requires for
        // item views.
        return inflater.inflate(resource, root, false);
    }

    public void setEmptyView(View emptyView) {
        // Does not call notifyDataSetChanged, so the change appears on the next refresh.
        this.emptyView = emptyView;
    }
}
