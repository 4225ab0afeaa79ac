package com.cylezo.credit.credit;

import com.cylezo.ddle.image.ResultCallback;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;
import java.util.Map;

/**
 * Appends one page of search results. The next request continues after the last bid shown ("sid")
 * with the next page number. A reply also re-arms load-more, and a search's first page replaces
 * the rows of the one before.
 */
class SearchResultCallback implements ResultCallback {
	final WSCreditSearchActivity activity;

	SearchResultCallback(WSCreditSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Httpbackdata data) {
		activity.swipeLayout.setLoadMoreEnabled(true);
		activity.finishLoadMore();
		activity.needLoad = true;
		if (activity.pageNum == 0) {
			activity.items.clear();
		}
		ArrayList list = data.getDataListArray();
		if (list.size() > 0) {
			activity.items.addAll(list);
			activity.sid = (String) ((Map) list.get(list.size() - 1)).get("id");
			activity.pageNum++;
			activity.canLoadMore = true;
		} else {
			activity.canLoadMore = false;
			activity.showLong(activity.pageNum == 0 ? "没有找到相关项目" : "没有更多了~");
		}
		activity.searchAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(String msg) {
		// The same handling as a failed request: load-more re-armed and the message shown.
		activity.onLoadStrError(msg, -1);
	}
}
