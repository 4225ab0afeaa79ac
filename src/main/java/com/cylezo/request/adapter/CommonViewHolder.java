/*
 * Row holder for BaseRecyclerAdapter that looks up child views by id once and caches them. Its
 * setters each return the holder, so calls can be chained.
 */
package com.cylezo.request.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.image.HttpManager;

/**
 * 适配器holder
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * 上下文
     */
    private final Context context;
    /**
     * view集合
     */
    private final SparseArray views;
    /**
     * 对应控件的view
     */
    private View itemView;

    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray();
        // Holds the same view passed to super, and getView searches it.
        this.itemView = itemView;
    }

    /**
     * 通过相应的id 拿到相应的控件
     */
    public View getView(int viewId) {
        // A lookup that finds nothing stores null, which get returns again, so a missing id is
        // searched for on every call.
        View view = (View) views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * 为这个控件设置显示的值
     */
    public CommonViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * 加载图片
     *
     * @param viewId id
     * @param url    图片的url
     */
    public CommonViewHolder setImageUrl(int viewId, String url) {
        // Loading is delegated to HttpManager.displayAvatar with the ImageView found under viewId.
        HttpManager.displayAvatar(url, (ImageView) getView(viewId));
        return this;
    }


    /**
     * 设置是否显示
     */
    public CommonViewHolder setVisible(int viewId, boolean visibility) {
        // false hides the view with GONE, so it also gives up its layout space.
        getView(viewId).setVisibility(visibility ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置控件的文字颜色
     */
    public CommonViewHolder setTextColor(int viewId, int textColor) {
        ((TextView) getView(viewId)).setTextColor(textColor);
        return this;
    }

}
