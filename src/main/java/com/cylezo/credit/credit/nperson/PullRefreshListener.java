package com.cylezo.credit.credit.nperson;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The shared refreshing flag stops a pull from starting a load while another is running. A pull
 * during a load only ends the refresh view.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
		final PersonZoom personZoom;
		PullRefreshListener(PersonZoom personZoom) {
			this.personZoom = personZoom;
		}
		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			if ( ! personZoom.refreshing) {
				personZoom.refreshing = true;

				// Chooses between a full reload and loading the next page, depending on listView
				// state.
				if (personZoom.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
					personZoom.loadDynamics();
				} else {
					if (personZoom.listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
						personZoom.loadMoreDynamics();
					}
				}

			} else {
				personZoom.listView.onRefreshComplete();
			}
		}
	}
