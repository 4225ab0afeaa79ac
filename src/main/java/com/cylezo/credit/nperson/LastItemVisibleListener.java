/*
 * When the last row becomes visible, requests the next page unless a load is pending; the flag
 * stays set until the fragment gets a response or an error.
 */
package com.cylezo.credit.nperson;

class LastItemVisibleListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
	
	final AllFriendsNewsFragment fragment;

	LastItemVisibleListener(final AllFriendsNewsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLastItemVisible() {
		if (!fragment.loading) {
			fragment.loading = true;
			fragment.showLoading();
			fragment.loadNextPage();
		}
	}

}
