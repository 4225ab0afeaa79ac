/*
 * Fetches the IC entries that the server returns for status 3 and delivers them as Vip beans to a
 * registered ListCallback. initData sends the request with the user token, and the search keywords
 * go in as parameter n. onLoadStrSuccess converts the returned data array for tag 1 only. If no
 * listener is set, the response is dropped.
 */
package com.cylezo.credit.credit.vip;

import com.cylezo.request.DataInitializer;
import com.cylezo.request.HtmlLoader;
import com.cylezo.request.ListCallback;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;

public class VipIcPassedModel extends HtmlLoader implements DataInitializer{
	private final int TAG_INIT_DATA=1;
	ListCallback listener;



	@Override
	public void setCallBackInterface(Object listener) {
		setCallBackInterface((ListCallback)listener);
	}

	public void setCallBackInterface(ListCallback listener) {
		this.listener = listener;
	}
	@Override
	public void initData(String keywords) {
		String keys[] = {"mod","action","u_token","n","status"};
		String value[] = {"vipuser","index",AppHelper.getUserPrefs().getToken(),keywords,"3"};
		getHtmlFromServer(AppConfig.apiUrl,keys,value,TAG_INIT_DATA);
	}



	@Override
	protected void onLoadStrSuccess(Httpbackdata result, int requestTag) {
		ArrayList<Vip> list=null;
		switch (requestTag) {
		case TAG_INIT_DATA:
			if(listener!=null){
				list = (ArrayList<Vip>) BeanFactory.getBeanList(result.getDataListArray(),Vip.class);
				listener.updateList(list);
			}
			break;
		}
	}
}
