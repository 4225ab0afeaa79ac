package com.cylezo.credit.contact.presenter;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.contact.view.ContactActionCallback;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.HtmlLoader;

/**
 * Pages through the friend requests sent to the user (hy_addf/newlist, page "n"). Each page with
 * rows goes to onListLoaded; an empty page or an error goes to onItemAction as a message.
 */
public class ContactNewPresenter extends HtmlLoader {
	private final ContactActionCallback callback;
	private int page = 0;

	public ContactNewPresenter(ContactActionCallback callback) {
		this.callback = callback;
	}

	public void resetPage() {
		page = 0;
	}

	public void loadContacts() {
		String[] keys = { "mod", "action", "u_token", "n" };
		String[] values = { "hy_addf", "newlist", AppHelper.getUserPrefs().getToken(), "" + page };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, 1);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int code) {
		if (result.getDataListArray().size() > 0) {
			page++;
			callback.onListLoaded(BeanFactory.getBeanList(result.getDataListArray(), ContactPerson.class));
		} else {
			callback.onItemAction(page == 0 ? "您还没有待验证的好友哦！" : "没有更多了", code);
		}
	}

	@Override
	protected void onLoadStrError(String msg, int code) {
		callback.onItemAction(msg, code);
	}
}
