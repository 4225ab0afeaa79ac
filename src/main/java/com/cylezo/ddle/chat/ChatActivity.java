/*
 * Runs one chat screen. It reads a chat id from the launching intent, then takes the chat's name
 * and type from the local ChatMsgDao session, or from a server request when no session exists.
 * Only after that does it build the views, load the message list and, for group chats, ask for the
 * member count. Text messages and voice recordings are saved locally first, appended to the
 * MessageAdapter, and then handed to PushManager or an upload under the stored id, while incoming
 * pushes for the same chat id are appended live. A press-and-hold gesture tracked in onTouchEvent
 * with a two-value record state drives recording, cancel-by-drag and the too-short check; the
 * emoji pager is built lazily on first use.
 */
package com.cylezo.ddle.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.credit.credit.drogview.NShowActivity;
import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.activity.QunInfoActivity;
import com.cylezo.ddle.chat.bean.Msg;
import com.cylezo.ddle.chat.database.ChatMsgDao;
import com.cylezo.ddle.chat.message.MessageAdapter;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.e.PushListener;
import com.cylezo.ddle.e.PushManager;
import com.cylezo.ddle.receiver.ReceiverManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import ren.android.ddle.R;

@SuppressLint("NewApi")
public class ChatActivity extends BaseActivity implements View.OnTouchListener,
		IXListViewListener, PushListener, Observer {
	EditText messageInput;
	MessageAdapter msgAdapter;
	MsgListView msgListView;
	/**
	 * Tracks whether the emoji ViewPager and its page dots are visible; every show and hide path
	 * changes this flag together with both views.
	 */
	private boolean expressionShown = false;
	private boolean isPersonChat = false;
	private boolean isShowChat = false;
	private boolean isGroupChat = false;
	/**
	 * Set in onCreate and cleared in onDestroy; refreshMessages checks it, so no refresh task is
	 * queued once the activity is destroyed.
	 */
	private boolean isAlive = false;
	String chatId;
	private String chatName;
	/**
	 * Holds "-1" until a stored session or a server reply sets it; "-1" matches none of
	 * applyChatType's branches, so all three chat flags stay false.
	 */
	private String chatType = "-1";
	private String serverAddress = AppConfig.apiUrl;
	private String packagePrefix = "com.cylezo.ddle";
	Context context;
	private ViewPager viewPager;
	private GridView gridPage1;
	GridView gridPage2;
	GridView gridPage3;
	private LinearLayout pageSelector;
	ImageView pageDot0;
	ImageView pageDot1;
	ImageView pageDot2;
	ArrayList pageViews;
	int[] expressionImages;
	String[] expressionTexts;
	int[] expressionCodes;
	String[] expressionTags;
	int[] expressionIds;
	String[] expressionKeys;
	ChatMsgDao msgStore;
	ImageView popUpImage;
	LinearLayout bottomLayout;
	LinearLayout recordingHint;
	LinearLayout loadingHint;
	LinearLayout tooShortHint;
	/**
	 * While false, onTouchEvent does only its storage check and the superclass call, with no voice
	 * handling.
	 */
	boolean recordEnabled = false;
	private boolean expressionInited = false;
	TextView recordButton;
	private LinearLayout deleteArea;
	VoiceRecorder voiceRecorder;
	View popupView;
	boolean tooShort = false;
	private ImageView micImage;
	private ImageView cancelImage;
	private long recordStartTime;
	private long recordEndTime;
	private String recordFileName;
	private ImageView volumeImage;
	/**
	 * Created with the no-argument constructor during construction, so tasks posted to it run on
	 * the thread that built the activity.
	 */
	Handler handler = new Handler();
	// 1 = idle, 2 = recording
	private int recordState = 1;
	/**
	 * Number of extra history pages loaded through loadMore; initViews resets it to 0 for each
	 * chat.
	 */
	int pageNum;
	/**
	 * stopRecording removes this together with volumeTask, so neither runs after recording stops.
	 */
	private Runnable pendingTask = new PendingTask(this);
	Runnable volumeTask = new VolumeTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_main);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		context = this;
		// Turns on push and network callbacks and makes this activity the PushManager listener
		// before initChat runs; onDestroy turns push reception off and clears the listener.
		setReceviePushMessage(true);
		setRevevieNetInfoMessage(true);
		PushManager.getInstance(serverAddress).setListener(this);
		// msgStore must exist before initChat, which reads the stored session from it.
		msgStore = new ChatMsgDao(this);
		isAlive = true;
		initChat();
		findViewById(R.id.ll_back).setOnClickListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The chat reloads only when the new intent carries "cqid". It replaces the current one
		// before initChat reads it.
		if (intent.hasExtra("cqid")) {
			setIntent(intent);
			initChat();
			findViewById(R.id.ll_back).setOnClickListener(this);
		}
	}

	/**
	 * Finishes the activity when the intent has no chat id. A stored session supplies qtype and
	 * name directly. Otherwise both arrive later in onLoadStrSuccess under request code 555, which
	 * then calls applyChatType, so the views are built only once the type is known.
	 */
	private void initChat() {
		chatId = getIntent().getStringExtra("cqid");
		if (chatId == null) {
			finish();
			return;
		}
		HashMap sessionData = msgStore.getSession(chatId);
		if (sessionData.size() > 0) {
			chatType = (String) sessionData.get("qtype");
			chatName = (String) sessionData.get("name");
			applyChatType();
		} else {
			// Unknown chat: fetch its name and type from the server first
			loadChatInfo(chatId);
		}
	}

	/**
	 * Resets all three flags first because onNewIntent can call this again for another chat. Type
	 * "2" marks a show chat, "1" a person chat, and "3" or "4" a group chat. The member count
	 * request comes after initViews because its reply writes into titleView, which initViews
	 * assigns.
	 */
	private void applyChatType() {
		isShowChat = false;
		isPersonChat = false;
		isGroupChat = false;
		if (chatType.equals("2"))
			isShowChat = true;
		else if (chatType.equals("1"))
			isPersonChat = true;
		else if (chatType.equals("3"))
			isGroupChat = true;
		else if (chatType.equals("4"))
			isGroupChat = true;
		initViews();
		refreshMessages();
		if (isGroupChat) {
			loadMemberCount(chatId);
		}
	}

	/**
	 * Runs a RefreshTask through HttpManager; OnReceviePushMessage also calls this after each
	 * matching push.
	 */
	private void refreshMessages() {
		if (isAlive)
			HttpManager.execute(new RefreshTask(this));
	}

	/**
	 * Request code 555 routes the reply to the onLoadStrSuccess branch that reads name and gid;
	 * that branch dismisses the loading dialog opened here.
	 */
	private void loadChatInfo(String chatId) {
		String names[] = { "mod", "action", "cqid" };
		String values[] = { "cq", "getCqInfo", chatId };
		getHtmlFromServer(serverAddress, names, values, 555, AppConfig.charsetUtf8);
		LoadingHelper.showLoading(this);
	}

	/**
	 * The code 206 reply puts the num value into the title, e.g. a chat named Team with num 8
	 * shows "Team(8人)".
	 */
	private void loadMemberCount(String chatId) {
		String names[] = { "mod", "action", "cqid" };
		String values[] = { "cq", "getCqNum", chatId };
		getHtmlFromServer(serverAddress, names, values, 206, AppConfig.charsetUtf8);
		LoadingHelper.showLoading(this);
	}

	private void initViews() {
		findViewById(R.id.chatting_biaoqing_btn).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		messageInput = (EditText) findViewById(R.id.et_sendmessage);
		messageInput.setClickable(true);
		messageInput.setOnClickListener(this);
		pageNum = 0;
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(chatName);
		msgAdapter = new MessageAdapter(this, chatId, msgStore);
		msgListView = (MsgListView) findViewById(R.id.msg_listView);
		msgListView.setOnTouchListener(this);
		msgListView.setPullLoadEnable(false);
		msgListView.setXListViewListener(this);
		msgListView.setAdapter(msgAdapter);
		// Selecting the last row scrolls to the newest message; with an empty adapter the index is
		// -1.
		msgListView.setSelection(msgAdapter.getCount() - 1);
		findViewById(R.id.btn_info_zilao).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_info_zilao).setOnClickListener(this);
		initVoiceViews();
		// Group chats get their own background on the info button; other types keep the layout's
		// default.
		Button infoButton = (Button) findViewById(R.id.btn_info_zilao);
		if (isGroupChat)
			infoButton.setBackgroundResource(R.drawable.qunliao);
	}

	/**
	 * Any touch on the message list closes the emoji panel and the keyboard; returning false
	 * leaves the list's own scrolling and pull handling in place.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		hideExpressionPanel();
		hideKeyboard();
		return false;
	}

	/**
	 * Loads the next page only if the adapter reports that it exists. The selection index is the
	 * new count minus the old count minus one: with 10 rows before and 20 after the reload, it
	 * selects 20 - 10 - 1 = 9.
	 */
	@Override
	public void loadMore() {
		if (msgAdapter.hasPage(pageNum + 1)) {
			pageNum++;
			int msgCount = msgAdapter.getCount();
			msgAdapter.reload(pageNum);
			msgListView.stopLoading();
			msgListView.setSelection(-msgCount + msgAdapter.getCount() - 1);
			// A page holds 10 messages; fewer means the history is exhausted
			if (msgAdapter.getCount() != pageNum * 10)
				showNoMoreMessages();
		} else {
			showNoMoreMessages();
		}

	}

	private void showNoMoreMessages() {
		msgListView.stopLoading();
		showLong("没有更多了");
	}

	@Override
	public void onRefresh() {
	}

	/**
	 * Builds the emoji panel only once; later toggles just change visibility. The ExpressionData
	 * arrays are assigned by reference, not copied.
	 */
	private void initExpressionPanel() {
		if (!expressionInited) {
			expressionInited = true;
			expressionImages = ExpressionData.images;
			expressionTexts = ExpressionData.texts;
			expressionCodes = ExpressionData.codes;
			expressionTags = ExpressionData.tags;
			expressionIds = ExpressionData.ids;
			expressionKeys = ExpressionData.keys;
			viewPager = (ViewPager) findViewById(R.id.viewpager);
			pageSelector = (LinearLayout) findViewById(R.id.page_select);
			pageDot0 = (ImageView) findViewById(R.id.page0_select);
			pageDot1 = (ImageView) findViewById(R.id.page1_select);
			pageDot2 = (ImageView) findViewById(R.id.page2_select);
			initExpressionGrids();
		}
	}

	/**
	 * The first grid is bound to a SimpleAdapter over expressionImages indexes 0 to 23, so that
	 * array needs at least 24 entries. The three grids go into pageViews in page order before the
	 * pager adapter is set.
	 */
	private void initExpressionGrids() {
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList();
		gridPage1 = (GridView) inflater.inflate(R.layout.grid1, null);
		ArrayList items = new ArrayList();
		for (int i = 0; i < 24; i++) {
			HashMap item = new HashMap();
			item.put("image", Integer.valueOf(expressionImages[i]));
			items.add(item);
		}

		SimpleAdapter adapter = new SimpleAdapter(context, items,
				R.layout.singleexpression, new String[] { "image" },
				new int[] { R.id.image });
		gridPage1.setAdapter(adapter);
		gridPage1.setOnItemClickListener(new ExpressionItemClickListener(this));
		pageViews.add(gridPage1);
		gridPage2 = (GridView) inflater.inflate(R.layout.grid2, null);
		pageViews.add(gridPage2);
		gridPage3 = (GridView) inflater.inflate(R.layout.grid3, null);
		pageViews.add(gridPage3);
		ExpressionPagerAdapter pagerAdapter = new ExpressionPagerAdapter(
				this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_back:
			finish();
			break;
		// Opening the panel calls initExpressionPanel before touching viewPager, because viewPager
		// and pageSelector stay null until that first call.
		case R.id.chatting_biaoqing_btn:
			if (expressionShown) {
				viewPager.setVisibility(View.GONE);
				pageSelector.setVisibility(View.GONE);
				expressionShown = false;
			} else {
				expressionShown = true;
				initExpressionPanel();
				viewPager.setVisibility(View.VISIBLE);
				pageSelector.setVisibility(View.VISIBLE);
			}
			hideKeyboard();
			break;
		// Tapping the input field only closes the emoji panel if it is open; the keyboard is left
		// to the system.
		case R.id.et_sendmessage:
			if (expressionShown) {
				viewPager.setVisibility(View.GONE);
				pageSelector.setVisibility(View.GONE);
				expressionShown = false;
			}
			break;
		// Rejects blank or whitespace-only input. The message is stored first, so the row id
		// returned by saveMsgFromMap becomes the "id" field and also the local id passed to
		// sendPushText, parsed back from its string form.
		case R.id.btn_send:
			String text = messageInput.getText().toString().trim();
			if (text.equals("")) {
				showLong("请输入内容");
			} else {
				Map map = buildMessage(text);
				map.put("id",
						(new StringBuilder()).append(msgStore.saveMsgFromMap(map))
								.toString());
				map.put("iscom", "0");
				msgAdapter.appendMessage(map);
				PushManager.getInstance(serverAddress).sendPushText(chatId, text,
						Integer.parseInt((String) map.get("id")));
				messageInput.setText("");
				msgListView.setSelection(msgAdapter.getCount() - 1);
			}
			break;
		// Opens the profile screen that matches the chat flags. The person and show branches pass
		// the second underscore-separated segment of the chat id, e.g. "u_42" gives "42". The
		// activity finishes in every case, even when no flag is set.
		case R.id.btn_info_zilao:
			if (isGroupChat) {
				startActivity(new Intent(this, QunInfoActivity.class).putExtra(
						"qid", chatId).putExtra("prefix", packagePrefix));
			} else if (isPersonChat) {
				startActivity(new Intent(this, PersonZoom.class).putExtra(
						"uid", chatId.split("_")[1]));
			} else if (isShowChat) {
				startActivity(new Intent(this, NShowActivity.class).putExtra(
						"cqid", chatId.split("_")[1]));
			}
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds an outgoing message map marked with iscom "0" and type "1". sender_id is "c_" plus
	 * the user id, and addtime is in whole seconds, e.g. 5999 ms gives "5". Callers may override
	 * the type and add fields.
	 */
	private Map buildMessage(String text) {
		HashMap message = new HashMap();
		message.put("sender_id",
				(new StringBuilder()).append("c_")
						.append(AppHelper.getUserPrefs().getUserIdValue())
						.toString());
		message.put("sender_name", AppHelper.getUserPrefs().getNickname());
		message.put("value", text);
		message.put("type", "1");
		message.put("addtime",
				(new StringBuilder()).append(System.currentTimeMillis() / 1000L)
						.toString());
		message.put("cqid", chatId);
		message.put("iscom", "0");
		message.put("qtype", chatType);
		message.put("name", chatName);
		return message;
	}

	/**
	 * Dispatches server replies by request code. Code 555 completes initChat: the gid value
	 * becomes the chat type before applyChatType builds the views.
	 */
	@Override
	protected void onLoadStrSuccess(Httpbackdata httpbackdata, int requestCode) {
		if (requestCode == 206) {
			LoadingHelper.dismissLoading();
			titleView.setText((new StringBuilder()).append(chatName).append("(")
					.append(httpbackdata.getDataMapValueByKey("num"))
					.append("人)").toString());
		} else if (requestCode == 253) {
			LoadingHelper.dismissLoading();
			msgListView.stopLoading();
			msgAdapter.prependMessage(httpbackdata.getDataMap());
		} else if (requestCode == 555) {
			LoadingHelper.dismissLoading();
			chatName = httpbackdata.getDataMapValueByKey("name");
			chatType = httpbackdata.getDataMapValueByKey("gid");
			applyChatType();
		}
	}

	/**
	 * msgListView is still null when the error comes from the chat info request, which runs before
	 * initViews.
	 */
	@Override
	protected void onLoadStrError(String errorMsg, int requestCode) {
		showLong(errorMsg);
		if (msgListView != null)
			msgListView.stopLoading();
	}

	@Override
	public void onMessageReceived(int nextCode) {
	}

	/**
	 * Ignores pushes for other chats; a matching push is appended, scrolled into view and followed
	 * by a refresh.
	 */
	@Override
	public void OnReceviePushMessage(Map map) {
		if (map != null) {
			if (((String) map.get("cqid")).equals(chatId)) {
				msgAdapter.appendMessage(map);
				msgListView.setSelection(msgAdapter.getCount() - 1);
				refreshMessages();
			}
		}
	}

	@Override
	public void update(Observable observable, Object obj) {
		if (obj instanceof Msg) {
			Msg msg = (Msg) obj;
		} else if (obj instanceof List) {
			List list = (List) obj;
		}
	}

	private void hideExpressionPanel() {
		if (expressionShown) {
			viewPager.setVisibility(View.GONE);
			pageSelector.setVisibility(View.GONE);
			expressionShown = false;
		}
	}

	/**
	 * Hides the soft keyboard with the focused view's window token, and only when the input method
	 * is active.
	 */
	private void hideKeyboard() {
		if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.isActive()) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Binds the voice popup views and attaches the listeners for the pop-up image and the record
	 * button. initViews calls this, so these fields exist only after the chat type is known.
	 */
	private void initVoiceViews() {
		recordButton = (TextView) findViewById(R.id.btn_rcd);
		bottomLayout = (LinearLayout) findViewById(R.id.btn_bottom);
		popUpImage = (ImageView) findViewById(R.id.ivPopUp);
		volumeImage = (ImageView) findViewById(R.id.volume);
		popupView = findViewById(R.id.rcChat_popup);
		micImage = (ImageView) findViewById(R.id.img1);
		cancelImage = (ImageView) findViewById(R.id.sc_img1);
		deleteArea = (LinearLayout) findViewById(R.id.del_re);
		recordingHint = (LinearLayout) findViewById(R.id.voice_rcd_hint_rcding);
		loadingHint = (LinearLayout) findViewById(R.id.voice_rcd_hint_loading);
		tooShortHint = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
		voiceRecorder = new VoiceRecorder();
		popUpImage.setOnClickListener(new PopUpClickListener(this));
		recordButton.setOnTouchListener(new RecordTouchListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		// Without external storage the method only shows a toast and returns false, skipping even
		// the superclass handler.
		if (!Environment.getExternalStorageDirectory().exists()) {
			Toast.makeText(this, "No SDCard", Toast.LENGTH_LONG).show();
		} else {
			if (recordEnabled) {
				int buttonLocation[] = new int[2];
				recordButton.getLocationInWindow(buttonLocation);
				int buttonTop = buttonLocation[1];
				int buttonLeft = buttonLocation[0];
				int deleteLocation[] = new int[2];
				deleteArea.getLocationInWindow(deleteLocation);
				int deleteTop = deleteLocation[1];
				int deleteLeft = deleteLocation[0];
				// A press starts recording only from the idle state, and only when it lands below
				// the record button's top and to the right of its left edge. The loading hint
				// shows at once and RecordStartTask is posted 300 ms later.
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& recordState == 1) {
					if (!Environment.getExternalStorageDirectory().exists()) {
						Toast.makeText(this, "No SDCard", Toast.LENGTH_LONG).show();
						return handled;
					}
					if (event.getY() > (float) buttonTop && event.getX() > (float) buttonLeft) {
						recordButton
								.setBackgroundResource(R.drawable.anzhushihuahou_bj);
						popupView.setVisibility(View.VISIBLE);
						loadingHint.setVisibility(View.VISIBLE);
						recordingHint.setVisibility(View.GONE);
						tooShortHint.setVisibility(View.GONE);
						handler.postDelayed(new RecordStartTask(this), 300L);
						micImage.setVisibility(View.VISIBLE);
						deleteArea.setVisibility(View.GONE);
						recordStartTime = System.currentTimeMillis();
						// The file name is the start time in milliseconds plus ".amr.l". The
						// recorder writes it to the cache directory, where the cancel branch
						// deletes it and the list plays ".l" files from.
						recordFileName = (new StringBuilder())
								.append(recordStartTime).append(".amr.l")
								.toString();
						startRecording(recordFileName);
						recordState = 2;
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP
						&& recordState == 2) {
					recordButton
							.setBackgroundResource(R.drawable.ziliao_ziliao_tj_bj);
					// Released over the delete area: discard the recording
					if (event.getY() >= (float) deleteTop
							&& event.getY() <= (float) (deleteTop + deleteArea
									.getHeight())
							&& event.getX() >= (float) deleteLeft
							&& event.getX() <= (float) (deleteLeft + deleteArea
									.getWidth())) {
						popupView.setVisibility(View.GONE);
						micImage.setVisibility(View.VISIBLE);
						deleteArea.setVisibility(View.GONE);
						// The recording is stopped before its file is deleted. The path is the
						// cache directory plus the same file name built at press time.
						stopRecording();
						recordState = 1;
						File file = new File(
								(new StringBuilder())
										.append(AppConfig.getCachePath())
										.append("/").append(recordFileName)
										.toString());
						if (file.exists())
							file.delete();
					} else {
						recordingHint.setVisibility(View.GONE);
						stopRecording();
						recordEndTime = System.currentTimeMillis();
						Log.e("yuyin1", (new StringBuilder()).append(
								recordEndTime).toString());
						recordState = 1;
						// Whole seconds by integer division: 999 ms gives 0 and counts as too
						// short, while 1999 ms gives 1 and is sent.
						int seconds = (int) ((recordEndTime - recordStartTime) / 1000L);
						if (seconds < 1) {
							tooShort = true;
							loadingHint.setVisibility(View.GONE);
							recordingHint.setVisibility(View.GONE);
							tooShortHint.setVisibility(View.VISIBLE);
							// On this path the popup is not hidden here; RecordTooShortTask is
							// posted to run 500 ms later.
							handler.postDelayed(new RecordTooShortTask(this),
									500L);
							return handled;
						}
						sendVoice(recordFileName, seconds);
						msgListView.setSelection(msgAdapter.getCount() - 1);
						ReceiverManager.getInstance().notifyPushCleared();
						popupView.setVisibility(View.GONE);
					}
				}
				// Finger moved above the record button: show the cancel area
				if (event.getY() < (float) buttonTop) {
					// Runs for every event type, moves included, after the down and up handling
					// above.
					Animation cancelAnimation = AnimationUtils.loadAnimation(this,
							R.anim.cancel_rc);
					Animation cancelAnimation2 = AnimationUtils.loadAnimation(this,
							R.anim.cancel_rc2);
					micImage.setVisibility(View.GONE);
					deleteArea.setVisibility(View.VISIBLE);
					deleteArea
							.setBackgroundResource(R.drawable.voice_rcd_cancel_bg);
					// When the finger is inside the delete area, the background switches to its
					// focused version and the cancel animations are started on cancelImage.
					if (event.getY() >= (float) deleteTop
							&& event.getY() <= (float) (deleteTop + deleteArea
									.getHeight())
							&& event.getX() >= (float) deleteLeft
							&& event.getX() <= (float) (deleteLeft + deleteArea
									.getWidth())) {
						deleteArea
								.setBackgroundResource(R.drawable.voice_rcd_cancel_bg_focused);
						cancelImage.startAnimation(cancelAnimation);
						cancelImage.startAnimation(cancelAnimation2);
					}
				} else {
					// At or below the button's top the mic image returns and the delete area is
					// hidden, with its background cleared.
					micImage.setVisibility(View.VISIBLE);
					deleteArea.setVisibility(View.GONE);
					deleteArea.setBackgroundResource(0);
				}
			}
			// When storage exists, the superclass result is what this method returns.
			handled = super.onTouchEvent(event);
		}
		return handled;
	}

	/**
	 * Shows and stores the recorded voice (type 5), then uploads the file; VoiceUploadHandler pushes
	 * the uploaded path to the chat under the same local id.
	 */
	private void sendVoice(String fileName, int seconds) {
		Map map = buildMessage("[语音]");
		map.put("type", "5");
		map.put("contentimg", fileName);
		map.put("sytime", "" + seconds);
		map.put("syopened", "1");
		// time mirrors addtime, so it is also in seconds.
		map.put("time", map.get("addtime"));
		map.put("avatar", AppHelper.getUserPrefs().getUserIdValue());
		// Saved after all fields are set, so the stored row holds the file name and duration; its
		// id then keys the upload.
		map.put("id", "" + msgStore.saveMsgFromMap(map));
		msgAdapter.appendMessage(map);
		HttpManager.upload(VoiceRecorder.getFile(fileName), Integer.parseInt((String) map.get("id")),
				new VoiceUploadHandler(this), "yuyin");
	}

	private void startRecording(String fileName) {
		voiceRecorder.start(fileName);
		// The volume task first runs 300 ms after the recorder starts.
		handler.postDelayed(volumeTask, 300L);
	}

	/**
	 * Removes both posted tasks before stopping the recorder, so neither updates the popup
	 * afterwards, then resets the meter to its lowest image.
	 */
	final void stopRecording() {
		handler.removeCallbacks(pendingTask);
		handler.removeCallbacks(volumeTask);
		voiceRecorder.stop();
		volumeImage.setImageResource(R.drawable.amp1);
	}

	/**
	 * Truncates the level to an int and maps pairs of values to one image: 5.7 becomes 5 and shows
	 * amp3, and 12 or more falls to the default, amp7.
	 */
	void setVolumeLevel(double level) {
		switch ((int) level) {
		case 0:
		case 1:
			volumeImage.setImageResource(R.drawable.amp1);
			break;

		case 2:
		case 3:
			volumeImage.setImageResource(R.drawable.amp2);
			break;

		case 4:
		case 5:
			volumeImage.setImageResource(R.drawable.amp3);
			break;

		case 6:
		case 7:
			volumeImage.setImageResource(R.drawable.amp4);
			break;

		case 8:
		case 9:
			volumeImage.setImageResource(R.drawable.amp5);
			break;

		case 10:
		case 11:
			volumeImage.setImageResource(R.drawable.amp6);
			break;

		default:
			volumeImage.setImageResource(R.drawable.amp7);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setReceviePushMessage(false);
		// Clearing the listener stops the PushManager instance from calling into this activity;
		// setting isAlive to false blocks any later refreshMessages call.
		PushManager.getInstance(serverAddress).setListener(null);
		isAlive = false;
	}

	public View getRootLayout() {
		return findViewById(R.id.root_layout);
	}

	private TextView titleView;
}
