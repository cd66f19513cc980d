package com.gallatix.smart.myutils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Paging for a RecyclerView with a LinearLayoutManager: onLoadMore is called when the list comes
 * to rest after an upward swipe with its last item (the footer row) in view.
 */
public abstract class onLoadMoreListener extends RecyclerView.OnScrollListener {

    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                if (lastItemPosition == itemCount - 1 && isSlidingUpward) {
                    onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy > 0: the content moved up, i.e. the user scrolled towards the end.
        isSlidingUpward = dy > 0;
    }

    public abstract void onLoadMore();
}
