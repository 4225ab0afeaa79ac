package com.cylezo.credit.contact.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.contact.view.ContactFriendActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.HtmlLoader;

import java.util.ArrayList;

/**
 * Waits for SyncContactsService (tag 1) to finish, which it announces with the action
 * ContactFriendActivity.class.getName(), then loads the synced contacts (hy_list/contacts) and
 * posts message 1 with the ContactPerson list, or message 3 when the address book gave nothing.
 */
public class ContactFriendPresenter extends HtmlLoader {
	private final Context context;
	private final Handler handler;
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			if (intent.hasExtra("empty")) {
				handler.sendEmptyMessage(3);
			} else {
				loadFriends();
			}
		}
	};

	public ContactFriendPresenter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		IntentFilter filter = new IntentFilter(ContactFriendActivity.class.getName());
		// Only this app sends it; newer platforms need that said when registering.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	void loadFriends() {
		String[] keys = { "mod", "action", "u_token", "n" };
		String[] values = { "hy_list", "contacts", AppHelper.getUserPrefs().getToken(), "0" };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 1);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int code) {
		ArrayList list = BeanFactory.getBeanList(result.getDataListArray(), ContactPerson.class);
		if (list.size() > 0) {
			handler.obtainMessage(1, list).sendToTarget();
		} else {
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	protected void onLoadStrError(String msg, int code) {
		handler.sendEmptyMessage(3);
	}

	/** Stops listening for the sync; call when the screen goes away. */
	public void stop() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
