package com.cylezo.credit.contact.presenter;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.contact.view.ContactLoadCallback;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.HtmlLoader;

import java.util.ArrayList;

/**
 * Pages through the uploaded address book (hy_list/contacts, page "n"). The first page goes to
 * onLoadSuccess; later pages are added to the rows already loaded and the whole list goes to
 * onRefreshSuccess (an empty later page gives an empty list there: no more rows).
 */
public class ContactListPresenter extends HtmlLoader {
	private final ContactLoadCallback callback;
	private final ArrayList<ContactPerson> loaded = new ArrayList<ContactPerson>();
	private int page = 0;

	public ContactListPresenter(ContactLoadCallback callback) {
		this.callback = callback;
	}

	/** The next loadContacts starts again from the first page. */
	public void resetPage() {
		page = 0;
	}

	public void loadContacts() {
		String[] keys = { "mod", "action", "u_token", "n" };
		String[] values = { "hy_list", "contacts", AppHelper.getUserPrefs().getToken(), "" + page };
		getHtmlFromServer(AppConfig.apiUrl, keys, values, page == 0 ? 1 : 2);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int code) {
		ArrayList rows = BeanFactory.getBeanList(result.getDataListArray(), ContactPerson.class);
		if (code == 1) {
			loaded.clear();
			loaded.addAll(rows);
			page = 1;
			callback.onLoadSuccess(new ArrayList(loaded));
		} else if (rows.size() > 0) {
			loaded.addAll(rows);
			page++;
			callback.onRefreshSuccess(new ArrayList(loaded));
		} else {
			callback.onRefreshSuccess(new ArrayList());
		}
	}

	@Override
	protected void onLoadStrError(String msg, int code) {
		callback.onLoadError(msg);
	}
}
