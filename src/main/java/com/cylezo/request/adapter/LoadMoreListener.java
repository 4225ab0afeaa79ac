/*
 * Scroll listener that asks a SwipeToLoadLayout to start loading more once scrolling stops with
 * the list's last item visible. onScrolled records the last visible position for whichever layout
 * manager is in use. onScrollStateChanged compares that stored value with the item count when the
 * state turns idle, so it relies on onScrolled having run first.
 */
package com.cylezo.request.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.cylezo.ddle.shop.rank.view.SwipeToLoadLayout;

/**
 * 判断是否需要加载更多
 */
public class LoadMoreListener extends RecyclerView.OnScrollListener {
    /**
     * 最后可用的View位置
     */
    private int lastVisibleItem;
    /**
     * 列表
     */
    private SwipeToLoadLayout swipeLayout;
    /**
     * 布局类型，0 表示尚未判断
     */
    private int layoutType = 0;
    /**
     * 线性布局
     */
    private static final int LINER = 1;
    /**
     * 一行多列
     */
    private static final int GRID = 2;
    /**
     * 流式的
     */
    private static final int FLOW = 3;

    /**
     * 瀑布流
     */
    private int[] lastPositions;

    public LoadMoreListener(SwipeToLoadLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    /**
     * @param dx           x轴的位移动
     * @param dy           y轴的位移动
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The layout type is decided once, on the first scroll, and reused after that. A
        // GridLayoutManager is a LinearLayoutManager subclass and so is classed as LINER, and any
        // other manager throws.
        if (layoutType == 0) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutType = LINER;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = FLOW;
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        switch (layoutType) {
            case LINER:
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case FLOW:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // The span array is allocated once from the span count at first use and refilled
                // on later scrolls.
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                // The furthest span decides, so loading can trigger as soon as any column reaches
                // the end.
                lastVisibleItem = findMax(lastPositions);
                break;
        }

    }

    /**
     * 判断是否需要加载数据
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        //滚动停止时 显示当前View 位置

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //表示当前可用的位置放到最后可视的位置 表示还有可用的位置可显示
        int childCount = layoutManager.getChildCount();
        //布局管理器中倒数最后的位置
        int itemCount = layoutManager.getItemCount();
        //滑动停止
        if (childCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == (itemCount) - 1) {
            swipeLayout.setLoadingMore(true);
        }


    }

    /**
     * 查找出最后的状态
     */
    private int findMax(int[] lastPositions) {
        // Example: spans reporting {17, 19} give 19.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
