/*
 * On a long press in PersonZoom, shows a confirmation dialog before deleting that row's dynamic,
 * but only when isOwnProfile is set.
 */
package com.cylezo.credit.credit.nperson;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class LongClickListener implements AdapterView.OnItemLongClickListener {
		final PersonZoom personZoom;
		LongClickListener(PersonZoom personZoom) {
			this.personZoom = personZoom;
		}
		@Override
		public boolean onItemLongClick(AdapterView av, View v, int index, long id) {
			if (personZoom.isOwnProfile) {
				// Positions 0 and 1 never get the dialog; DeleteClickListener maps every other
				// position to item index position minus two.
				if (index != 0 && index !=1) {
					new AlertDialog.Builder(personZoom)
					.setTitle("提醒")
					.setMessage("您确认要删除此动态吗？")
					.setPositiveButton("确认", new DeleteClickListener(this,index))
					.setNegativeButton("取消", new CancelClickListener(this))
					.create()
					.show();
				}
			}
			// Returns false in every case, so the long press is reported as not consumed.
			return false;
		}
	}
