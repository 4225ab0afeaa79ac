/*
 * Shows a paged list of Vip items loaded by a ListPresenter, with the model class, adapter mode
 * and item-click behaviour chosen by the type stored by getInstance. Loads start from a pull-down
 * refresh, reaching the last item, onResume, initData or an adapter pass event, and the presenter
 * answers through updateList or updateError. The fields page, isRefreshing and data are shared by
 * all these paths: page is the next page to request, isRefreshing marks a load started by a list
 * gesture, and data is the list the adapter shows. The host can register an ICheckListener to hear
 * about passes.
 */
package com.cylezo.credit.credit.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.request.ListCallback;
import com.cylezo.request.ListPresenter;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;

import ren.android.ddle.R;

public class VipUncheckedFragment extends Fragment implements ListCallback{
	/**
	 * Next page number, sent to the presenter as a string; set to 0 to reload from the top and
	 * raised by one only when a non-empty page arrives.
	 */
	int page;
	private static final String KEY = "type";
	PullToRefreshListView listView;
	/**
	 * Raw list shared with the adapter; cleared on a page-0 result or on any error, and appended
	 * to otherwise.
	 */
	ArrayList data = new ArrayList<>();
	ListPresenter presenter;
	VipItemAdapter adapter;
	/**
	 * Set when a gesture starts a load and cleared by updateList or updateError, so a last-item
	 * event during a load does not request a second page.
	 */
	boolean isRefreshing;
	private TextView emptyView;
	ICheckListener listener;
	public void setICheckListener(ICheckListener listener){
		this.listener = listener;
	}
	/**
	 * The type argument must be 1 or 2, since onCreateView only creates the presenter and adapter
	 * for those values.
	 */
	public static VipUncheckedFragment getInstance(int type) {
		VipUncheckedFragment fragment = new VipUncheckedFragment();

		// Keeping the type in the arguments lets it survive when the framework re-creates the
		// fragment.
		Bundle bundle = new Bundle();
		bundle.putInt(KEY, type);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.error("onCreateView", "VipUncheckedFragment");
		int type = getArguments().getInt(KEY);
		Logger.warn("type",""+type);
		if (type == 1) {
			presenter = new ListPresenter(this,VipUnCheckedModel.class);
		}else if(type == 2){
			presenter = new ListPresenter(this,VipIcUnCheckedModel.class);
		}

		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.comm_fragment, null);
		listView = (PullToRefreshListView) inflater.inflate(
				R.layout.singlelistview, null);
		// Only pull-down is enabled; further pages come from the last-item listener instead.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshBase refreshView) {

				// A refresh that arrives while isRefreshing is set clears the flag, calls onRefreshComplete() and
				// loads nothing. Only a refresh with the flag clear reloads from page 0.
				if (!isRefreshing) {
					isRefreshing = true;
				} else {
					isRefreshing = false;
					listView.onRefreshComplete();
					return;
				}
				if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
					page = 0;
					presenter.loadData(page + "");
				}
			}
		});
		listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				if (!isRefreshing) {
					isRefreshing = true;
					presenter.loadData(page + "");
				}
			}
		});
		if(type == 2){
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView parent, View view,
						int position, long id) {
					// Position is shifted by one against data, so position 1 reads data index 0.
					String uid = ((Vip)data.get(position-1)).getId();
					startActivity(new Intent(getActivity(), 
							VipIcDetailActivity.class).putExtra("uid", uid).putExtra("show", 1));
				}
			});
		}
	
		if(type == 1){
			adapter = new VipItemAdapter(data,getActivity(),1);

		}else if(type == 2){
			adapter = new VipItemAdapter(data,getActivity(),2);

		}
		adapter.setIPassListener(new VipItemAdapter.IPassListener() {
			
			@Override
			public void onPass() {
				// After an item passes, the list reloads from page 0 and the host is then told
				// through ICheckListener.
				page = 0;
				presenter.loadData(page + "");
				if(listener != null)
					listener.OnChecked();
			}
		});
		listView.setAdapter(adapter);
		View v =LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_alert, null);
		TextView mTVMsg = (TextView) v.findViewById(R.id.tv_msg);
		mTVMsg.setText("暂时没有待审核的VIP");
		listView.setEmptyView(v);
		layout.removeAllViews();
		layout.addView(listView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return layout;
	}

	public void initData() {
		presenter.loadData(page + "");
	}

	@Override
	public void updateList(ArrayList list) {
		
		if (isRefreshing) {
			listView.onRefreshComplete();
			isRefreshing = false;
		}
		// Checked before page is raised: a result for page 0 replaces the list, so 10 items leave
		// page at 1 and the next scroll asks for "1". An empty page leaves page unchanged, so the
		// next scroll asks for the same page again.
		if (page == 0) {
			data.clear();
		}
		if (list.size() > 0) {
			page++;
		}
		data.addAll(list);
		adapter.setData(data);
	}

	@Override
	public void updateError(String error) {
		Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

		if (isRefreshing) {
			listView.onRefreshComplete();
			isRefreshing = false;
		}
		// Any error empties the whole list, even when only a later page failed.
		data.clear();
		adapter.setData(data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads from page 0, which is also what runs the first load after
		// onCreateView.
		page = 0;
			presenter.loadData(page + "");
	}
	public interface ICheckListener{
		void OnChecked();
	}
}
