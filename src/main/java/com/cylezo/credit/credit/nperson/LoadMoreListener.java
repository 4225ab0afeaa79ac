/*
 * Loads more dynamics when the last item becomes visible. It sets PersonZoom's shared refreshing
 * flag first, so later triggers are ignored while that flag stays set.
 */
package com.cylezo.credit.credit.nperson;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
		final PersonZoom personZoom;
		LoadMoreListener(PersonZoom personZoom) {
			this.personZoom = personZoom;
		}
		@Override
		public void onLastItemVisible() {
			if ( ! personZoom.refreshing) {
				personZoom.refreshing = true;
				personZoom.showMoreToast();
				personZoom.loadMoreDynamics();
			}
		}
	}
