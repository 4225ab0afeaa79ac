/*
 * Lists books of one type with pull-to-refresh paging, shown below rows stored locally by
 * SutraBookDao. The type comes from the book_type extra, defaults to 2, and picks the title. The
 * local section is filled once and hidden when empty. requestBooks asks a lazily created
 * SutraListController for the page at pageIndex, and the controller reports to onItems or
 * onMessage.
 */
package com.cylezo.credit.sutra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylezo.credit.sutra.adapter.RankListAdapter;
import com.cylezo.credit.sutra.adapter.SutraBookAdapter;
import com.cylezo.credit.sutra.bean.Sutra;
import com.cylezo.credit.sutra.bridge.SutraListController;
import com.cylezo.credit.sutra.callback.MessageCallback;
import com.cylezo.credit.sutra.loader.SutraListLoader;
import com.cylezo.credit.sutra.storage.SutraBookDao;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;
import java.util.List;

import ren.android.ddle.R;

public class SutraBookActivity extends Activity implements View.OnClickListener,
		MessageCallback {
	ArrayList books = new ArrayList();
	private int bookType = 2;
	PullToRefreshListView listView;
	private RankListAdapter bookAdapter;
	private ListView historyList;
	private SutraBookAdapter historyAdapter;
	private SutraListController sutraService;
	private SutraBookDao sutraBookDao;
	List bookList = new ArrayList();
	boolean loading = false;
	protected int pageIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fj_main_f);
		initViews();

		requestBooks();
	}

	private void initViews() {
		bookType = getIntent().getIntExtra("book_type", 2);
		findViewById(R.id.img_hanhui).setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.tv_xm_name);
		String title = "";
		// Types 1 and 2 each have a title. Any other type leaves it empty, so the second heading
		// reads only its fixed prefix.
		if (bookType == 1) {
			title = "佛号";
		} else if (bookType == 2) {
			title = "国学";
		}
		titleView.setText(title);
		listView = (PullToRefreshListView) findViewById(R.id.sutras_listview);
		historyList = (ListView) findViewById(R.id.lv_history);
		historyList.setDivider(null);
		TextView historyTitle = (TextView) findViewById(R.id.tv_des1);
		historyTitle.setText("抄写历史");
		((TextView) findViewById(R.id.tv_des2)).setText("热门" + title);
		sutraBookDao = new SutraBookDao(this);
		// Passes 0 as the book id, unlike the per-book lookup in PracticeActivity. The result is
		// read once here and not reloaded when the user returns to this screen.
		bookList = sutraBookDao.queryBooksByType(0, bookType);
		if (bookList.size() == 0) {
			historyTitle.setVisibility(View.GONE);
			historyList.setVisibility(View.GONE);
		} else {
			historyAdapter = new SutraBookAdapter(bookList);
			historyList.setAdapter(historyAdapter);
			historyList
					.setOnItemClickListener(new SutraBookItemClickListener(SutraBookActivity.this));
		}
		// BOTH allows pulling from the top and from the bottom of the list.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new SutraBookRefreshListener(this));
	}

	final void requestBooks() {
		// The controller is created once and reused, so later pages go through the same instance.
		if (sutraService == null) {
			sutraService = new SutraListController(this,
					SutraListLoader.newInstance());
		}
		sutraService.loadSutraList(bookType, pageIndex);
	}

	@Override
	public void onItems(ArrayList sutras) {
		for (Sutra sutra : (ArrayList<Sutra>) sutras) {
			Logger.debug("fj", sutra.getBname() + " - " + sutra.getBnums());
		}
		if (loading) {
			listView.onRefreshComplete();
			loading = false;
		}
		// A pageIndex of 0 means a fresh load, so the old rows are cleared. Each non-empty reply
		// advances pageIndex so the next request asks for the following page.
		if (pageIndex == 0) {
			books.clear();
		}
		if (sutras != null && sutras.size() > 0) {
			pageIndex++;
		}
		books.addAll(sutras);
		// The adapter and item listener are attached only on the first reply. Later replies pass
		// the same books list to setData.
		if (bookAdapter == null) {
			bookAdapter = new RankListAdapter(books);
			listView.setAdapter(bookAdapter);
			listView.setOnItemClickListener(new SutraBookCatalogItemClickListener(
					this));
		} else {
			bookAdapter.setData(books);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_hanhui:
			finish();
			break;
		}
	}

	@Override
	public void onMessage(String msg) {
		// Messages are only shown while a refresh is running.
		if (loading) {
			listView.onRefreshComplete();
			loading = false;
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
