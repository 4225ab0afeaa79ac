/*
 * Runs a copying session for one book passed in as a Sutra extra. onCreate builds the views and
 * sends a content request and a user check. When the content arrives, the saved read position is
 * loaded or created, the unread text is cut into pages of six single characters, and the first
 * page goes into the grid. Leaving stores the current position. finishReading submits a record,
 * stores the position with reset set and saves a history entry. Server replies reach
 * onLoadStrSuccess and are told apart by the request flag.
 */
package com.cylezo.credit.sutra;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.credit.sutra.adapter.TextChoiceAdapter;
import com.cylezo.credit.sutra.bean.Sutra;
import com.cylezo.credit.sutra.bean.SutraBook;
import com.cylezo.credit.sutra.storage.SutraBookDao;
import com.cylezo.credit.sutra.view.PersonalShowEditView;
import com.cylezo.credit.sutra.view.WritePadDialog;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.MusicPlayer;

import java.util.ArrayList;

import ren.android.ddle.R;

public class PracticeActivity extends BaseActivity {
	/**
	 * The request flags are distinct powers of two. As final ints set to constants, they can serve
	 * as case labels in onLoadStrSuccess.
	 */
	private final int contentRequest = 1;
	private final int indexRequest = 2;
	private final int checkUserRequest = 4;
	private final int joinGroupRequest = 8;
	private final int recordRequest = 16;
	ArrayList currentPage, charList;
	ArrayList pageGroups;
	int pageCount;
	int totalChars;
	TextChoiceAdapter pageAdapter;
	String currentChar, bookId;
	private String questionId, bookName, bookTypeExtra = "book_type";
	private String questionChatId;
	private int bookType;
	Sutra sutra;
	Bitmap bitmap;

	private Intent intent = new Intent(PracticeActivity.class.getName());
	ImageView[] imageViews;
	LinearLayout imageContainer;
	int screenWidth, screenHeight;
	private int cellHeight, cellWidth;
	private GridView gridView;
	private PersonalShowEditView editView;
	private SutraBookDao sutraBookDao;
	WritePadDialog writePad;
	int pageIndex = 0;
	int pageSize = 100;
	int readIndex = 0;
	double progress = 0;
	private Handler handler = new PracticeHandler(this);
	int currentPos = 0;
	/**
	 * pageNum picks which entry of pageGroups splitPages shows. currentPos is the position saved
	 * locally and sent to the server on exit.
	 */
	int pageNum = 0;

	private void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.personal_show);
		sutra = (Sutra) getIntent().getSerializableExtra("Sutra");
		// Without a Sutra extra the method stops after setContentView, so the layout exists but no
		// ids, sizes or requests are set up.
		if (null == sutra) {
			return;
		}
		bookId = sutra.getId();
		bookName = sutra.getBname();
		bookType = Integer.valueOf(sutra.getType());
		imageContainer = (LinearLayout) findViewById(R.id.ll_img);
		this.findViewById(R.id.img_hanhui).setOnClickListener(this);
		TextView tvMore = (TextView) findViewById(R.id.tv_xm_shezhi);
		tvMore.setOnClickListener(this);
		tvMore.setText("更多");
		gridView = (GridView) findViewById(R.id.gv_content);
		charList = new ArrayList();
		((TextView) findViewById(R.id.tv_xm_name)).setText(sutra.getBname());
		imageViews = new ImageView[6];
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Each cell is square and a sixth of the screen width. On a 1080-pixel-wide screen, cells
		// are 180 by 180 and items is 1080/180 = 6, filling the six-slot imageViews array.
		cellHeight = screenWidth / 6;
		cellWidth = screenWidth / 6;
		int items = screenWidth / cellWidth;
		for (int i = 0; i < items; i++) {
			imageViews[i] = new ImageView(getApplication()
					.getApplicationContext());
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					cellWidth, cellHeight);
			imageViews[i].setLayoutParams(params);
		}
		sutraBookDao = new SutraBookDao(PracticeActivity.this);
		requestBookContent();
		requestCheckUser();
	}

	private void requestCheckUser() {
		String params = "mod=fw_bookjl&action=checkuser" + "&u_token="
				+ AppHelper.getUserPrefs().getToken();
		HttpManager.get(AppConfig.apiUrl, params, checkUserRequest,
				handler);
	}

	private void requestBookContent() {
		LoadingHelper.showLoading(this);
		String params = "mod=fw_book&action=bookcon" + "&u_token="
				+ AppHelper.getUserPrefs().getToken() + "&bid=" + bookId;
		HttpManager.get(AppConfig.apiUrl, params, contentRequest,
				handler);
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata backdata, int flag) {
		String content;
		switch (flag) {
		case contentRequest:
			content = backdata.getDataMapValueByKey("content").trim();

			questionId = backdata.getDataMapValueByKey("qid");
			questionChatId = backdata.getDataMapValueByKey("cqid");
			// If there is no local row for this book and type, one is created first with position
			// 0, so the lookup below has a row to read the position from.
			if (sutraBookDao
					.queryBooksByType(Integer.valueOf(bookId), bookType).size() == 0) {
				saveProgress(0, false);
			}
			if (sutraBookDao
					.queryBooksByType(Integer.valueOf(bookId), bookType) != null
					&& sutraBookDao.queryBooksByType(Integer.valueOf(bookId),
							bookType).size() > 0) {
				// The first stored row gives how many characters were already copied. A stored
				// position at or past the end of the new content wraps back to the start: 500 for
				// a 500-character text gives 0.
				readIndex = ((SutraBook) sutraBookDao
						.queryBooksByType(Integer.valueOf(bookId), bookType).get(0))
						.getNow_num();
				if (readIndex >= content.length()) {
					readIndex = 0;
				}
				if (!TextUtils.isEmpty(content)) {
					currentChar = String.valueOf(content.charAt(0));
					// The full text is cached in the default preferences under the book's name.
					AppHelper.getDefaultPrefs().putString(sutra.getBname(), content);
					splitPages(content);
				}
				// The simulated click runs the edit view's listener once the pages exist. It also
				// runs when the content was empty.
				editView.performClick();
			}
			break;

		case joinGroupRequest:
			// A successful join opens the group chat. Its id is the cqid from the content reply
			// with a q_ prefix, and this class is named as the root.
			startActivity(new Intent(this, ChatActivity.class).putExtra("cqid",
					"q_" + questionChatId).putExtra("root",
					PracticeActivity.class.getName()));
			break;
		case recordRequest:
			LoadingHelper.dismissLoading();
			break;
		}
	}

	private void saveProgress(int index, boolean resetProgress) {
		// A fresh row is built each time from the current book and totalChars. resetProgress is
		// passed straight to saveBook.
		SutraBook sutraBook = new SutraBook();
		sutraBook.setUid(AppHelper.getUserPrefs().getUserIdValue());
		sutraBook.setBid(Integer.valueOf(sutra.getId()));
		sutraBook.setBname(sutra.getBname());
		sutraBook.setTotal_num(totalChars);
		sutraBook.setNow_num(index);
		sutraBook.setLasttime(String.valueOf(System.currentTimeMillis()));
		sutraBook.setType(bookType);
		sutraBookDao.saveBook(sutraBook, resetProgress);
	}

	private void splitPages(String bookBody) {
		// Characters before readIndex are already copied and are dropped, so paging starts at the
		// saved position.
		String selectedContent = new StringBuilder(bookBody)
				.delete(0, readIndex).toString();
		totalChars = selectedContent.length();
		// 最终表格要显示的结果
		ArrayList<String> chars = new ArrayList<String>();
		for (int i = 0; i < totalChars; i++) {
			chars.add(String.valueOf(selectedContent.charAt(i)));
		}
		pageGroups = new ArrayList<>();
		int subListSize = chars.size();
		int row = 6;
		// This is ceiling division: 14 remaining characters give 14/6 + 1 = 3 pages holding 6, 6
		// and 2 characters, while 12 give exactly 2.
		pageCount = subListSize % row == 0 ? subListSize / row : subListSize
				/ row + 1;
		for (int pagerIndex = 0; pagerIndex < pageCount; pagerIndex++) {
			ArrayList<String> subList = new ArrayList<>();
			for (int j = (pagerIndex * row); j <= ((pagerIndex + 1) * row) - 1; j++) {
				if (j <= subListSize - 1) {
					subList.add(chars.get(j));
				}
			}
			pageGroups.add(subList);
		}
		// Empty remaining text yields no pages and leaves the grid untouched.
		if (pageGroups.size() > 0) {
			currentPage = (ArrayList) pageGroups.get(pageNum);
			pageAdapter = new TextChoiceAdapter(currentPage);
			gridView.setAdapter(pageAdapter);
		}
	}

	@Override
	protected void onLoadStrError(String result, int backFlag) {
		Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
	}

	void finishReading(boolean syncAPIServer) {
		if (writePad != null && writePad.isShowing()) {
			writePad.dismiss();
		}
		submitRecord();
		saveProgress(currentPos, true);
		saveHistory();
		showLong("恭喜您抄写完成");
		finish();
	}

	/** Keeps the last written page as an image and records the finished copy in sutra_history. */
	private void saveHistory() {
		// The timestamp keeps names distinct per book. The same name goes into the history row
		// even when no bitmap was written.
		String name = bookId + "_" + System.currentTimeMillis() + ".png";
		if (bitmap != null) {
			java.io.File dir = new java.io.File(com.cylezo.ddle.util.DeviceUtils.getSdCardPath() + AppConfig.basePath);
			dir.mkdirs();
			try {
				java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name));
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (java.io.IOException e) {
				e.printStackTrace();
			}
		}
		sutraBookDao.saveHistory(AppHelper.getUserPrefs().getUserIdValue(), Integer.valueOf(bookId), name, currentPos,
				String.valueOf(System.currentTimeMillis()));
	}

	protected void requestIndex() {
		String params = "mod=fw_bookjl&action=index" + "&bid=" + bookId
				+ "&wnums=";
		// The leading plus is unary on currentPos, so the int is appended as decimal text:
		// position 42 gives ...&wnums=42&u_token=...
		params += +currentPos + "&u_token="
				+ AppHelper.getUserPrefs().getToken();
		HttpManager.get(AppConfig.apiUrl, params, indexRequest,
				handler);
	}

	/**
	 * 提交本地抄写记录至服务器
	 */
	protected void submitRecord() {
		LoadingHelper.showLoading(this);
		// bnums is sent as the fixed string 1, together with the book id and token. The loading
		// view shown first is dismissed by the recordRequest case in onLoadStrSuccess.
		String[] paramNames = new String[] { "mod", "action", "bid", "bnums",
				"u_token" };
		String[] paramValues = new String[] { "fw_bookjl", "jlbs",
				bookId, "1", AppHelper.getUserPrefs().getToken() };
		super.getHtmlFromServer(AppConfig.apiUrl, paramNames, paramValues,
				recordRequest);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		// editView is looked up after initViews has sent the content request. The contentRequest
		// reply calls performClick on it, so that reply needs this assignment already done.
		editView = (PersonalShowEditView) findViewById(R.id.personalshow_edit_view);
		editView.setOnClickListener(new PracticeOptionClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_hanhui:
			// Leaving by the back image keeps the position without the reset flag that
			// finishReading uses.
			saveProgress(currentPos, false);
			finish();
			break;
		case R.id.tv_xm_shezhi:
			showOptionsDialog();
			break;
		}
	}

	final void joinGroup() {
		String[] paramNames = new String[] { "mod", "action", "qid", "u_token" };
		// questionId comes from the qid of the content reply, so it is null until that reply has
		// arrived.
		String[] paramValues = new String[] { "qun", "addone",
				this.questionId, AppHelper.getUserPrefs().getToken() };
		super.getHtmlFromServer(AppConfig.apiUrl, paramNames, paramValues,
				joinGroupRequest);
	}

	private void showOptionsDialog() {
		Dialog moreDialog = new Dialog(this, R.style.dialog_money);
		View orderView = View.inflate(this, R.layout.dialog_fj_option, null);
		moreDialog.setContentView(orderView);
		moreDialog.show();
		TextView setting = (TextView) orderView.findViewById(R.id.tv_more);
		TextView chat = (TextView) orderView.findViewById(R.id.tv_chat);
		TextView rank = (TextView) orderView.findViewById(R.id.tv_ranking);
		TextView cancel = (TextView) orderView.findViewById(R.id.tv_cancel);
		setting.setOnClickListener(new SettingJumpClickListener(this, moreDialog));
		chat.setOnClickListener(new PracticeBackClickListener(this, moreDialog));
		rank.setOnClickListener(new RankClickListener(this, moreDialog));
		cancel.setOnClickListener(new DismissClickListener(this, moreDialog));
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity first. The request and the local save still run afterwards,
		// unless the dialog exists and is showing.
		super.onBackPressed();
		if (writePad == null || !writePad.isShowing()) {
			requestIndex();
			saveProgress(currentPos, false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MusicPlayer.stop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Music follows the stored preference each time the activity comes to the foreground.
		// onDestroy stops it.
		if (AppHelper.getDefaultPrefs().isMusicOn("music")) {
			MusicPlayer.startLoop(this);
		} else {
			MusicPlayer.stop();
		}
	}
}
